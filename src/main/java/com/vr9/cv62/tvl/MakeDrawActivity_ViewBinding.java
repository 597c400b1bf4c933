/*
 * Binds a MakeDrawActivity to its inflated layout. The constructor looks up six views by id,
 * stores them in the activity's fields, and routes clicks on the save area and the back button to
 * the activity's onViewClicked. It keeps those two clickable views itself so that unbind can
 * detach their listeners later. unbind is valid once, after construction.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MakeDrawActivity_ViewBinding implements Unbinder {
  public MakeDrawActivity target;

  public View saveView;

  public View backView;

  @UiThread
  public MakeDrawActivity_ViewBinding(final MakeDrawActivity target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // The save area is both a field and a click target, so it is found once as a plain View and
    // then cast. The description string names both uses in Butter Knife's error if the id is
    // absent or has another type.
    view = Utils.findRequiredView(source, R.id.cl_save, "field 'cl_save' and method 'onViewClicked'");
    target.cl_save = Utils.castView(view, R.id.cl_save, "field 'cl_save'", ConstraintLayout.class);
    saveView = view;
    // The debouncing listener drops a repeat tap that arrives before the main thread has handled
    // the previous one, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tv_img_num = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tv_img_num'", TextView.class);
    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeDrawActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws here rather than nulling
    // fields of an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.cl_save = null;
    target.tv_save = null;
    target.mViewPager = null;
    target.tv_img_num = null;
    target.iv_bottom = null;

    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
