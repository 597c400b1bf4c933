// Stand-in for a notch-screen helper (not served by any registry): it lets the window use the
// display cutout and reports the cutout's rectangles from the window's insets.
package f.j.a;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * a(activity) opens short-edge cutouts to the window from Android 9; a(activity, callback) answers
 * via a decor-view post, with false and no rectangles without one.
 */
public class b {
    public static final b instance = new b();

    public interface c {
        void a(d data);
    }

    public static class d {
        public boolean a;
        public List<Rect> b = new ArrayList<>();
    }

    public static b b() {
        return instance;
    }

    public void a(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    public void a(Activity activity, c callback) {
        View decor = activity.getWindow().getDecorView();
        decor.post(() -> {
            d data = new d();
            WindowInsets insets = decor.getRootWindowInsets();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && insets != null && insets.getDisplayCutout() != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                data.a = true;
                data.b = cutout.getBoundingRects();
            }
            callback.a(data);
        });
    }
}
