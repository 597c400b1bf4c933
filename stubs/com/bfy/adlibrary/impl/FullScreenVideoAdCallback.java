// Stand-in for the maker's ad SDK callback (no ad network here).
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void OnClose();

    void onRewardSuccessShow();

    void error(boolean b, String s, int i);
}
