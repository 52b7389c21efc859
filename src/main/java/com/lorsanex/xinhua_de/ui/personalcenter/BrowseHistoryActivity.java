/*
 * Browse history list built on the shared list page, with a clear button in the title bar. The
 * clear button asks DeletePresenter to delete the history, and on success the local list is
 * emptied without reloading. Both presenters are released on destroy.
 */
package com.lorsanex.xinhua_de.ui.personalcenter;

import android.view.View;

import com.hjq.toast.ToastUtils;
import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.mvp.presenter.BrowseHistoryPresenter;
import com.lorsanex.xinhua_de.mvp.presenter.DeletePresenter;
import com.lorsanex.xinhua_de.mvp.view.BrowseHistoryView;
import com.lorsanex.xinhua_de.mvp.view.DeleteView;

/**
 * 浏览记录：最近浏览在前，分页加载，可清空
 */
public class BrowseHistoryActivity extends ArticleListActivity implements BrowseHistoryView, DeleteView {
    private BrowseHistoryPresenter presenter;
    private DeletePresenter deletePresenter;

    @Override
    protected void initView() {
        presenter = new BrowseHistoryPresenter(this);
        deletePresenter = new DeletePresenter(this);
        // The presenter's list is given to the adapter and the presenter handles refresh and
        // load-more.
        initList(R.string.browse_history, presenter.getDataList(), presenter);
    }

    @Override
    protected void initListener() {
        View clear = findViewById(R.id.tv_right);
        // Shown only on this page, since only browse history offers clearing.
        clear.setVisibility(View.VISIBLE);
        clear.setOnClickListener(v -> deletePresenter.delete());
    }

    @Override
    public void onDeleteSuccess() {
        // Empties the shown list directly instead of fetching again, since the server has just
        // deleted everything.
        presenter.getDataList().clear();
        adapter.notifyDataSetChanged();
        ToastUtils.show(getString(R.string.history_cleared));
    }

    @Override
    public void onDeleteError(String errorMsg) {
        // The server's message is not shown; the user gets the generic load error.
        ToastUtils.show(getString(R.string.load_error));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
        deletePresenter.release();
    }
}
