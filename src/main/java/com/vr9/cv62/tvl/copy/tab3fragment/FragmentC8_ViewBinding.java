/*
 * Looks up FragmentC8's screen image and three cards, and sends clicks on all three cards through
 * one shared debouncing listener to onViewClicked. unbind detaches those listeners and nulls the
 * fields, and may run only once.
 */
package com.vr9.cv62.tvl.copy.tab3fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

/**
 * Binds FragmentC8's views and routes clicks on its three cards to onViewClicked.
 */
public class FragmentC8_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run.
   */
  public FragmentC8 target;

  @UiThread
  public FragmentC8_ViewBinding(final FragmentC8 target, View source) {
    this.target = target;

    // One listener instance serves all three cards. onViewClicked tells them apart by the clicked
    // view.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // A missing view or one of another type throws, and this description appears in the error
    // message.
    target.cl_function_one = Utils.findRequiredViewAsType(source, R.id.cl_function_one, "field 'cl_function_one' and method 'onViewClicked'", ConstraintLayout.class);
    target.cl_function_one.setOnClickListener(listener);
    target.cl_function_two = Utils.findRequiredViewAsType(source, R.id.cl_function_two, "field 'cl_function_two' and method 'onViewClicked'", ConstraintLayout.class);
    target.cl_function_two.setOnClickListener(listener);
    target.cl_function_three = Utils.findRequiredViewAsType(source, R.id.cl_function_three, "field 'cl_function_three' and method 'onViewClicked'", ConstraintLayout.class);
    target.cl_function_three.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentC8 target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are removed before the fields are nulled, because these fields are the only
    // way to reach the views.
    target.cl_function_one.setOnClickListener(null);
    target.cl_function_two.setOnClickListener(null);
    target.cl_function_three.setOnClickListener(null);
    target.iv_screen = null;
    target.cl_function_one = null;
    target.cl_function_two = null;
    target.cl_function_three = null;
  }
}
