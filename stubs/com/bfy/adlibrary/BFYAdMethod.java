// Stand-in for the maker's ad SDK (no ad network here): the video counts as shown to its end,
// so the reward is reported, then the close.
package com.bfy.adlibrary;

import android.app.Activity;
import android.util.Log;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;

public class BFYAdMethod {

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        Log.i("BFYAdMethod", "full-screen video on " + activity.getLocalClassName());
        callback.onRewardSuccessShow();
        callback.OnClose();
    }
}
