/*
 * Shows a dialog that either plays a rewarded full-screen video or reports a cancel, and turns the
 * ad library's callbacks into one DialogCallback answer. It also has a network check for callers.
 */
package app.preview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;

/**
 * Offers a rewarded video; the callback learns whether it was watched to its end.
 */
public class AdDialogHelper {

    public static void showAdDialog(Activity activity, String title, boolean cancelable, DialogCallback callback) {
        // The positive button starts the video, and the negative button calls onClose. When the
        // dialog is cancelable, closing it with back or an outside tap calls neither callback.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setCancelable(cancelable)
                .setPositiveButton("观看视频", (dialog, which) -> playRewardVideo(activity, callback))
                .setNegativeButton("取消", (dialog, which) -> callback.onClose())
                .show();
    }

    public static void playRewardVideo(Activity activity, DialogCallback callback) {
        // A one-element array stands in for a flag the anonymous callback can change, since
        // captured locals must be effectively final. It starts false, so closing before the reward
        // is reached reports false.
        boolean[] rewarded = {false};
        BFYAdMethod.showFullScreenVideoAd(activity, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
            @Override
            public void OnClose() {
                // The result is reported only when the video closes, so a reward shown earlier is
                // carried to this point through rewarded[0].
                callback.onResult(rewarded[0]);
            }

            @Override
            public void onRewardSuccessShow() {
                rewarded[0] = true;
            }

            @Override
            public void error(boolean b, String s, int i) {
                // Any ad error counts as not rewarded.
                callback.onResult(false);
            }
        });
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which is treated as not connected.
        return info != null && info.isConnected();
    }
}
