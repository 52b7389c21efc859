package com.lorsanex.xinhua_de.ui.personalcenter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.library.MyLinearLayoutManager;
import com.library.MySmartRefreshLayout;
import com.lorsanex.xinhua_de.BaseActivity;
import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.adapter.ChannelAdapter;
import com.lorsanex.xinhua_de.mvp.presenter.BrowseHistoryPresenter;
import com.lorsanex.xinhua_de.mvp.presenter.DeletePresenter;
import com.lorsanex.xinhua_de.mvp.view.BrowseHistoryView;
import com.lorsanex.xinhua_de.mvp.view.DeleteView;
import com.lorsanex.xinhua_de.utils.EmptyViewUtil;

/**
 * 浏览记录：最近浏览在前，分页加载，可清空
 */
public class BrowseHistoryActivity extends BaseActivity implements BrowseHistoryView, DeleteView {
    private BrowseHistoryPresenter presenter;
    private DeletePresenter deletePresenter;
    private ChannelAdapter adapter;
    private MySmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.browse_history);
        refreshLayout = findViewById(R.id.list_refresh);
        RecyclerView list = findViewById(R.id.list_recycler);
        list.setLayoutManager(new MyLinearLayoutManager(this));
        presenter = new BrowseHistoryPresenter(this);
        deletePresenter = new DeletePresenter(this);
        adapter = new ChannelAdapter(presenter.getDataList());
        adapter.setEmptyView(EmptyViewUtil.create(this, refreshLayout));
        list.setAdapter(adapter);
        refreshLayout.setMyOnLoadMoreListener(presenter);
    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        View clear = findViewById(R.id.tv_right);
        clear.setVisibility(View.VISIBLE);
        clear.setOnClickListener(v -> deletePresenter.delete());
    }

    @Override
    public void onListUpdated() {
        adapter.notifyDataSetChanged();
        refreshLayout.finish();
    }

    @Override
    public void onLoadError(String errorMsg) {
        refreshLayout.finish();
        ToastUtils.show(getString(R.string.load_error));
    }

    @Override
    public void onDeleteSuccess() {
        presenter.getDataList().clear();
        adapter.notifyDataSetChanged();
        ToastUtils.show(getString(R.string.history_cleared));
    }

    @Override
    public void onDeleteError(String errorMsg) {
        ToastUtils.show(getString(R.string.load_error));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
        deletePresenter.release();
    }
}
