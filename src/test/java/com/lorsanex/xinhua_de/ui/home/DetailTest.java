/*
 * Runs the article screen end to end: opened from the home list, checked for the stored text size,
 * collected and uncollected, and then closed, with one more case for an id that fails to load.
 * Favorites and browse history on the server are read back with call() from outside the app.
 */
package com.lorsanex.xinhua_de.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsanex.xinhua_de.AppTest;
import com.lorsanex.xinhua_de.MainActivity;
import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.ui.home.detail.DetailActivity;
import com.lorsanex.xinhua_de.utils.TextSizeUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DetailTest extends AppTest {
    /**
     * Only the latest toast is compared, so a wait on it holds once the expected text is the most
     * recent one shown.
     */
    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void articleFromHomeShowsAtChosenSizeIsRecordedAndCollectsThenUncollects() throws Exception {
        // The size is stored before launch so that the screens read it when they are created; at
        // LARGE the asserts below expect a 23px title and a web view default font size of 19.
        TextSizeUtil.getInstance().setCurrentSize(app(), TextSizeUtil.TextSize.LARGE);
        MainActivity home = launch();
        RecyclerView list = home.findViewById(R.id.home_recyclerView);
        // Waits for the first page of the home list. Position 1 is tapped, and the server checks
        // below expect that row to be article a101.
        waitUntil(() -> count(list) == 11);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        DetailActivity detail = openNext(home);
        TextView title = detail.findViewById(R.id.detail_title);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("Neuer Hafen in Tianjin eröffnet", title.getText().toString());
        assertEquals(23f, title.getTextSize(), 0.1f);
        WebView web = detail.findViewById(R.id.detail_web);
        assertEquals(19, web.getSettings().getDefaultFontSize());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("neuer Hafen"));
        // Scrolling to the end loads the next page, 11 to 14 rows. The wait after collecting
        // expects the home list to be back at 11, as well as the toast.
        scrollToEnd(list);
        waitUntil(() -> count(list) == 14);
        detail.findViewById(R.id.detail_collect).performClick();
        waitUntil(() -> toast("Zu den Favoriten hinzugefügt") && count(list) == 11);
        assertTrue(call("favorites", null).contains("a101"));
        assertTrue(call("browseHistory", null).contains("a101"));
        detail.findViewById(R.id.detail_collect).performClick();
        waitUntil(() -> toast("Aus den Favoriten entfernt"));
        assertFalse(call("favorites", null).contains("a101"));
        // The back arrow must finish the detail screen.
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void unknownArticleShowsTheLoadError() throws Exception {
        // a999 is an id the server has no article for, so the load fails and the error toast must
        // appear.
        start(new Intent(app(), DetailActivity.class).putExtra(DetailActivity.EXTRA_ARTICLE_ID, "a999"));
        waitUntil(() -> toast("Laden fehlgeschlagen"));
    }
}
