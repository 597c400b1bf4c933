/*
 * Connects a MakeMbActivity to its layout. The constructor fills six view fields by id and sends
 * taps on the save area and the back button to onViewClicked. Both clickable views are also kept
 * here, because unbind needs them to remove the listeners. unbind may be called once, only after
 * construction.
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

public class MakeMbActivity_ViewBinding implements Unbinder {
  public MakeMbActivity target;

  public View saveView;

  public View backView;

  @UiThread
  public MakeMbActivity_ViewBinding(final MakeMbActivity target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // The save area is looked up once as a View because it serves as a field and as a click
    // source. The cast then checks its type, and the description string labels both roles in the
    // failure message.
    view = Utils.findRequiredView(source, R.id.cl_save, "field 'cl_save' and method 'onViewClicked'");
    target.cl_save = Utils.castView(view, R.id.cl_save, "field 'cl_save'", ConstraintLayout.class);
    saveView = view;
    // A debouncing listener ignores a second tap that arrives before the main thread has processed
    // the first.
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
    MakeMbActivity target = this.target;
    // Nulling target first means a repeated unbind fails here instead of clearing fields of an
    // activity that is already released.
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
