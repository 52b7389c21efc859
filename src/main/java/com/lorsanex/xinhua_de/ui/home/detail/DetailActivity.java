/*
 * Article detail page. On start it applies the saved text size to the title and web body, asks
 * DetailPresenter for the article and BrowsePresenter to record the view. When the detail arrives
 * it is kept in detail and drives the collect button, which calls ArticlePresenter to collect or
 * cancel. onResult updates that flag, redraws the button and posts an EventBus message with the
 * article id so other pages can react. All three presenters are released in onDestroy.
 */
package com.lorsanex.xinhua_de.ui.home.detail;

import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.library.NewsWebView;
import com.lorsanex.xinhua_de.BaseActivity;
import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.bean.EventBusMessage;
import com.lorsanex.xinhua_de.bean.home.EsHomeDetailsBean;
import com.lorsanex.xinhua_de.mvp.presenter.ArticlePresenter;
import com.lorsanex.xinhua_de.mvp.presenter.BrowsePresenter;
import com.lorsanex.xinhua_de.mvp.presenter.DetailPresenter;
import com.lorsanex.xinhua_de.mvp.view.ArticleListView;
import com.lorsanex.xinhua_de.mvp.view.BrowseView;
import com.lorsanex.xinhua_de.mvp.view.DetailView;
import com.lorsanex.xinhua_de.utils.LogUtil;
import com.lorsanex.xinhua_de.utils.TextSizeUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 文章详情：标题与正文（所选字号），记录浏览，收藏/取消收藏
 */
public class DetailActivity extends BaseActivity implements DetailView, BrowseView, ArticleListView {
    /**
     * Intent extra key under which callers pass the article id.
     */
    public static final String EXTRA_ARTICLE_ID = "articleId";

    private String articleId;
    /**
     * Null until setDetailBean runs; the collect click and onResult rely on it.
     */
    private EsHomeDetailsBean.DataBean detail;
    private TextView titleView;
    private TextView collectView;
    private NewsWebView webView;
    private DetailPresenter detailPresenter;
    private BrowsePresenter browsePresenter;
    private ArticlePresenter collectPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView() {
        articleId = getIntent().getStringExtra(EXTRA_ARTICLE_ID);
        titleView = findViewById(R.id.detail_title);
        collectView = findViewById(R.id.detail_collect);
        webView = findViewById(R.id.detail_web);
        // Title and body sizes both come from the one size the user chose in text settings.
        TextSizeUtil.TextSize size = TextSizeUtil.getInstance().getCurrentSize(this);
        titleView.setTextSize(size.getTitleTextSize());
        webView.getSettings().setDefaultFontSize(size.getBodyTextSize());
        detailPresenter = new DetailPresenter(this);
        browsePresenter = new BrowsePresenter(this);
        // This page is passed for both constructor arguments, so collect results come back through
        // onResult and onLoadError here.
        collectPresenter = new ArticlePresenter(this, this);
    }

    @Override
    protected void initData() {
        // Loading the detail and recording the view are separate requests started together; a
        // failed browse record does not stop the detail.
        detailPresenter.loadDetail(articleId);
        browsePresenter.browse(articleId);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        collectView.setOnClickListener(v -> {
            // Ignores clicks until the detail has loaded, since the current collect state is not
            // known yet.
            if (detail == null) {
                return;
            }
            // The stored flag decides the request: a collected article is cancelled, otherwise
            // collected.
            if (detail.isCollect()) {
                collectPresenter.cancelCollect(articleId);
            } else {
                collectPresenter.collect(articleId);
            }
        });
    }

    @Override
    public void showContent(String content) {
        webView.loadContent(content);
    }

    @Override
    public void setDetailBean(EsHomeDetailsBean bean) {
        detail = bean.getData();
        titleView.setText(detail.getTitle());
        showCollectState();
    }

    private void showCollectState() {
        // Selected state and label both follow the flag, so the button always shows the action a
        // click will take.
        collectView.setSelected(detail.isCollect());
        collectView.setText(detail.isCollect() ? R.string.uncollect : R.string.collect);
    }

    /** 1收藏成功，2取消收藏成功 */
    @Override
    public void onResult(int action) {
        // Any value other than 1, such as 2, is taken as not collected.
        detail.setCollect(action == 1);
        showCollectState();
        ToastUtils.show(getString(action == 1 ? R.string.collected : R.string.uncollected));
        // Lets other pages learn that this article's collect state changed.
        EventBus.getDefault().post(new EventBusMessage(268, articleId));
    }

    @Override
    public void onLoadError(String errorMsg) {
        ToastUtils.show(getString(R.string.load_error));
    }

    @Override
    public void addSuccess() {
        // Recording a view only logs the outcome; the user sees nothing.
        LogUtil.debug("browse recorded " + articleId);
    }

    @Override
    public void addError(String errorMsg) {
        LogUtil.debug("browse not recorded " + errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        detailPresenter.release();
        browsePresenter.release();
        collectPresenter.release();
    }
}
