/*
 * Hosts three tab fragments in one container and keeps currentTab, the radio buttons and the tab
 * indicator views in step. initView marks whether an update is available, installs the first tab,
 * acts on how the app was launched and registers an event-bus listener. That listener starts or
 * stops a self-repeating notification Runnable on handler. The activity also exits only on a
 * second Back press within two seconds, refreshes the privacy-policy marker on resume, and checks
 * notification permission once, after a delay.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.fragment.TabTwoFragment;

import app.preview.AppConfig;
import app.preview.NotifyUtils;
import app.preview.NotificationSender;
import com.vr9.cv62.tvl.util.event.MessageEvent;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity {
    @BindView(R.id.rbt_main_home)
    public RadioButton rbt_main_home;
    @BindView(R.id.rbt_main_two)
    public RadioButton rbt_main_two;
    @BindView(R.id.rbt_main_setting)
    public RadioButton rbt_main_setting;
    @BindView(R.id.v_tap_home)
    public View v_tap_home;
    @BindView(R.id.v_tap_two)
    public View v_tap_two;
    @BindView(R.id.v_tap_setting)
    public View v_tap_setting;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    /**
     * These are created once per activity. createFragmentList puts them in index order 0, 1, 2,
     * which switchFragment and currentTab rely on.
     */
    public final HomeFragment homeFragment = new HomeFragment();
    public final TabTwoFragment tabTwoFragment = new TabTwoFragment();
    public final SettingFragment settingFragment = new SettingFragment();
    public FragmentManager fragmentManager;
    public ArrayList<Fragment> fragments;
    /**
     * Must always name the fragment now on screen, because switchFragment hides
     * fragments.get(currentTab) before showing the next one.
     */
    public int currentTab = 0;
    /**
     * Starts at 0, so the first Back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    public long lastBackPressTime;
    /**
     * Makes checkNotifyPermission do its work at most once per activity instance.
     */
    public boolean notifyChecked = false;

    public Handler handler = new Handler();

    public Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("hhc", "发送通知");
            NotificationSender.sendNotification(MainActivity.this);
            // Reposts itself, so after one post it fires every 40 seconds until removeCallbacks is
            // called in onDestroy or by event 2 or 3.
            handler.postDelayed(notifyRunnable, 40000);
        }
    };

    public final void initFragments() {
        fragments = createFragmentList();
        fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace puts the fragment at currentTab (0 at startup) into R.id.tb. switchFragment adds
        // the other tabs only when they are first selected.
        transaction.replace(R.id.tb, fragments.get(currentTab));
        transaction.commit();
        updateTabs(true, false, false);
    }

    public final void handleLaunchType() {
        // 0 is a normal start and shows the full-screen ad. 1 opens the URL stored under
        // "notifyUrl". Any other value does nothing.
        int type = App.launchType;
        if (type == 0) {
            Log.e("hhc", "用户正常启动进入");
            showFullScreenAd();
        } else if (type == 1) {
            Log.e("hhc", "用户点击通知进入");
            openUrl(PreferenceUtil.getString("notifyUrl", ""));
        }
        // Reset so that a later call treats the launch as a normal start.
        App.launchType = 0;
    }

    public final void checkNotifyPermission() {
        if (notifyChecked) return;
        notifyChecked = true;

        // If the stored flag is false, the check is skipped. The flag is written as false just
        // before the dialog is shown, so the dialog does not appear again while it stays false.
        if (!PreferenceUtil.getBoolean("allowNotify", true)) {
            return;
        }

        NotificationManagerCompat notification = NotificationManagerCompat.from(MainActivity.this);
        if (!notification.areNotificationsEnabled()) {
            PreferenceUtil.put("allowNotify", false);
            NotifyUtils.showOpenNotifyDialog(MainActivity.this);
        }
    }

    // 显示全屏视频广告
    public final void showFullScreenAd() {
        // VIP users skip the ad. Events are logged when the ad is requested and when the reward is
        // shown.
        if (!AppConfig.isVip()) {
            AppConfig.onEvent(MainActivity.this, "006-1.30600.0-new2");
            BFYAdMethod.showFullScreenVideoAd(MainActivity.this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void OnClose() {
                }

                @Override
                public void onRewardSuccessShow() {
                    AppConfig.onEvent(MainActivity.this, "007-1.30600.0-new3");
                }

                @Override
                public void error(boolean b, String s, int i) {

                }
            });
        }
    }

    public final void showUpdateTip() {
        viewTag.setVisibility(View.INVISIBLE);
        // The update badge takes viewTag's place. onResume leaves viewTag alone while
        // App.hasUpdate is true, so the badge is not overridden.
        iv_new_update.setVisibility(View.VISIBLE);
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        // 检查通知权限
        new Handler().postDelayed(this::checkNotifyPermission, 300);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        CrashReport.initCrashReport(App.getInstance(), "YOUR_BUGLY_APP_ID", false);

        // Both version strings are parsed as integers. For example, update "12" against app "10"
        // gives hasUpdate true. A non-numeric string throws NumberFormatException.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            App.hasUpdate = true;
        } else {
            App.hasUpdate = false;
        }

        if (App.hasUpdate) {
            showUpdateTip();
        }
        // initFragments runs before handleLaunchType, so the home tab is installed before any ad
        // or URL screen appears.
        initFragments();

        // 启动方式判断和处理
        handleLaunchType();

        registerEventBus();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(notifyRunnable);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A press more than 2000 ms after the last recorded one shows the toast and records
            // the time. A quicker press finishes the activity. For example, presses at 10000 and
            // 11500 ms exit. Returning true consumes Back either way.
            if (currentTime - lastBackPressTime > 2000) {
                Toast.makeText(this, getResources().getString(R.string.press_exit_again), Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!App.hasUpdate) {
            // viewTag is shown only when the server's PrivacyPolicy value differs from the one
            // stored locally.
            viewTag.setVisibility(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(PreferenceUtil.getString("PrivacyPolicy", "")) ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_main_two, R.id.rl_main_home, R.id.rl_main_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_main_two:
                switchFragment(1);
                updateTabs(false, true, false);
                currentTab = 1;
                break;
            case R.id.rl_main_home:
                switchFragment(0);
                updateTabs(true, false, false);
                currentTab = 0;
                break;
            case R.id.rl_main_setting:
                switchFragment(2);
                updateTabs(false, false, true);
                currentTab = 2;
                break;
        }
    }

    /**
     * Callers set exactly one flag to true. That tab's radio button is checked and its indicator
     * shown, while the other two indicators become INVISIBLE and still keep their space.
     */
    public final void updateTabs(boolean isHomeSelected, boolean isTwoSelected, boolean isSettingSelected) {
        rbt_main_home.setChecked(isHomeSelected);
        rbt_main_two.setChecked(isTwoSelected);
        rbt_main_setting.setChecked(isSettingSelected);

        v_tap_home.setVisibility(isHomeSelected ? View.VISIBLE : View.INVISIBLE);
        v_tap_two.setVisibility(isTwoSelected ? View.VISIBLE : View.INVISIBLE);
        v_tap_setting.setVisibility(isSettingSelected ? View.VISIBLE : View.INVISIBLE);
    }

    public ArrayList<Fragment> createFragmentList() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(tabTwoFragment);
        fragments.add(settingFragment);
        return fragments;
    }

    /**
     * Must run while currentTab still holds the old index, because that is the fragment hidden
     * here. Fragments are hidden and shown rather than replaced, so each keeps its state.
     * commitAllowingStateLoss lets the commit go through even after the state has been saved.
     */
    public final void switchFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment targetFragment = fragments.get(position);

        if (targetFragment.isAdded()) {
            transaction.hide(fragments.get(currentTab)).show(targetFragment);
        } else {
            transaction.hide(fragments.get(currentTab)).add(R.id.tb, targetFragment);
        }

        transaction.commitAllowingStateLoss();
        currentTab = position;
    }

    public final void openUrl(String url) {
        if (isFinishing()) return;
        // An empty URL does nothing. Otherwise the URL is stored under "myUrl" before UrlActivity
        // is started.
        if (!url.equals("")) {
            PreferenceUtil.put("myUrl", url);
            startActivity(new Intent(this, UrlActivity.class));
        }
    }

    public final void registerEventBus() {
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                // Message 2 only cancels the repeating notification. Message 3 cancels any pending
                // run and, for non-VIP users, starts it again after 5000 ms. Removing it first
                // keeps the Runnable from being queued twice.
                if (event.getMessage() == 2) {
                    if (handler != null)
                        handler.removeCallbacks(notifyRunnable);
                } else if (event.getMessage() == 3) {
                    if (handler != null) {
                        handler.removeCallbacks(notifyRunnable);
                        if (!AppConfig.isVip()) {
                            handler.postDelayed(notifyRunnable, 5000);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }
}
