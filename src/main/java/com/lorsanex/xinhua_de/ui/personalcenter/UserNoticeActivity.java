/*
 * Shows a titled web page chosen by the "xieyi" extra. The feedback title selects one page, any
 * other non-empty value selects the user agreement, and a missing or empty value leaves the title
 * blank and loads nothing. initView reads the extra and sets up the WebView, initData applies the
 * app's body text size and loads the page, and initListener sends the back key to the WebView
 * history. initData and initListener use webView and titleView found in initView, so initView must
 * run first.
 */
package com.lorsanex.xinhua_de.ui.personalcenter;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.library.NewsWebView;
import com.lorsanex.xinhua_de.BaseActivity;
import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.statusbar.statusbartwo.util.StatusBarUtil;
import com.lorsanex.xinhua_de.utils.LogUtil;
import com.lorsanex.xinhua_de.utils.StringUtil;
import com.lorsanex.xinhua_de.utils.TextSizeUtil;

public class UserNoticeActivity extends BaseActivity {

    private NewsWebView webView;
    private TextView titleView;
    @BindView(R.id.es_title)
    RelativeLayout es_title;
    /**
     * Defaults to empty so that initData's empty test also covers a missing extra.
     */
    String noticeType="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_notice;
    }

    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();

        // Reading the extra only when it is non-null keeps noticeType non-null.
        if (intent.getStringExtra("xieyi") != null) {
            noticeType = intent.getStringExtra("xieyi");
            LogUtil.d("xieyi:", noticeType);
        }

        //StatusBar
        StatusBarUtil.setDarkMode(this,false);
        titleView = es_title.findViewById(R.id.tv_title);
        ImageView ivBack = es_title.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.user_notice_details_web);// 获取webview
        webView.getSettings().setJavaScriptEnabled(true);// 设置支持js
        webView.setWebViewClient(new WebViewClient());// 点击链接不跳到浏览器

    }

    @Override
    protected void initData() {
        super.initData();

        //根据字号设置调整网页字体大小
        webView.getSettings().setDefaultFontSize(TextSizeUtil.getInstance().getCurrentSize(this).getBodyTextSize());

        if (!StringUtil.isEmpty(noticeType)) {
            // Compared against the localized resource string, so the sender must pass that same
            // resource value, as PersonalSettingsActivity does.
            if (noticeType.equals(getResources().getString(R.string.text_yijianfankui))) {
                titleView.setText(getResources().getString(R.string.text_yijianfankui));
                webView.loadUrl("https://my-h5news-de.app.lorsanex.com/h5/privacy.html");
            }else {
                titleView.setText(getResources().getString(R.string.text_yonghuxieyi));
                webView.loadUrl("https://my-h5news-de.app.lorsanex.com/h5/agreement.html");
            }
        }else {
            titleView.setText("");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        webView.setOnKeyListener(this::onWebKey);
    }

    /**
     * Consumes only the back key's down event, and only when the page has history to go back to;
     * otherwise it returns false so normal back handling applies.
     */
    private boolean onWebKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {  //表示按返回键 时的操作
                webView.goBack();   //后退
                return true;    //已处理
            }
        }
        return false;
    }
}
