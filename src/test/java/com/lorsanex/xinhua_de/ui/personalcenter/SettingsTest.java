/*
 * Tests the settings screen and the pages it opens: the cache size behind the storage permission,
 * the push and auto-play switches, the version check, the row links, the agreement and feedback
 * pages, and the text size page. Permission answers, the network and notification state are set
 * through Robolectric shadows before or between taps. Each screen is read through its fields
 * directly.
 */
package com.lorsanex.xinhua_de.ui.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.lorsanex.xinhua_de.AppTest;
import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.bean.EvenBusEnum;
import com.lorsanex.xinhua_de.utils.TextSizeUtil;
import com.lorsanex.xinhua_de.utils.VideoAutoPlaySettings;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class SettingsTest extends AppTest {
    /**
     * Each call starts a new screen instance, so one test can compare screens under different
     * conditions, such as before and after a permission grant.
     */
    private PersonalSettingsActivity settings() throws Exception {
        return start(new Intent(app(), PersonalSettingsActivity.class));
    }

    /** The user answers the system's permission dialog that the screen opened. */
    private static void answer(Activity screen) {
        // Takes the last permission request the screen made and replies with the current grant
        // state of each permission, as the system dialog would report it.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                Arrays.stream(asked.requestedPermissions).mapToInt(screen::checkSelfPermission).toArray());
    }

    @Test
    public void cacheSizeShowsWhenStorageIsGrantedInTheDialogNotWhenDeniedAndATapClearsIt() throws Exception {
        // The cache file is 1536 KiB in the image cache folder: 1536 × 1024 bytes is 1.5 MiB, the
        // "1.5M" expected once reading is allowed.
        File cache = new File(app().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(new File(cache, "cover.0"), "rw")) {
            file.setLength(1536 * 1024);
        }
        // No permission has been granted yet, so the answer is a denial and the size text must
        // stay empty.
        PersonalSettingsActivity denied = settings();
        answer(denied);
        assertEquals("", denied.tv_cache.getText().toString());
        PersonalSettingsActivity settings = settings();
        // The grant comes before answer(), so checkSelfPermission reports both permissions as
        // granted in the reply.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        answer(settings);
        assertEquals("1.5M", settings.tv_cache.getText().toString());
        // Tapping the cache row must reset the text to "0M" and remove the cache folder itself,
        // not only its contents.
        settings.rl_setting.performClick();
        assertEquals("0M", settings.tv_cache.getText().toString());
        assertEquals("Cache geleert", ShadowToast.getTextOfLatestToast());
        assertFalse(cache.exists());
    }

    @Test
    public void switchesFollowSystemPushAndStoreAutoPlay() throws Exception {
        // Notifications are off and there is no network before the screen starts, so the push
        // switch starts unchecked.
        shadowOf(app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        network(-1);
        PersonalSettingsActivity settings = settings();
        assertFalse(settings.sb_push.isChecked());
        settings.sb_push.performClick();
        // Tapping push opens the system notification settings rather than toggling. The switch
        // stays off, following the system value.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        assertFalse(settings.sb_push.isChecked());
        assertTrue(settings.switchButton.isChecked());
        // The asserts expect the forbid flag to clear only when auto-play is on and the network is
        // Wi-Fi. Turning auto-play back on with no network leaves the flag set, while an
        // off-and-on pair on Wi-Fi clears it.
        settings.switchButton.performClick();
        assertFalse(VideoAutoPlaySettings.getInstance().isAutoPlay());
        assertTrue(app().isForbidAutoPlay());
        settings.switchButton.performClick();
        assertTrue(VideoAutoPlaySettings.getInstance().isAutoPlay());
        assertTrue(app().isForbidAutoPlay());
        network(android.net.ConnectivityManager.TYPE_WIFI);
        settings.switchButton.performClick();
        settings.switchButton.performClick();
        assertFalse(app().isForbidAutoPlay());
    }

    @Test
    public void newerVersionShowsDotAndDialogWithoutAnswerTheStoreOrAToast() throws Exception {
        PersonalSettingsActivity settings = settings();
        // The dot shows once the server's version reply arrives off the main thread; a tap then
        // brings up the update dialog.
        waitUntil(() -> settings.img_version_round.getVisibility() == View.VISIBLE);
        settings.version_layout.performClick();
        waitUntil(() -> dialogView(settings, "VersionUpdateDialog") != null);
        // With the server stopped, the version check gets no answer, so a tap opens an intent for
        // the store package instead.
        server.stop();
        PersonalSettingsActivity offline = settings();
        offline.version_layout.performClick();
        assertEquals("com.android.vending", shadowOf(offline).getNextStartedActivity().getPackage());
        // With checkActivities(true), starting an activity that nothing resolves throws, so the
        // same tap must fall back to the toast.
        shadowOf(app()).checkActivities(true);
        offline.version_layout.performClick();
        assertEquals("Google Play Store nicht installiert", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsOpenTheirPagesBackClosesThemeChangeReleasesOnce() throws Exception {
        PersonalSettingsActivity settings = settings();
        // nextScreen takes the next started intent off the queue, so each assert sees the screen
        // opened by the row just tapped.
        settings.relative_person_favoritos.performClick();
        assertEquals(FavoritosActivity.class.getName(), nextScreen(settings));
        settings.relative_person_browse.performClick();
        assertEquals(BrowseHistoryActivity.class.getName(), nextScreen(settings));
        settings.rl_text_setting.performClick();
        assertEquals(TextActivity.class.getName(), nextScreen(settings));
        settings.rl_yonghuxieyi.performClick();
        // The agreement and feedback rows open the same page type, told apart only by the "xieyi"
        // extra.
        assertEquals("Nutzungsbedingungen", shadowOf(settings).getNextStartedActivity().getStringExtra("xieyi"));
        settings.rl_feedback.performClick();
        assertEquals("Feedback", shadowOf(settings).getNextStartedActivity().getStringExtra("xieyi"));
        // After the theme-change event, the screen must no longer be registered with EventBus.
        EventBus.getDefault().post(EvenBusEnum.NightThemChange);
        assertFalse(EventBus.getDefault().isRegistered(settings));
        // The back arrow sits inside the es_title bar and must finish the screen.
        settings.es_title.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void agreementAndFeedbackPagesUseTheirTitlesAndChosenFontBackGoesBackInPage() throws Exception {
        // LARGE is stored before the page starts; the web view is then expected at a default font
        // size of 19, as on the detail screen.
        TextSizeUtil.getInstance().setCurrentSize(app(), TextSizeUtil.TextSize.LARGE);
        UserNoticeActivity feedback = start(new Intent(app(), UserNoticeActivity.class).putExtra("xieyi", "Feedback"));
        WebView web = feedback.findViewById(R.id.user_notice_details_web);
        // The page title is the second shown text in the bar, and the "xieyi" extra picks both
        // that title and the URL loaded.
        assertEquals("Feedback", texts(feedback.es_title).get(1));
        assertEquals("https://my-h5news-de.app.lorsanex.com/h5/privacy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(19, web.getSettings().getDefaultFontSize());
        UserNoticeActivity agreement = start(new Intent(app(), UserNoticeActivity.class).putExtra("xieyi", "Nutzungsbedingungen"));
        assertEquals("Nutzungsbedingungen", texts(agreement.es_title).get(1));
        web = agreement.findViewById(R.id.user_notice_details_web);
        assertEquals("https://my-h5news-de.app.lorsanex.com/h5/agreement.html", shadowOf(web).getLastLoadedUrl());
        // Two history entries give the web view a page to go back to.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("https://my-h5news-de.app.lorsanex.com/h5/linked.html"); // a link followed in the page
        // the key listener that a back press reaches in the page (this WebView doesn't hand keys on)
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
        // With a page behind it, back is consumed inside the page: exactly one goBack, and the
        // screen keeps running.
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(agreement.isFinishing());
    }

    @Test
    public void textSizeSeekBarChangesPreviewAtOnceAndIsStored() throws Exception {
        TextActivity text = start(new Intent(app(), TextActivity.class));
        // The seek bar's progress is the ordinal of the stored size, NORMAL by default.
        assertEquals(TextSizeUtil.TextSize.NORMAL.ordinal(), text.seekBar.getProgress());
        // Dragging across the whole width reaches the last step. The asserts expect EXTRA_LARGE
        // with a 26px title and 22px body, applied at once and stored, without leaving the screen.
        swipe(text, text.seekBar, 0, 0.5f, 1, 0.5f);
        assertFalse(text.isFinishing());
        assertEquals(26f, text.text_title.getTextSize(), 0.1f);
        assertEquals(22f, text.text_connent.getTextSize(), 0.1f);
        assertEquals(TextSizeUtil.TextSize.EXTRA_LARGE, TextSizeUtil.getInstance().getCurrentSize(app()));
    }
}
