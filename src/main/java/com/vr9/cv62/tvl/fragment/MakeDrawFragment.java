/*
 * Shows a drawing item: a main picture with a preview image laid over it, at a spot given as
 * fractions of the picture view's size. The DrawItem comes in through the constructor,
 * finishCreateView calls loadImages, and getPhotoLayout exposes cl_photo to the caller.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.HomeDrawData;

import com.bumptech.glide.Glide;

public class MakeDrawFragment extends BaseFragment {

    @BindView(R.id.iv_image)
    public ImageView iv_image;
    @BindView(R.id.iv_preview)
    public ImageView iv_preview;
    @BindView(R.id.cl_photo)
    public ConstraintLayout cl_photo;
    /**
     * Null when the fragment was made through the no-argument constructor; loadImages then shows
     * nothing.
     */
    public HomeDrawData.DrawItem drawItem;

    public MakeDrawFragment() {

    }

    public MakeDrawFragment(HomeDrawData.DrawItem drawItem) {
        this.drawItem = drawItem;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_make_draw;
    }

    @Override
    public void finishCreateView(Bundle state) {
        loadImages();
    }


    public final void loadImages() {
        if (drawItem == null) return;
        if (!isAdded()) return;
        Glide.with(requireContext())
                .load(drawItem.getUrl())
                .into(iv_image);
        // Deferred with post because iv_image's width and height are only known after layout; read
        // earlier, they could be 0.
        iv_image.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                int width = iv_image.getWidth();
                int height = iv_image.getHeight();
                // The cast requires iv_preview's parent to be a ConstraintLayout.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_preview.getLayoutParams();
                // Size and top-left offset are fractions of iv_image's own bounds. With a 1000×800
                // view, width 0.4 and x 0.25 give a 400 px wide preview placed 250 px from the
                // left.
                params.width = (int) (width * drawItem.getWidth());
                params.height = (int) (height * drawItem.getHeight());
                params.setMargins((int) (width * drawItem.getX()), (int) (height * drawItem.getY()), 0, 0);
                iv_preview.setLayoutParams(params);
                Glide.with(requireContext())
                        .load(drawItem.getPreviewUrl())
                        .into(iv_preview);
            }
        });
    }

    public View getPhotoLayout() {
        return cl_photo;
    }
}
