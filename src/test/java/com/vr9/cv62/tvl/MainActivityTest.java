/*
 * Robolectric tests of the main page reached from the launcher. They cover tab switching and the
 * double back press to exit, the events logged at start, the notification prompt, the keep-alive
 * notification loop, opening a URL from a notification tap, the update and privacy markers, and
 * the close event. Remote config values are set with BFYConfig.receive before the app starts.
 * Notification checks read the shadow NotificationManager, and time moves forward through the main
 * looper's idleFor instead of real sleeps.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

import app.main.common.core.SettingDefaults;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensHomeTabsSwitchAndBackTwiceExits() throws Exception {
        MainActivity main = Flow.startApp();
        Flow.idle(500);
        assertEquals("模板相机", main.homeFragment.tv_app_name.getText().toString());
        assertTrue(main.homeFragment.isVisible());

        // Switching a tab must show only its fragment, check its button and show only its tab
        // marker; the other tabs' markers become INVISIBLE.
        main.findViewById(R.id.rl_main_two).performClick();
        Flow.idle(600);
        assertTrue(main.tabTwoFragment.isVisible());
        assertFalse(main.homeFragment.isVisible());
        assertTrue(main.rbt_main_two.isChecked());
        assertFalse(main.rbt_main_home.isChecked());
        assertEquals(View.VISIBLE, main.v_tap_two.getVisibility());
        assertEquals(View.INVISIBLE, main.v_tap_home.getVisibility());

        main.findViewById(R.id.rl_main_setting).performClick();
        Flow.idle(600);
        assertTrue(main.settingFragment.isVisible());
        assertFalse(main.tabTwoFragment.isVisible());
        assertTrue(main.rbt_main_setting.isChecked());
        assertEquals(View.VISIBLE, main.v_tap_setting.getVisibility());
        assertEquals(View.INVISIBLE, main.v_tap_two.getVisibility());

        // The same key event is sent twice: the first press only shows a toast and leaves the page
        // open.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.press_exit_again), Flow.toast());
        assertFalse(main.isFinishing());
        Flow.idle(1000);
        // The second press comes after 1000 ms of looper time and still finishes the page.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    /**
     * Advances the main looper's clock in one jump, running every posted task that falls due
     * within it, in order.
     */
    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void normalStartPlaysTheFullScreenVideo() throws Exception {
        Flow.startApp();
        // The first two messages logged under the "AppConfig" tag, in this order.
        assertEquals("006-1.30600.0-new2", ShadowLog.getLogsForTag("AppConfig").get(0).msg);
        assertEquals("007-1.30600.0-new3", ShadowLog.getLogsForTag("AppConfig").get(1).msg);
    }

    @Test
    public void notificationPromptShowsOnceAndOpensSettings() throws Exception {
        // With notifications turned off, the start shows a prompt whose positive button opens this
        // app's notification settings.
        notifications().setNotificationsEnabled(false);
        MainActivity main = Flow.startApp();
        Flow.idle(300);
        Flow.clickDialog(AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        Flow.startApp();
        Flow.idle(600);
        // Shown dialogs add up over the whole test, so a count of one means the second start
        // showed no new prompt.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
    }

    @Test
    public void keepAliveSwitchStartsAndStopsTheNotificationLoop() throws Exception {
        MainActivity main = Flow.startApp();
        main.findViewById(R.id.rl_main_setting).performClick();
        Flow.idle(600);
        // The settings view has a 0xFFF6F6F6 colour background and shows "V1.0" in its third
        // child.
        assertEquals(0xFFF6F6F6, ((android.graphics.drawable.ColorDrawable) main.settingFragment.settingView.getBackground()).getColor());
        assertEquals("V1.0", ((android.widget.TextView) main.settingFragment.settingView.getChildAt(2)).getText().toString());
        main.settingFragment.settingView.keepAliveSwitch.setChecked(true);
        // At 4900 ms no notification exists yet; one more second passes the five-second mark and
        // the first one is posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(0, notifications().size());
        wait(1);
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals(SettingDefaults.text, notification.extras.getString(Notification.EXTRA_TEXT));
        // After cancelAll the loop posts again within 40 s, so a cancelled notification does not
        // stay gone.
        manager().cancelAll();
        wait(40);
        assertEquals(1, notifications().size());
        // With the switch off, 90 s pass without any notification.
        main.settingFragment.settingView.keepAliveSwitch.setChecked(false);
        manager().cancelAll();
        wait(90);
        assertEquals(0, notifications().size());
        main.settingFragment.settingView.keepAliveSwitch.setChecked(true);
        // Destroying the page with the switch on also stops the loop: nothing appears in the next
        // 90 s.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        wait(90);
        assertEquals(0, notifications().size());
    }

    /**
     * Turns keep-alive on, waits five seconds for the first notification, launches the intent
     * saved in its PendingIntent and follows to the MainActivity that launch starts.
     */
    static MainActivity tapNotification(MainActivity main) throws Exception {
        main.findViewById(R.id.rl_main_setting).performClick();
        Flow.idle(600);
        main.settingFragment.settingView.keepAliveSwitch.setChecked(true);
        wait(5);
        Intent tap = shadowOf(notifications().getAllNotifications().get(0).contentIntent).getSavedIntent();
        return (MainActivity) Flow.next(AppHost.launch(tap));
    }

    @Test
    public void notificationTapOpensTheNotifyUrl() throws Exception {
        // With a notifyUrl set, the page opened from the tap starts a UrlActivity that loads that
        // URL into its WebView.
        BFYConfig.receive("notifyUrl", "https://127.0.0.1/news");
        MainActivity opened = tapNotification(Flow.startApp());
        UrlActivity page = (UrlActivity) Flow.next(opened);
        assertEquals("https://127.0.0.1/news", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());

        // With an empty notifyUrl, the opened page starts nothing further.
        BFYConfig.receive("notifyUrl", "");
        assertNull(shadowOf(tapNotification(Flow.startApp())).getNextStartedActivity());
    }

    @Test
    public void updateMarkAndPrivacyDot() throws Exception {
        // updateVersion "2" shows the update mark and keeps the privacy dot INVISIBLE; "1" makes
        // the mark GONE and the dot VISIBLE.
        BFYConfig.receive("updateVersion", "2");
        BFYConfig.receive("PrivacyPolicy", "v2");
        MainActivity main = Flow.startApp();
        assertEquals(View.VISIBLE, main.iv_new_update.getVisibility());
        assertEquals(View.INVISIBLE, main.viewTag.getVisibility());

        BFYConfig.receive("updateVersion", "1");
        main = Flow.startApp();
        assertEquals(View.GONE, main.iv_new_update.getVisibility());
        assertEquals(View.VISIBLE, main.viewTag.getVisibility());
        main.findViewById(R.id.rl_main_setting).performClick();
        Flow.idle(600);
        // After the privacy row is tapped, the dot is checked once more after a pause and resume,
        // and by then it must be GONE.
        main.settingFragment.settingView.privacyRow.performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(View.GONE, main.viewTag.getVisibility());
    }

    @Test
    public void closeEventFinishesEveryPage() throws Exception {
        MainActivity main = Flow.startApp();
        // The PrecautionsActivity is built on its own, outside the launcher path.
        PrecautionsActivity other = Robolectric.buildActivity(PrecautionsActivity.class).setup().get();
        // Event code 1 must finish both open pages.
        main.postEventBus(1, null);
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }
}
