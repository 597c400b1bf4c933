package com.vr9.cv62.tvl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Steps a person takes through the app, shared by the tests.
 */
public class Flow {

    /**
     * Starts the app from its launcher and returns the page the launcher hands over to.
     */
    public static MainActivity startApp() throws Exception {
        BaseActivity.lastClickTime = 0;
        BaseFragment.lastClickTime = 0;
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = AppHost.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return (MainActivity) next(splash);
    }

    public static Activity next(Activity from) throws Exception {
        return AppHost.launch(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Lets time pass in steps, so posted work and Glide's background loads both finish.
     */
    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    public static void clickDialog(int button) throws InterruptedException {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle(600);
    }

    /**
     * The latest toast's text, also for utilcodex's toasts, which bring their own view.
     */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
