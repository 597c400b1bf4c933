/*
 * Reads the launch type from the intent into App.launchType, then replaces itself with
 * MainActivity.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;

import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * The launcher: records how the app was started ("launchType", 1 from the notification) and hands
 * over to MainActivity.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A normal launch has no extra and records 0. The notification sets 1.
        App.launchType = getIntent().getIntExtra("launchType", 0);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }
}
