/*
 * Base screen for pages that show web content in the bound web_view. Subclasses call loadUrl once
 * initView has set up the view.
 */
package com.renvotor.armourgangdriver.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.renvotor.armourgangdriver.R;

/**
 * 网页页面基类：布局中的 web_view 在本页内打开链接
 */
public abstract class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void initView() {
        super.initView();
        webView.getSettings().setJavaScriptEnabled(true);
        // With a default WebViewClient set, clicked links load inside this view instead of being
        // handed to an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    //url 为空时不加载
    protected void loadUrl(String url) {
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }
}
