/*
 * Saves the remote "notifyUrl" to preferences and posts notification 1 on the "keepAlive" channel.
 * Tapping it opens SplashActivity with launchType 1, where that value is handed on through
 * App.launchType.
 */
package app.preview;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SplashActivity;

import app.main.common.core.SettingDefaults;

/**
 * Posts the keep-alive notification; tapping it starts the app with launch type 1, which opens the
 * remote "notifyUrl".
 */
public class NotificationSender {

    public static void sendNotification(Activity activity) {
        // The URL is stored before posting, so the latest remote value is the one read after the
        // tap. A missing parameter stores "".
        PreferenceUtil.put("notifyUrl", BFYConfig.getOtherParamsForKey("notifyUrl", ""));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from Android O onward. Creating the same channel id again on later
            // calls does not add a second channel.
            manager.createNotificationChannel(new NotificationChannel("keepAlive", "保活", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(activity, SplashActivity.class).putExtra("launchType", 1);
        // FLAG_UPDATE_CURRENT makes a pending intent already held under request code 1 take this
        // intent's extras. FLAG_IMMUTABLE is required on newer Android versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Id 1 replaces any earlier notification from this method instead of stacking. Auto-cancel
        // removes it when tapped.
        manager.notify(1, new NotificationCompat.Builder(activity, "keepAlive")
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(AppUtils.getAppName())
                .setContentText(SettingDefaults.text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
