/*
 * Binds MainActivity's views by id from a source view into its public fields and routes clicks on
 * the three tab containers to onViewClicked through debouncing listeners. unbind undoes both
 * steps: it nulls the fields and detaches the listeners. It may be called only once per binding.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the bindings as cleared.
     */
    public MainActivity target;

    /**
     * These hold the clicked containers so unbind can detach their listeners. The activity has no
     * fields for them.
     */
    public View rlMainTwoView;
    public View rlMainHomeView;
    public View rlMainSettingView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw if the id is missing from source or the view has a
        // different type. The string names the field in that error.
        target.rbt_main_home = Utils.findRequiredViewAsType(source, R.id.rbt_main_home, "field 'rbt_main_home'", RadioButton.class);
        target.rbt_main_two = Utils.findRequiredViewAsType(source, R.id.rbt_main_two, "field 'rbt_main_two'", RadioButton.class);
        target.rbt_main_setting = Utils.findRequiredViewAsType(source, R.id.rbt_main_setting, "field 'rbt_main_setting'", RadioButton.class);
        target.v_tap_home = Utils.findRequiredView(source, R.id.v_tap_home, "field 'v_tap_home'");
        target.v_tap_two = Utils.findRequiredView(source, R.id.v_tap_two, "field 'v_tap_two'");
        target.v_tap_setting = Utils.findRequiredView(source, R.id.v_tap_setting, "field 'v_tap_setting'");
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);

        View rlMainTwo = Utils.findRequiredView(source, R.id.rl_main_two, "method 'onViewClicked'");
        rlMainTwoView = rlMainTwo;
        // The debouncing listener ignores a click that arrives before the main thread has
        // re-enabled clicks after the previous one. All three containers share the one
        // onViewClicked, which tells them apart by view id.
        rlMainTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View rlMainHome = Utils.findRequiredView(source, R.id.rl_main_home, "method 'onViewClicked'");
        rlMainHomeView = rlMainHome;
        rlMainHome.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View rlMainSetting = Utils.findRequiredView(source, R.id.rl_main_setting, "method 'onViewClicked'");
        rlMainSettingView = rlMainSetting;
        rlMainSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws instead of failing silently on the nulled fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rbt_main_home = null;
        target.rbt_main_two = null;
        target.rbt_main_setting = null;
        target.v_tap_home = null;
        target.v_tap_two = null;
        target.v_tap_setting = null;
        target.viewTag = null;
        target.iv_new_update = null;

        // Detaching the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        rlMainTwoView.setOnClickListener(null);
        rlMainTwoView = null;

        rlMainHomeView.setOnClickListener(null);
        rlMainHomeView = null;

        rlMainSettingView.setOnClickListener(null);
        rlMainSettingView = null;
    }
}
