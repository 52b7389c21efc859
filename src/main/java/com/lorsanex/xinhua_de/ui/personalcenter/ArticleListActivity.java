/*
 * Base for the favorites and browse history pages, which share one layout. A subclass builds its
 * presenter in initView and passes the presenter's list and load listener to initList. That sets
 * up the adapter, an empty view that refreshes on tap, and the back button. Loading starts with an
 * automatic refresh, and results come back through onListUpdated or onLoadError.
 */
package com.lorsanex.xinhua_de.ui.personalcenter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.library.MyLinearLayoutManager;
import com.library.MySmartRefreshLayout;
import com.lorsanex.xinhua_de.BaseActivity;
import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.adapter.ChannelAdapter;
import com.lorsanex.xinhua_de.bean.home.Article;
import com.lorsanex.xinhua_de.utils.EmptyViewUtil;

import java.util.List;

/**
 * 收藏与浏览记录共用的分页文章列表页：无数据时显示空视图，出错时提示
 */
abstract class ArticleListActivity extends BaseActivity {
    protected ChannelAdapter adapter;
    protected MySmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    /**
     * Must be called from initView, because initData uses refreshLayout, which is only set here.
     */
    protected void initList(int title, List<? extends Article> data, MySmartRefreshLayout.OnLoadListener presenter) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        refreshLayout = findViewById(R.id.list_refresh);
        RecyclerView list = findViewById(R.id.list_recycler);
        list.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ChannelAdapter(data);
        // The empty view is shown when data has no items and, when tapped, triggers another
        // refresh.
        adapter.setEmptyView(EmptyViewUtil.create(this, refreshLayout));
        list.setAdapter(adapter);
        // The presenter receives refresh and load-more requests from the layout.
        refreshLayout.setMyOnLoadMoreListener(presenter);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // Starts the first load by showing the refresh indicator, which calls the presenter.
        refreshLayout.autoRefresh();
    }

    public void onListUpdated() {
        adapter.notifyDataSetChanged();
        // Ends the refresh or load-more indicator after new data has been drawn.
        refreshLayout.finish();
    }

    public void onLoadError(String errorMsg) {
        // Stops the indicator first so the list does not stay in a loading state after a failure.
        refreshLayout.finish();
        ToastUtils.show(getString(R.string.load_error));
    }
}
