/*
 * Keeps the single loading dialog in a static field, so any caller can dismiss the one that is
 * showing.
 */
package app.preview;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * One loading dialog at a time, shown with a message until dismissLoading.
 */
public class LoadingDialog {
    public static AlertDialog dialog;

    public static void showLoading(Activity activity, String message) {
        // Any earlier dialog is closed first, so at most one stays open.
        dismissLoading();
        dialog = new AlertDialog.Builder(activity).setMessage(message).setCancelable(false).show();
    }

    public static void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was no longer showing.
        dialog = null;
    }
}
