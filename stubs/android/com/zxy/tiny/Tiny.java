// Stand-in for Tiny (com.zxy.tiny), image compression, which no registry serves: the call chain the app uses,
// source(paths).batchAsFile().withOptions(options).batchCompress(callback). Each image is scaled down to at most
// 1280 px on its longer side and written as a JPEG to the matching path of options.outfiles, off the main thread;
// the callback runs on the main thread with the outcome and the paths.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Tiny {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 76;
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /**
     * Only outfiles is kept. Tiny's own options also carry settings such as quality and a target
     * size, which this stub lacks and fixes instead as MAX_SIDE and QUALITY.
     */
    public static class BatchFileCompressOptions {
        public String[] outfiles;
    }

    public BatchFile source(String[] paths) {
        return new BatchFile(paths);
    }

    public static class BatchFile {
        private final String[] paths;
        private BatchFileCompressOptions options = new BatchFileCompressOptions();

        BatchFile(String[] paths) {
            this.paths = paths;
        }

        public BatchFile batchAsFile() {
            return this;
        }

        public BatchFile withOptions(BatchFileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void batchCompress(final FileBatchCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String[] out = new String[paths.length];
                    boolean ok = true;
                    for (int i = 0; i < paths.length && ok; i++) {
                        out[i] = options.outfiles[i];
                        ok = compress(paths[i], out[i]);
                    }
                    final boolean success = ok;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(success, success ? out : null);
                        }
                    });
                }
            }, "tiny-compress").start();
        }
    }

    static boolean compress(String from, String to) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(from, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(from, options);
        if (bitmap == null) return false;
        File target = new File(to);
        if (target.getParentFile() != null) target.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
