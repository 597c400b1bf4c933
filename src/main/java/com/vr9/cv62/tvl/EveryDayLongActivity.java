/*
 * Displays one image from the Intent extras "width", "height" and "src" at that width:height ratio
 * inside a ConstraintLayout, with a back button that closes the screen. On versions before Android
 * O, an image more than five times taller than wide is decoded and, if needed, scaled so its
 * height fits getMaxBitmapSize; otherwise the resource is set directly.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;
import app.preview.AppConfig;

@SuppressLint("NonConstantResourceId")
public class EveryDayLongActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_src)
    public ImageView iv_src;

    /**
     * 按宽高比显示图片，过长的图片在低版本上缩放到最大尺寸内再显示
     *
     * @param width      图片的宽
     * @param height     图片的高
     * @param drawableId 图片资源id
     */
    public final void showImage(int width, int height, int drawableId) {

        // The same params object is edited and then set back at the end of showImage, so the new
        // dimensionRatio takes effect.
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) iv_src.getLayoutParams();

        //动态调整比例
        params.dimensionRatio = width + ":" + height;

        //高宽比大于5且低于Android O时，按最大尺寸缩放后显示
        final int maxRatio = 5;
        // height / width is integer division, so width must be non-zero. For example, 1080x6000
        // gives 5, which is not above maxRatio, so only ratios of 6:1 and taller take the
        // scaled-bitmap path.
        if (height / width > maxRatio && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
            int imgMaxSize = getMaxBitmapSize();
            // Only the height is checked, since this path is taken only for images much taller
            // than wide.
            if (bitmap.getHeight() > imgMaxSize) {
                // Multiplying before dividing keeps the integer result close to the true ratio.
                // For example, with a 4096 limit, a 1000x8000 bitmap gives 4096*1000/8000 = 512,
                // so it is scaled to 512x4096.
                int scaledWidth = imgMaxSize * bitmap.getWidth() / bitmap.getHeight(); //按原始比例缩放后的宽度
                bitmap = AppConfig.scaleBitmap(bitmap, scaledWidth,
                        imgMaxSize);
            }
            iv_src.setImageBitmap(bitmap);
        } else {
            // No decoding here; the ImageView loads the resource itself.
            iv_src.setImageResource(drawableId);
        }

        iv_src.setLayoutParams(params);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        if (getIntent() != null) {
            // An absent extra becomes 0, so the ratio and resource id come only from what the
            // caller put in the Intent.
            showImage(getIntent().getIntExtra("width", 0), getIntent().getIntExtra("height", 0), getIntent().getIntExtra("src", 0));
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Ignores a tap that arrives too soon after the previous one, so finish is not triggered
        // twice.
        if (BaseActivity.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 获取图片最大边长，取不到时默认4096
     *
     * @return 最大边长
     */
    public final int getMaxBitmapSize() {
        int maxWidth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            maxWidth = AppConfig.getMaxImageSize();
        } else {
            maxWidth = AppConfig.getMaxImageSizeLegacy();
        }
        // The limit is read through one of two AppConfig calls, split at Android N. A result of 0
        // falls back to 4096.
        return maxWidth == 0 ? 4096 : maxWidth;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_every_day_long;
    }
}
