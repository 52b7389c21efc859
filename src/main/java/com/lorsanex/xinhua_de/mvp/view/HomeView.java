package com.lorsanex.xinhua_de.mvp.view;

/**
 * 首页
 */
public interface HomeView extends ArticleListView {
}
