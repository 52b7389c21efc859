/*
 * Drives the home screen end to end against the server set up by AppTest. Each test launches
 * MainActivity from the launcher intent, waits for the list to reach an expected item count, then
 * taps, scrolls, presses back or changes the network. It then asserts on views, toasts, started
 * intents and shared singletons such as MobSDK, ChannelConfig and GSYVideoManager. Column 1 of the
 * default server lists 11 items, which most tests wait for first. Tests needing failing or
 * mismatched replies swap in brokenServer and stop it in a finally block, and AppTest's @Before
 * sets the base URL again for the next test.
 */
package com.lorsanex.xinhua_de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsanex.xinhua_de.bean.EventBusMessage;
import com.lorsanex.xinhua_de.networks.common.ChannelConfig;
import com.lorsanex.xinhua_de.push.LinkPushActivity;
import com.lorsanex.xinhua_de.ui.home.search.SearchListActivity;
import com.lorsanex.xinhua_de.ui.personalcenter.FavoritosActivity;
import com.lorsanex.xinhua_de.ui.personalcenter.PersonalSettingsActivity;
import com.lorsanex.xinhua_de.utils.SpUtils;
import com.mob.MobSDK;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

public class MainActivityTest extends AppTest {
    /**
     * Both fields are replaced by open(), but a bare launch() only replaces home, so list can
     * still point at an earlier screen's RecyclerView.
     */
    private MainActivity home;
    private RecyclerView list;

    /**
     * Fails with a timeout after ten seconds unless the adapter count reaches exactly items. count
     * returns 0 while no adapter is set, so open(0) passes on a screen with no adapter or an empty
     * one.
     */
    private void open(int items) throws Exception {
        home = launch();
        list = home.findViewById(R.id.home_recyclerView);
        waitUntil(() -> count() == items);
    }

    private int count() {
        return count(list);
    }

    /**
     * item is 1-based: it taps child item-1 of the MoreDialog root view group. Entries 1 to 6 are
     * columns, while 7, 8 and 9 open favourites, open settings and close, as the dialog test
     * shows.
     */
    private void column(int item) {
        home.findViewById(R.id.badge_view_img).performClick();
        waitUntil(() -> dialogView(home, "MoreDialog") != null);
        ((ViewGroup) dialogView(home, "MoreDialog")).getChildAt(item - 1).performClick();
        waitUntil(() -> true);
    }

    private String title() {
        return ((TextView) home.findViewById(R.id.htext)).getText().toString();
    }

