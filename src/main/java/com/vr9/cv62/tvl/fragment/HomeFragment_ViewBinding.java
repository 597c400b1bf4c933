/*
 * Connects HomeFragment to its inflated layout for ButterKnife. The constructor looks up each view
 * by id, casts it to the declared type and stores it in the matching public field of the target.
 * It also sends cl_go's clicks to target.onViewClicked through a DebouncingOnClickListener. unbind
 * reverses this: it nulls the fields, removes the click listener and drops the target, so a second
 * call throws.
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

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public View clGoView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing from the
    // layout or the view has another type.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_go, "field 'cl_go' and method 'onViewClicked'");
    target.cl_go = Utils.castView(view, R.id.cl_go, "field 'cl_go'", ConstraintLayout.class);
    // Kept so unbind can still reach this view and detach its listener after the target's cl_go
    // field has been nulled.
    clGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.cl_go = null;
    target.tv_app_name = null;
    target.tv_title = null;
    target.banner_view = null;
    target.iv_bottom = null;

    // The listener captures target, so removing it stops later clicks from reaching a fragment
    // whose view fields are now null.
    clGoView.setOnClickListener(null);
    clGoView = null;
  }
}
