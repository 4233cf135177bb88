// Stand-in for Tiny (com.zxy.tiny), image compression, which no registry serves: told the outcome of a batch.
package com.zxy.tiny.callback;

public interface FileBatchCallback {

    void callback(boolean isSuccess, String[] outfile);
}
