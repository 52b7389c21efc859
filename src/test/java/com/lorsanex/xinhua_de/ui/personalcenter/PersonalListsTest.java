/*
 * Tests the favourites and browse-history screens. Each list is filled on the server with call(),
 * then opened, and the test waits until it reaches an exact row count before paging it by swiping
 * up. open() keeps the screen's list in the field that swipeUp and title use, so these helpers act
 * on the screen opened last.
 */
package com.lorsanex.xinhua_de.ui.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsanex.xinhua_de.AppTest;
import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.ui.home.detail.DetailActivity;


import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@Config(qualifiers = "w411dp-h891dp") // ten rows fit: only a swipe up at the end loads more
public class PersonalListsTest extends AppTest {
    private RecyclerView list;

    /**
     * items is the exact count to wait for; an empty list counts 1, because it shows a single row
     * with the empty-state text.
     */
    private <T extends Activity> T open(Class<T> screen, int items) throws Exception {
        T activity = start(new Intent(app(), screen));
        list = activity.findViewById(R.id.list_recycler);
        waitUntil(() -> count(list) == items);
        return activity;
    }

    private void swipeUp() {
        swipe((Activity) list.getContext(), list, 0.5f, 0.9f, 0.5f, 0.1f);
    }

    private String title(int position) {
        return ((TextView) item(list, position).findViewById(R.id.item_title)).getText().toString();
    }

    @Test
    public void favouritesPageOnSwipeUpStopAtShortPageOpenDetailAndReloadOnReturn() throws Exception {
        open(FavoritosActivity.class, 1);
        assertEquals("Keine Inhalte. Tippen zum Aktualisieren", ((TextView) list.getChildAt(0)).getText().toString());
        // Twelve favourites give a first page of 10 and one more page of 2. Further swipes load
        // nothing more, since the short page ended the list.
        for (String id : "a201 a202 a203 a204 a205 a206 a301 a302 a303 a304 a305 a401".split(" ")) {
            call("collect", "articleId=" + id);
        }
        // A new screen is started because the first one loaded before the favourites were added.
        FavoritosActivity favourites = open(FavoritosActivity.class, 10);
        swipeUp();
        waitUntil(() -> count(list) == 12);
        swipeUp();
        swipeUp();
        assertEquals(12, count(list));
        // Row 11 holds a201, the first one collected, so the list runs newest first.
        item(list, 11).performClick();
        Intent detail = shadowOf(favourites).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a201", detail.getStringExtra("articleId"));
        // One favourite is removed on the server, then the screen is taken through stop and
        // restart. Of the 11 left, the reload shows only the first page of 10.
        call("cancelCollect", "articleId=a401");
        controllerOf(favourites).pause().stop().restart().start().resume();
        waitUntil(() -> count(list) == 10);
        assertEquals("Chile setzt auf grünen Wasserstoff", title(0));
    }

    @Test
    public void browseHistoryNewestFirstPagedClearedOnServerErrorsToast() throws Exception {
        // Eleven views, a101 to a111, fill a first page of 10; one swipe up loads the 11th.
        for (int id = 101; id <= 111; id++) {
            call("browse", "articleId=a" + id);
        }
        BrowseHistoryActivity history = open(BrowseHistoryActivity.class, 10);
        assertEquals("Wiederaufforstung am Gelben Fluss", title(0));
        swipeUp();
        waitUntil(() -> count(list) == 11);
        // tv_right clears the history. The list falls back to its single empty row, and the server
        // then returns an empty data array.
        history.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> count(list) == 1);
        assertEquals("{\"data\":[]}", call("browseHistory", null));
        // With the server stopped, the same tap fails, and the test waits for the load-error
        // toast.
        server.stop();
        history.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> "Laden fehlgeschlagen".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backBeforeTheReplyLeavesTheAppRunning() throws Throwable {
        // Each screen is started and then destroyed while the server lock holds its reply back, so
        // the reply arrives after the screen is gone. No RxJava error may be reported for any of
        // the three.
        for (Intent screen : List.of(new Intent(app(), FavoritosActivity.class), new Intent(app(), BrowseHistoryActivity.class),
                new Intent(app(), DetailActivity.class).putExtra(DetailActivity.EXTRA_ARTICLE_ID, "a101"))) {
            assertEquals(List.of(), crashesAfterLateReplies(() -> controllerOf(start(screen)).pause().stop().destroy()));
        }
    }
}
