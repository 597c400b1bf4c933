/*
 * Application class that keeps a static reference to itself, starts the utility library and sets
 * the crash reporter's server URL. Its static fields carry launch state between screens.
 */
package com.vr9.cv62.tvl.application;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.vr9.cv62.tvl.R;

/**
 * launchType is how the app was launched (0 normal, 1 from the notification); hasUpdate is set when
 * an update is available.
 */
public class App extends Application {
    public static int launchType;
    public static boolean hasUpdate;
    /**
     * Assigned in onCreate, so it is null before the application is created.
     */
    public static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored first, so code started by the calls below can already reach it.
        instance = this;
        Utils.init(this);
        // The server URL comes from a string resource.
        CrashReport.setServerUrl(getString(R.string.bugly_server_url));
    }
}
