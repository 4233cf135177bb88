// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which the app needs and no registry serves
// in a form this build can use: the refresh layout as its listener sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
