/*
 * Shows the link from the intent's content extra in a web view with JavaScript enabled. Back steps
 * through the web history before leaving the page.
 */
package com.lorsanex.xinhua_de.push;

import android.webkit.WebViewClient;

import com.library.NewsWebView;
import com.lorsanex.xinhua_de.BaseActivity;
import com.lorsanex.xinhua_de.R;

/**
 * 打开Intent中content给出的链接
 */
public class LinkPushActivity extends BaseActivity {
    private NewsWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.link_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps followed links inside this view instead of handing them to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("content"));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        // Goes back within the page history first; only when there is none does back close the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
