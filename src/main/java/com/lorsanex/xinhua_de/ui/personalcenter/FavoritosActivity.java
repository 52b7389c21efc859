package com.lorsanex.xinhua_de.ui.personalcenter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.library.MyLinearLayoutManager;
import com.library.MySmartRefreshLayout;
import com.lorsanex.xinhua_de.BaseActivity;
import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.adapter.ChannelAdapter;
import com.lorsanex.xinhua_de.mvp.presenter.FavoritesPresenter;
import com.lorsanex.xinhua_de.mvp.view.ArticleListView;
import com.lorsanex.xinhua_de.utils.EmptyViewUtil;

/**
 * 收藏列表：分页加载，回到页面时重新加载
 */
public class FavoritosActivity extends BaseActivity implements ArticleListView {
    private FavoritesPresenter presenter;
    private ChannelAdapter adapter;
    private MySmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.favorites);
        refreshLayout = findViewById(R.id.list_refresh);
        RecyclerView list = findViewById(R.id.list_recycler);
        list.setLayoutManager(new MyLinearLayoutManager(this));
        presenter = new FavoritesPresenter(this);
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
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.reload();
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
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }
}
