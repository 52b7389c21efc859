/*
 * Checks HistoryPresenter over the history database. Keywords and type-1 articles come back
 * together, newest first, while clear() empties only that list and leaves type-2 records in
 * HistoryDbManager. The lambda counts how often the presenter asks the view to update.
 */
package com.lorsanex.xinhua_de.mvp.presenter;

import static org.junit.Assert.assertEquals;

import com.broken.gen.entity.HistoryRecord;
import com.lorsanex.xinhua_de.AppTest;
import com.lorsanex.xinhua_de.utils.HistoryDbManager;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class HistoryPresenterTest extends AppTest {
    @Test
    public void typeOneRecordsNewestFirstRepeatedKeywordMovesUpClearKeepsOtherTypes() {
        int[] updates = {0};
        HistoryPresenter presenter = new HistoryPresenter(() -> updates[0]++);
        presenter.addKeyword("Hafen");
        presenter.addArticle(new HistoryRecord(null, "a101", 1));
        presenter.addArticle(new HistoryRecord(null, "a102", 2));
        // Adding Hafen again moves it above a101 instead of duplicating it; a102 is type 2 and
        // stays out of the list.
        presenter.addKeyword("Hafen");
        assertEquals(List.of("Hafen", "a101"),
                presenter.getArticles().stream().map(HistoryRecord::getKeyword).collect(Collectors.toList()));
        presenter.clear();
        assertEquals(List.of(), presenter.getArticles());
        assertEquals(1, HistoryDbManager.Companion.getInstance().queryByType(2).size());
        // Five updates: one for each of the four add calls and one for clear.
        assertEquals(5, updates[0]);
    }
}
