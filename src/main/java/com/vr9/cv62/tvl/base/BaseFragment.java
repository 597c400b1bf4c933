/*
 * Abstract base fragment that inflates the subclass's layout and then runs finishCreateView from
 * initBaseView. It repeats the activity base's helpers with state of its own: a separate static
 * click timestamp, touch-scale effects, click binding through the host activity, and the
 * "screenTopH" height cache it shares with BaseActivity through preferences. Event handling keeps
 * a single listener. createEventBus registers the fragment on the default EventBus and stores that
 * listener, onMessageEvent forwards main-thread events to it, and onDestroy unregisters.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import f.j.a.b;
import com.vr9.cv62.tvl.util.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends BFYBaseFragment {

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void initBaseView(Bundle bundle) {
        finishCreateView(bundle);
    }


    public static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // Same 500 ms rule as BaseActivity.isFastClick, but it checks this class's own static
        // timestamp, so an activity click does not throttle a fragment click.
        if (Math.abs(currentTime - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.98f).scaleY(0.98f).setDuration(50).start();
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
     * Works like addScaleTouch but shrinks to 99%, and each press also posts a restore 500 ms
     * later on the touching thread's looper. The view therefore regains full size even if this
     * listener never sees ACTION_UP.
     */
    public void addScaleTouch2(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.99f).scaleY(0.99f).setDuration(50).start();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                                }
                            }
                        }, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }

    public void addClick(@IdRes int[] ids, ClickListener clickListener) {
        for (int id : ids) {
            // Ids are looked up in the host activity's hierarchy, so the fragment must be attached
            // (requireActivity throws otherwise) and its views must already be in that hierarchy.
            requireActivity().findViewById(id).setOnClickListener(clickListener::onClick);
        }
    }

    public interface ClickListener {
        void onClick(View view);
    }

    public OnEventBusListener onEventBusListener;


    /**
     * Only the first call registers and stores its listener, and later calls are ignored. Since
     * registration and assignment happen together, onEventBusListener is set whenever an event can
     * arrive.
     */
    public void createEventBus(OnEventBusListener ListenerBus) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            onEventBusListener = ListenerBus;
        }
    }

    /**
     * Static here, unlike BaseActivity's instance method; it still reaches every registered
     * activity and fragment.
     */
    public static void postEventBus(int messageName, Object messageExtra) {
        EventBus.getDefault().post(new MessageEvent(messageName, messageExtra));
    }

    /**
     * Dark status-bar icons on the color_ffffff_100 color, with content fitted below the system
     * bars.
     */
    public void setBarForBlack() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_ffffff_100)
                .fitsSystemWindows(true)
                .init();
    }

    public void setStatusHeight(View view) {
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(layoutParams);
        } else {
            b.b().a(requireActivity());
            // Reads and fills the same "screenTopH" key as BaseActivity, so whichever measures
            // first fixes the height for both; a stored 10 dp fallback is also above 0 and is
            // never measured again.
            b.b().a(requireActivity(), data -> {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (data.a && data.b.size() > 0) {
                    layoutParams.height = data.b.get(0).bottom;
                    PreferenceUtil.put("screenTopH", layoutParams.height);
                } else {
                    PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10f));
                    layoutParams.height = SizeUtils.dp2px(10f);
                }
                view.setLayoutParams(layoutParams);
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until onDestroy, not onDestroyView, so events that arrive while the
        // view is gone still reach the listener.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        onEventBusListener.onMessageEvent(messageEvent);
    }

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent messageEvent);
    }
}
