/*
 * Builds each banner page as a centred image view showing the asset named after the item's name
 * plus ".png", loaded through ImageUrlHelper.getBitmap.
 */
package app.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.bean.HomeDrawData;
import com.vr9.cv62.tvl.bean.HomeMbData;

import app.preview.ImageUrlHelper;

/**
 * Makes one banner page a template or frame set: its cover, the asset "<name>.png".
 */
public class BannerAdapter implements Banner.HolderCreator {

    @Override
    public View createView(Context context, int position, Object data) {
        // The data must be a HomeMbData or a HomeDrawData, because anything that is not HomeMbData
        // is cast to HomeDrawData. For example, the name "summer" shows the asset "summer.png".
        String name = data instanceof HomeMbData ? ((HomeMbData) data).getName() : ((HomeDrawData) data).getName();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A missing asset gives a null bitmap, which leaves the page without an image.
        imageView.setImageBitmap(ImageUrlHelper.getBitmap(context, name + ".png"));
        return imageView;
    }
}
