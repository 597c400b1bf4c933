/*
 * Wires TabTwoFragment's fields to views found in the source layout and routes cl_go clicks to
 * onViewClicked through a debouncing listener. The constructor fills every field. unbind reverses
 * this by nulling the fields and detaching the click listener, and it may run only once.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hanks.htextview.scale.ScaleTextView;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;

public class TabTwoFragment_ViewBinding implements Unbinder {
  public TabTwoFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's cl_go field has been nulled.
   */
  public View clGoView;

  @UiThread
  public TabTwoFragment_ViewBinding(final TabTwoFragment target, View source) {
    this.target = target;

    // Each description string names the field in the error ButterKnife raises when a required view
    // id is missing from the layout.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cl_go, "field 'cl_go' and method 'onViewClicked'");
    target.cl_go = Utils.castView(view, R.id.cl_go, "field 'cl_go'", ConstraintLayout.class);
    clGoView = view;
    // Debouncing drops further clicks that arrive before the first one is handled on the main
    // thread, on top of the fragment's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", ScaleTextView.class);
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabTwoFragment target = this.target;
    // A second unbind fails here instead of nulling fields of a fragment that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.cl_go = null;
    target.tv_app_name = null;
    target.tv_title = null;
    target.banner_view = null;
    target.iv_bottom = null;

    clGoView.setOnClickListener(null);
    clGoView = null;
  }
}
