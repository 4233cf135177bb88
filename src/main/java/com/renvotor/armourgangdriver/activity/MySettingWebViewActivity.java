/*
 * Shows one web page chosen by the "webType" intent extra and sets the header title to match it.
 * initView reads the "webType" and "bannerUrl" extras, and onAttachedToWindow relies on them
 * already being set. It maps the type to a URL from APIClient, the banner extra or the "Url"
 * extra, and passes it to the inherited loadUrl inside a wait dialog. The back row closes the
 * activity.
 */
package com.renvotor.armourgangdriver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.base.WebViewActivity;

public class MySettingWebViewActivity extends WebViewActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.act_webview;
    }

    /**
     * webType picks the page to show; bannerUrl is used only when webType is "banner".
     */
    private String webType,bannerUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }


    @Override
    protected void initView() {
        super.initView();
        // Both extras are stored in fields here so that onAttachedToWindow can branch on them
        // later.
        webType = getIntent().getStringExtra("webType");
        bannerUrl = getIntent().getStringExtra("bannerUrl");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The dialog is shown before the branch and hidden right after it, so every path closes
        // it, including a webType that matches no branch.
        showWaitDialog("加载中...");
        // An unmatched webType loads nothing and leaves the title as the layout defines it.
        if(webType.equals("banner")){
            loadUrl(bannerUrl);
            sameTopTitle.setText("活动详情");
        }else if(webType.equals("xieyi")){
            //用户协议
            loadUrl(APIClient.YONGHUXIEYI);
            sameTopTitle.setText("用户协议");
        }else if(webType.equals("yinsi")){
            //隐私声明
            loadUrl(APIClient.YINSISHENGMING);
            sameTopTitle.setText("隐私声明");
        }else if(webType.equals("shoufei")){
            //收费标准
            loadUrl(APIClient.SHOUFEIBIAOZHUN);
            sameTopTitle.setText("收费标准");
        }else if(webType.equals("changjian")){
            //常见问题
            loadUrl(APIClient.CHANGJIANWENTI);
            sameTopTitle.setText("常见问题");
        }else if (webType.equals("img")) {
            // For "img" the URL comes from the "Url" extra, as sent by NewsListAct. A missing or
            // empty URL skips loading, and the title is blanked in both cases.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("Url"))) {
                loadUrl(getIntent().getStringExtra("Url"));
            }
            sameTopTitle.setText("");
        }
        hideWaitDialog();
    }

    @Override
    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        // Only ll_back is bound to this handler, so every click here closes the page.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

}
