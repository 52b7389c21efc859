/*
 * Callbacks for pages that show article lists or collect articles. Only onLoadError is required;
 * the others default to empty so each page overrides only what it uses.
 */
package com.lorsanex.xinhua_de.mvp.view;

import com.lorsanex.xinhua_de.bean.home.EsHomeArticleBean;

/**
 * 文章列表页面：首页栏目、收藏列表、详情页的收藏操作
 */
public interface ArticleListView {
    /** 1收藏成功，2取消收藏成功，3追加一页，4刷新第一页 */
    default void onResult(int action) {
    }

    /**
     * The only method without a default, so every implementing page must handle load failures.
     */
    void onLoadError(String errorMsg);

    default void updateXi(EsHomeArticleBean.DataBean.XiBean xiBean) {
    }

    default void setLoading(boolean loading) {
    }

    default void onListUpdated() {
    }

    /** true：已无更多数据，滑到底部时显示"暂无更多" */
    default void setHasBottomView(boolean hasBottomView) {
    }
}