    /** A server whose channel list has the given count and whose other answers are errors. */
    private static HttpServer brokenServer(int channels) throws Exception {
        // For channels 2 the body is
        // {"data":[{"channelId":"c1","name":"K1"},{"channelId":"c2","name":"K2"}]}; the comma is
        // added only from the second entry on.
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 1; i <= channels; i++) {
            json.append(i > 1 ? "," : "").append("{\"channelId\":\"c").append(i).append("\",\"name\":\"K").append(i).append("\"}");
        }
        // fakeServer also repoints api.base.url, so the next launch() talks to this server. Only
        // /channels succeeds; every other path gets a 500 with no body.
        return fakeServer("/channels", json.append("]}").toString());
    }

    /** The end of a pull: SwipeRefreshLayout hands it to its OnRefreshListener (its animation doesn't run here). */
    private static void pull(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    @Test
    public void privacyDeclineClosesHomeAgreeIsRememberedForTheNextStart() throws Exception {
        // Declining stores nothing, so the second launch shows the dialog again. Agreeing writes
        // isFirst, after which the third launch skips the dialog and MobSDK reports the grant as
        // TRUE.
        home = launch();
        dialogView(home, "PrivacyPolicyDialogs").findViewById(R.id.btn_decline).performClick();
        assertEquals(Boolean.FALSE, MobSDK.getPolicyGrantResult());
        assertTrue(home.isFinishing());
        home = launch();
        dialogView(home, "PrivacyPolicyDialogs").findViewById(R.id.btn_agree).performClick();
        assertTrue(SpUtils.getInstance(app()).getBoolean("isFirst", false));
        home = launch();
        assertNull(dialogView(home, "PrivacyPolicyDialogs"));
        assertEquals(Boolean.TRUE, MobSDK.getPolicyGrantResult());
    }

    @Test
    public void launcherListsColumnOneOfSixChannelsOtherCountsOnlyToast() throws Exception {
        // Position 0 of column 1 is the Xi card, so the first article title sits at position 1.
        open(11);
        assertEquals(MainActivity.class, home.getClass());
        assertEquals("Fenster zu China", title());
        TextView first = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_title);
        assertEquals("Neuer Hafen in Tianjin eröffnet", first.getText().toString());
        // Loading the channel list fills the static ChannelConfig, here with channel c6 as the
        // video column.
        assertEquals("c6", ChannelConfig.videosChannelId);
        assertEquals("Videos", ChannelConfig.videosName);
        // Five channels where six are expected: the app shows the count-mismatch toast and sets no
        // adapter.
        HttpServer fake = brokenServer(5);
        try {
            home = launch();
            waitUntil(() -> "获取channelId数量不一致".equals(ShadowToast.getTextOfLatestToast()));
            // Looked up afresh because launch() left the list field on the previous screen.
            assertNull(((RecyclerView) home.findViewById(R.id.home_recyclerView)).getAdapter());
        } finally {
            // stop(0) closes the fake server without waiting for open exchanges to finish.
            fake.stop(0);
        }
    }

    @Test
    public void scrollingLoadsPagesUntilShortPageShowsNoMoreAndPullReloadsPageOne() throws Exception {
        open(11);
        // The first scroll to the end loads page two, growing the list from 11 to 14 items.
        scrollToEnd(list);
        waitUntil(() -> count() == 14);
        // Scrolling to the end again fetches nothing more: the count stays at 14 and the
        // bottomView footer shows that no more pages follow.
        scrollToEnd(list);
        assertEquals(14, count());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottomView).getVisibility());
        list.scrollToPosition(0);
        waitUntil(() -> true);
        // The list is scrolled back up first. pull() calls the refresh listener directly, and the
        // reload replaces the pages, dropping the count back to 11.
        pull(home.findViewById(R.id.srefresh));
        waitUntil(() -> count() == 11);
    }

    @Test
    public void moreDialogSwitchesColumnsAndOpensFavouritesSettingsOrCloses() throws Exception {
        open(11);
        // Column 2 is titled China and lists 7 items; returning to column 1 restores the title and
        // the 11 items.
        column(2);
        waitUntil(() -> count() == 7);
        assertEquals("China", title());
        column(1);
        waitUntil(() -> count() == 11);
        assertEquals("Fenster zu China", title());
        column(7);
        // nextScreen consumes the recorded start, so the check after entry 8 sees only the
        // settings screen.
        assertEquals(FavoritosActivity.class.getName(), nextScreen(home));
        column(8);
        assertEquals(PersonalSettingsActivity.class.getName(), nextScreen(home));
        column(9);
        assertNull(dialogView(home, "MoreDialog"));
    }

    @Test
    public void searchButtonOpensSearchOfflineMoreAndSearchOnlyToast() throws Exception {
        open(11);
        home.findViewById(R.id.im_search_video).performClick();
        // This nextScreen call consumes the search intent, so the later assertNull sees only
        // starts from the offline tap.
        assertEquals(SearchListActivity.class.getName(), nextScreen(home));
        network(-1);
        // MoreDialog is opened first so the test can check that the offline search tap closes it
        // as well.
        home.findViewById(R.id.badge_view_img).performClick();
        home.findViewById(R.id.im_search_video).performClick();
        waitUntil(() -> true);
        assertEquals("Keine Netzwerkverbindung", ShadowToast.getTextOfLatestToast());
        assertNull(dialogView(home, "MoreDialog"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backToTopShowsAfterAScreenAndScrollsUp() throws Exception {
        open(11);
        View button = home.findViewById(R.id.home_forum_rbtn);
        // At the top the button is INVISIBLE, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, button.getVisibility());
        scrollToEnd(list);
        waitUntil(() -> count() == 14);
        // scrollBy runs synchronously, so the visibility is checked without idling the looper.
        list.scrollBy(0, 1000);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Three seconds of looper time let the smooth scroll to the top finish before the first
        // visible position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.INVISIBLE, button.getVisibility());
    }

    @Test
    public void offlineStartShowsNoNetworkUntilConnectivityReturnsRefreshRebuildsList() throws Exception {
        network(-1);
        // With the network off and the base URL moved off the test server, open(0) waits for an
        // empty list and the no-network view.
        System.setProperty("api.base.url", "http://127.0.0.1:9/");
        open(0);
        View noNet = home.findViewById(R.id.no_net_error);
        assertEquals(View.VISIBLE, noNet.getVisibility());
        home.findViewById(R.id.btn_error_view_refresh).performClick();
        network(ConnectivityManager.TYPE_WIFI);
        System.setProperty("api.base.url", server.baseUrl());
        // Delivering onAvailable to every registered network callback makes connectivity return;
        // the screen then reloads by itself to 11 items and hides the error view.
        shadowOf(app().getSystemService(ConnectivityManager.class)).getNetworkCallbacks()
                .forEach(callback -> callback.onAvailable(ShadowNetwork.newInstance(1)));
        waitUntil(() -> count() == 11);
        assertEquals(View.GONE, noNet.getVisibility());
        // Holding the old adapter lets the last wait prove that a refresh tap builds a new adapter
        // rather than reusing the current one.
        RecyclerView.Adapter<?> before = list.getAdapter();
        home.findViewById(R.id.btn_error_view_refresh).performClick();
        waitUntil(() -> list.getAdapter() != before && count() == 11);
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesEveryScreen() throws Throwable {
        open(11);
        // A second screen on top, so the final asserts show that exiting finishes screens besides
        // home.
        PersonalSettingsActivity settings = start(new Intent(app(), PersonalSettingsActivity.class));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit toast.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("Zum Beenden erneut tippen", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // No request is answered while the server lock is held, so the replies to the steps below
        // arrive after both screens are destroyed. The Rx errors raised by those late callbacks
        // must be none.
        assertEquals(List.of(), crashesAfterLateReplies(() -> {
            EventBus.getDefault().post(new EventBusMessage(268, "a101")); // a reload is still open at exit
            // A second home instance with its own requests in flight, destroyed together with the
            // first.
            MainActivity early = launch();
            // The second back press within two seconds of the first closes the app.
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            controllerOf(home).pause().stop().destroy();
            controllerOf(early).pause().stop().destroy();
        }));
        assertTrue(home.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void newerServerVersionShowsUpdateDialogOnlyAfterPrivacyWasAgreed() throws Exception {
        open(11);
        // This leaves time for a version reply; while privacy is not yet agreed, no update dialog
        // may appear.
        Thread.sleep(300);
        waitUntil(() -> true);
        assertNull(dialogView(home, "VersionUpdateDialog"));
        dialogView(home, "PrivacyPolicyDialogs").findViewById(R.id.btn_agree).performClick();
        synchronized (server) { // the version reply arrives after the user left by the home button
            home = launch();
            // State is saved before stop, so the dialog must be added with state loss allowed and
            // then appear once the screen restarts.
            controllerOf(home).pause().saveInstanceState(new Bundle()).stop();
        }
        Thread.sleep(500);
        waitUntil(() -> true);
        controllerOf(home).restart().resume();
        waitUntil(() -> dialogView(home, "VersionUpdateDialog") != null);
        dialogView(home, "VersionUpdateDialog").findViewById(R.id.btn_update).performClick();
        Intent update = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        // The update button opens the server's download URL as ACTION_VIEW.
        assertEquals("https://example.invalid/app.apk", update.getDataString());
    }

    @Test
    public void xiCardAndContentIntentOpenTheLinkPage() throws Exception {
        open(11);
        View xi = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.home_im_xi);
        assertEquals(View.VISIBLE, xi.getVisibility());
        // the cover from the server, cropped to the card (the placeholder keeps its own 96x64)
        waitUntil(() -> ((ImageView) xi).getDrawable().getIntrinsicHeight() == xi.getHeight());
        // The tap starts a screen carrying the link in the content extra, which LinkPushActivity
        // loads into its WebView.
        xi.performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals("https://example.invalid/xi", link.getStringExtra("content"));
        LinkPushActivity page = start(link);
        assertEquals("https://example.invalid/xi", shadowOf((WebView) page.findViewById(R.id.link_web)).getLastLoadedUrl());
        // A launcher intent carrying a content extra makes home forward straight to
        // LinkPushActivity with the same link.
        home = start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())
                .putExtra("content", "https://example.invalid/push"));
        link = shadowOf(home).getNextStartedActivity();
        assertEquals(LinkPushActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://example.invalid/push", link.getStringExtra("content"));
    }

    @Test
    public void videoColumnOnWifiPlaysFirstVisibleVideoPausesAndReleases() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        open(11);
        column(6);
        waitUntil(() -> count() == 5);
        // A one-pixel scroll fires the scroll listener that picks the video to play; a second of
        // looper time lets it settle.
        list.smoothScrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Position 1 is the first video among column 6's 5 items, playing under the tag
        // VideoItemProvider.
        assertEquals(1, GSYVideoManager.instance().getPlayPosition());
        assertEquals("VideoItemProvider", GSYVideoManager.instance().getPlayTag());
        GSYBaseVideoPlayer player = item(list, 1).findViewById(R.id.home_video_play);
        // The player's state moves from 2 to 5 when the screen pauses; resuming first means the
        // scroll below runs on a live screen.
        assertEquals(2, player.getCurrentState());
        controllerOf(home).pause();
        assertEquals(5, player.getCurrentState());
        controllerOf(home).resume();
        // Scrolling 900 px moves the playing item off screen, which releases it and resets the
        // play position to -1.
        list.scrollBy(0, 900);
        assertEquals(-1, GSYVideoManager.instance().getPlayPosition());
        // Switching columns leaves nothing playing.
        column(1);
        assertEquals(-1, GSYVideoManager.instance().getPlayPosition());
    }

    @Test
    public void videoColumnOffWifiStartsNothing() throws Exception {
        // On a mobile network the same scroll starts no video, so the play position stays at -1.
        network(ConnectivityManager.TYPE_MOBILE);
        open(11);
        column(6);
        waitUntil(() -> count() == 5);
        list.smoothScrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-1, GSYVideoManager.instance().getPlayPosition());
    }

    @Test
    public void emptyColumnShowsNoArticleViewServerErrorShowsEmptyViewThatRefreshes() throws Exception {
        open(11);
        // Column 5 has no articles: the no-article view shows and the refresh layout turns
        // INVISIBLE.
        column(5);
        waitUntil(() -> home.findViewById(R.id.ll_no_artical).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.srefresh).getVisibility());
        column(1);
        waitUntil(() -> home.findViewById(R.id.ll_no_artical).getVisibility() == View.GONE);
        // Six channels match, so the list is built, but every content request fails. The list then
        // holds 2 items, the second being the tap-to-refresh text.
        HttpServer fake = brokenServer(6);
        try {
            open(2);
            View error = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("Keine Inhalte. Tippen zum Aktualisieren", ((TextView) error).getText().toString());
            // Pointing back at the test server before tapping lets the tap reload column 1 with
            // all 11 items.
            System.setProperty("api.base.url", server.baseUrl());
            error.performClick();
            waitUntil(() -> count() == 11);
        } finally {
            fake.stop(0);
        }
    }
}
