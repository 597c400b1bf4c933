/*
 * Shows a dialog that, on confirm, opens the system notification settings page for this app's
 * package. Cancel only closes the dialog.
 */
package app.preview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

/**
 * Asks the user to switch the app's notifications on.
 */
public class NotifyUtils {

    public static void showOpenNotifyDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("开启通知")
                .setMessage("开启通知，及时获取制作提醒")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())))
                .show();
    }
}
