/*
 * Tests the search screen: a keyword's results with their total, paging by a swipe, the keyword
 * history across screen starts, and both the empty and the failed reply. search() types the
 * keyword, taps search and waits on the total text, the one visible sign that the reply has
 * arrived.
 */
package com.lorsanex.xinhua_de.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsanex.xinhua_de.AppTest;
import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.ui.home.search.SearchListActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

@Config(qualifiers = "w411dp-h891dp")
public class SearchTest extends AppTest {
    private SearchListActivity screen;

    private void open() throws Exception {
        screen = start(new Intent(app(), SearchListActivity.class));
    }

    private void search(String keyword, String total) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(keyword);
        screen.findViewById(R.id.btn_search).performClick();
        // The total must match the shown text exactly, for example "12 Treffer" or the error text,
        // or waitUntil fails after its ten seconds.
        waitUntil(() -> total.equals(((TextView) screen.findViewById(R.id.tv_total)).getText().toString()));
    }

    private List<String> history() {
        return texts(screen.findViewById(R.id.ll_history_list));
    }

    @Test
    public void keywordListsMatchesWithTotalPagedBySwipeUpAndAResultOpensDetail() throws Exception {
        open();
        search("hafen", "12 Treffer");
        RecyclerView results = screen.findViewById(R.id.rv_result);
        // The first page holds 10 of the 12 hits; a swipe from 90% to 10% of the list's height
        // loads the other 2.
        assertEquals(10, count(results));
        swipe(screen, results, 0.5f, 0.9f, 0.5f, 0.1f);
        waitUntil(() -> count(results) == 12);
        item(results, 11).performClick();
        // Position 11 is the last of the 12 hits; tapping it starts the detail with the hit's id
        // in the "articleId" extra.
        assertEquals("a601", shadowOf(screen).getNextStartedActivity().getStringExtra("articleId"));
    }

    @Test
    public void keywordsKeptNewestFirstAcrossStartsTapSearchesAgainClearEmpties() throws Exception {
        open();
        search("Hafen", "12 Treffer");
        search("Frühling", "2 Treffer");
        // A second start must still list both keywords, so the history outlives the screen, newest
        // first.
        open();
        assertEquals(List.of("Frühling", "Hafen"), history());
        ((ViewGroup) screen.findViewById(R.id.ll_history_list)).getChildAt(1).performClick();
        // Tapping the second history entry, Hafen, runs its search again. The wait on the total
        // shows the reply came, after which Hafen moves to the front of the history.
        waitUntil(() -> ((TextView) screen.findViewById(R.id.tv_total)).getText().toString().equals("12 Treffer"));
        assertEquals(List.of("Hafen", "Frühling"), history());
        screen.findViewById(R.id.tv_clear_history).performClick();
        assertTrue(history().isEmpty());
    }

    @Test
    public void replyWithoutResultsIsDroppedServerErrorShowsTheErrorState() throws Throwable {
        // fakeServer answers /search with an empty JSON object and 500 to anything else; it is set
        // up before open() so the screen uses it.
        HttpServer fake = fakeServer("/search", "{}");
        open();
        ((EditText) screen.findViewById(R.id.et_search)).setText("Hafen");
        // The tap runs while the server lock is held, and the replies come late. An empty list
        // means the reply without results was dropped with no RxJava error.
        assertEquals(List.of(), crashesAfterLateReplies(screen.findViewById(R.id.btn_search)::performClick));
        // The base-URL property still names the stopped server, so the next search is expected to
        // fail and show its error text as the total.
        fake.stop(0);
        search("Hafen", "Suche fehlgeschlagen");
    }
}
