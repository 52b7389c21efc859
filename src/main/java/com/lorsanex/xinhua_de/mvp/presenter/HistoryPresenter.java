/*
 * Keeps a local list of type-1 history records from HistoryDbManager, in reverse of the order the
 * query returns them. Adding a keyword, adding a record or clearing each writes to the database
 * first and then rereads the whole list, so articles matches the stored rows after each call. load
 * does the same reread without writing.
 */
package com.lorsanex.xinhua_de.mvp.presenter;

import com.broken.gen.entity.HistoryRecord;
import com.lorsanex.xinhua_de.base.BasePresenter;
import com.lorsanex.xinhua_de.mvp.model.DisposablePresenter;
import com.lorsanex.xinhua_de.utils.HistoryDbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryPresenter extends BasePresenter<HistoryPresenter.HistoryView> {

    private DisposablePresenter model = new DisposablePresenter(disposables);
    List<HistoryRecord> articles = new ArrayList<>();

    public HistoryPresenter(HistoryView historyView) {
        super(historyView);
    }


    public List<HistoryRecord> getArticles() {
        return articles;
    }



    public void load() {
        refreshList();
    }

    private void refreshList() {
        List<HistoryRecord> list = HistoryDbManager.Companion.getInstance().queryByType(1);
        Collections.reverse(list);
        articles.clear();
        articles.addAll(list);
        // The list is cleared and refilled in place, so a reference obtained from getArticles
        // stays current.
        view.onListUpdated();
    }

    public void addKeyword(String keyword) {
        HistoryDbManager.Companion.getInstance().insertKeyword(keyword, 1);
        refreshList();
    }

    public void addArticle(HistoryRecord article) {
        HistoryDbManager.Companion.getInstance().insertRecord(article);
        refreshList();
    }

    public void clear() {
        HistoryDbManager.Companion.getInstance().deleteByType(1);
        refreshList();
    }


    public interface HistoryView {
        void onListUpdated();
    }



}
