// Stand-in for the maker's SDK remote config (its server can't be had): it keeps the values last
// received in preferences; receive() is where a server answer, a test or a try puts them.
package com.bafenyi.zh.bafenyilib.config;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;

public class BFYConfig {

    public static void receive(String key, String value) {
        PreferenceUtil.put("bfy_remote_" + key, value);
    }

    public static String getOtherParamsForKey(String key, String defValue) {
        return PreferenceUtil.getString("bfy_remote_" + key, defValue);
    }

    public static String getAppVersionCode() {
        return String.valueOf(AppUtils.getAppVersionCode());
    }

    public static String getUpdateVersion() {
        return getOtherParamsForKey("updateVersion", getAppVersionCode());
    }

    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }
}
