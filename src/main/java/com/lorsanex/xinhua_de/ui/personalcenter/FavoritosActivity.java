/*
 * Favorites list built on the shared list page. It reloads when the user returns to it, so changes
 * made on other pages, such as a detail page, show up.
 */
package com.lorsanex.xinhua_de.ui.personalcenter;

import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.mvp.presenter.FavoritesPresenter;
import com.lorsanex.xinhua_de.mvp.view.ArticleListView;

/**
 * 收藏列表：分页加载，回到页面时重新加载
 */
public class FavoritosActivity extends ArticleListActivity implements ArticleListView {
    private FavoritesPresenter presenter;

    @Override
    protected void initView() {
        presenter = new FavoritesPresenter(this);
        initList(R.string.favorites, presenter.getDataList(), presenter);
    }

    /**
     * onRestart runs when coming back from another activity, not on first start, so the first load
     * still comes from the automatic refresh.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }
}
