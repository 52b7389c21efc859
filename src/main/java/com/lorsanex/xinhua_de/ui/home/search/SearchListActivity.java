/*
 * Search page. It first shows keyword history from the local database through HistoryPresenter. A
 * search saves the keyword, hides the history, shows the result list and total line, and asks
 * SearchPresenter for results. SearchPresenter drives the page through setLoading, onTotalSize and
 * onSearchError, and also serves as the load-more listener for further pages. The result adapter
 * is built over the list returned by getListData, so notifyDataSetChanged redraws from that list.
 * Both presenters are released in onDestroy.
 */
package com.lorsanex.xinhua_de.ui.home.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.broken.gen.entity.HistoryRecord;
import com.library.MyLinearLayoutManager;
import com.library.MySmartRefreshLayout;
import com.lorsanex.xinhua_de.BaseActivity;
import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.adapter.ChannelAdapter;
import com.lorsanex.xinhua_de.mvp.presenter.HistoryPresenter;
import com.lorsanex.xinhua_de.mvp.presenter.SearchPresenter;
import com.lorsanex.xinhua_de.utils.StringUtil;

/**
 * 搜索：关键词历史（本地数据库），搜索结果分页显示
 */
public class SearchListActivity extends BaseActivity implements SearchPresenter.SearchView, HistoryPresenter.HistoryView {
    private SearchPresenter searchPresenter;
    private HistoryPresenter historyPresenter;
    private ChannelAdapter adapter;
    private EditText searchEdit;
    private View historyLayout;
    private LinearLayout historyList;
    private TextView totalView;
    private MySmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        searchEdit = findViewById(R.id.et_search);
        historyLayout = findViewById(R.id.ll_history);
        historyList = findViewById(R.id.ll_history_list);
        totalView = findViewById(R.id.tv_total);
        refreshLayout = findViewById(R.id.search_refresh);
        RecyclerView list = findViewById(R.id.rv_result);
        list.setLayoutManager(new MyLinearLayoutManager(this));
        searchPresenter = new SearchPresenter(this);
        historyPresenter = new HistoryPresenter(this);
        // The adapter reads the list the presenter returns, so its contents are owned by the
        // presenter.
        adapter = new ChannelAdapter(searchPresenter.getListData());
        list.setAdapter(adapter);
        // Scrolling to the end asks the presenter for the next page of results.
        refreshLayout.setMyOnLoadMoreListener(searchPresenter);
    }

    @Override
    protected void initData() {
        historyPresenter.load();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Keywords are trimmed before searching, so a box of only spaces does nothing.
        findViewById(R.id.btn_search).setOnClickListener(v -> search(searchEdit.getText().toString().trim()));
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            search(searchEdit.getText().toString().trim());
            // The search runs for any editor action, but the event is reported as handled only for
            // the search action.
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
        findViewById(R.id.tv_clear_history).setOnClickListener(v -> historyPresenter.clear());
    }

    private void search(String keyword) {
        // Empty keywords are ignored before any state changes, so history stays visible.
        if (StringUtil.isEmpty(keyword)) {
            return;
        }
        // Puts the keyword into the box, which matters when the search was started by tapping a
        // history entry.
        searchEdit.setText(keyword);
        historyPresenter.addKeyword(keyword);
        historyLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        totalView.setVisibility(View.VISIBLE);
        // Clears the previous total until onTotalSize or onSearchError writes the new one.
        totalView.setText("");
        searchPresenter.search(keyword);
        // Redraws the list right away from whatever the presenter now holds after starting the
        // search.
        adapter.notifyDataSetChanged();
    }

    /** 关键词历史，最近的在前，点击再次搜索 */
    @Override
    public void onListUpdated() {
        // The whole history view is rebuilt from scratch on each update, so no old entries remain.
        historyList.removeAllViews();
        for (HistoryRecord record : historyPresenter.getArticles()) {
            TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.item_keyword, historyList, false);
            item.setText(record.getKeyword());
            // Each entry's listener captures its own record, so tapping it searches that keyword
            // again.
            item.setOnClickListener(v -> search(record.getKeyword()));
            historyList.addView(item);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            refreshLayout.setRefreshing(true);
        } else {
            // Ends both refresh and load-more indicators when a request finishes.
            refreshLayout.finish();
        }
    }

    @Override
    public void onSearchError() {
        // Stops the indicator, since a failed request never reaches setLoading(false).
        refreshLayout.finish();
        totalView.setText(R.string.search_error);
    }

    @Override
    public void onTotalSize(int totalSize) {
        // For example 12 hits are formatted into the search_total string with 12 as its argument.
        totalView.setText(getString(R.string.search_total, totalSize));
        // Redraws after the presenter has added the new page of results.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        searchPresenter.release();
        historyPresenter.release();
    }
}
