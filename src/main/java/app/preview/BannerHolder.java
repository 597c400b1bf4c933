/*
 * Scales each banner page from full size at the centre down to 85% at one page away or more.
 */
package app.preview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks the banner pages beside the centred one.
 */
public class BannerHolder implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        // For example, position 0 gives 1, 0.5 gives 0.925, and 1 or -2 gives 0.85, because the
        // distance is capped at 1.
        float scale = 1f - Math.min(Math.abs(position), 1f) * 0.15f;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
