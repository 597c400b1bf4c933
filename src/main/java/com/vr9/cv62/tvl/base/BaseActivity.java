/*
 * Abstract base activity: subclasses supply a layout through getLayout, which getBaseLayout hands
 * to the BFYBaseActivity base. They set themselves up in initView, which initBaseView runs after
 * the window flags and before the status bar is styled. Each activity registers once on the
 * default EventBus and keeps a list of listeners that onMessageEvent calls in order; it
 * unregisters in onDestroy. The static lastClickTime throttles clicks across every subclass, and
 * the status-bar height is cached in preferences under "screenTopH".
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.SplashActivity;

import app.preview.AppConfig;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import f.j.a.b;
import com.vr9.cv62.tvl.util.event.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BFYBaseActivity {

    @LayoutRes
    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public int getBaseLayout() {
        return getLayout();
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //禁止截屏
        if (!AppConfig.isScreenshotAllowed()) {
            // FLAG_SECURE blocks screenshots and screen recording of this window, and it is added
            // only when AppConfig reports that screenshots are not allowed.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Because initView runs before the close listener below is added, any listener a subclass
        // registers here sits earlier in onEventBusListeners and sees message 1 before the
        // activity finishes.
        initView(savedInstanceState);
        getSwipeBackLayout();
        // MainActivity gets the white bar style; every other activity hides the status bar of its
        // window.
        if (this instanceof MainActivity) {
            setBarForWhite();
        } else {
            ImmersionBar.hideStatusBar(getWindow());
        }
        // Posting message 1, for example postEventBus(1, null), finishes every registered
        // BaseActivity except SplashActivity and its subclasses.
        createEventBus((MessageEvent messageEvent) -> {
            //关闭页面相关事件
            if (messageEvent.getMessage() == 1 && !(this instanceof SplashActivity)) {
                finish();
            }
        });
    }

    public static long lastClickTime;

    /**
     * Returns true within 500 ms of the last accepted click, and only accepted calls move the
     * timestamp. With a click accepted at 1000 ms, a call at 1300 returns true and keeps 1000,
     * while a call at 1600 returns false and stores 1600. Math.abs also counts a clock step back
     * of under 500 ms as fast.
     */
    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Returning false leaves the event unconsumed, so the view's own click listener still fires
     * after the 97% press shrink.
     */
    public void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.97f).scaleY(0.97f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Every id must resolve to a view in this activity's content, since the lookup result is used
     * directly; one ClickListener serves all ids and tells them apart by the view it receives.
     */
    public void addClick(@IdRes int[] ids, ClickListener clickListener) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(clickListener::onClick);
        }
    }

    /**
     * Uses the cached height under "screenTopH" once one above 0 is stored; otherwise the callback
     * measures it, falling back to SizeUtils.dp2px(10f).
     */
    public void setStatusHeight(View view) {
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(layoutParams);
        } else {
            b.b().a(this);
            b.b().a(this, data -> {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (data.a && data.b.size() > 0) {
                    layoutParams.height = data.b.get(0).bottom;
                    PreferenceUtil.put("screenTopH", layoutParams.height);
                } else {
                    // The fallback is cached too (30 px at density 3), and because it is above 0,
                    // later calls take the cached branch without measuring again.
                    PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10f));
                    layoutParams.height = SizeUtils.dp2px(10f);
                }
                view.setLayoutParams(layoutParams);
            });

        }
    }


    public interface ClickListener {
        void onClick(View view);
    }

    public ArrayList<OnEventBusListener> onEventBusListeners = new ArrayList<>();

    /**
     * The isRegistered check matters because EventBus throws when the same subscriber registers
     * twice; later calls only append their listener.
     */
    public void createEventBus(OnEventBusListener ListenerBus) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onEventBusListeners.add(ListenerBus);
    }

    public void postEventBus(int messageName, Object messageExtra) {
        EventBus.getDefault().post(new MessageEvent(messageName, messageExtra));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so listeners may touch views; the size is reread on each pass,
     * so a listener added during dispatch also runs for the current event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        for (int i = 0; i < onEventBusListeners.size(); i++) {
            onEventBusListeners.get(i).onMessageEvent(messageEvent);
        }
    }


    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent messageEvent);
    }
}
