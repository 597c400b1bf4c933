/*
 * Shows four MakeDrawFragment pages in a ViewPager, built from a HomeDrawData sent in the Intent,
 * with an "n/4" page counter and a blurred background of the current page's preview image. If a
 * "path" extra is given, all four pages preview that image instead. A save runs in order: click,
 * storage permission, ad dialog, then saveImages. saveImages captures each fragment's photo layout
 * with ViewScreenshotSaver and closes the screen when done. initPager builds the pages only when
 * the data has exactly four items; otherwise the fragment fields stay null and a save reports
 * failure.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.HomeDrawData;
import com.vr9.cv62.tvl.fragment.MakeDrawFragment;

import com.bumptech.glide.Glide;

import app.preview.AdDialogHelper;
import app.preview.AppConfig;
import app.preview.DialogCallback;
import app.preview.LoadingDialog;
import app.preview.PermissionHelper;
import app.preview.ViewScreenshotSaver;

import com.vr9.cv62.tvl.adapter.FragmentPageAdapter;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MakeDrawActivity extends BaseActivity {
    //读写存储权限
    public final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.cl_save)
    public ConstraintLayout cl_save;
    @BindView(R.id.tv_save)
    public TextView tv_save;
    @BindView(R.id.iv_bottom)
    public ImageView iv_bottom;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_img_num)
    public TextView tv_img_num;

    public HomeDrawData drawData;
    /**
     * Null until initPager completes. They are created in page order, one per item.
     */
    public MakeDrawFragment drawFragment1, drawFragment2, drawFragment3, drawFragment4;
    public String imagePath = "";//传入的图片路径

    public FragmentManager fragmentManager;
    public FragmentPageAdapter pagerAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Rebuilt on each save from the four fragments' photo layouts.
     */
    public List<View> pageViews = new ArrayList<>();

    /**
     * 权限通过后弹出广告保存弹窗
     */
    public static void onStoragePermissionGranted(MakeDrawActivity activity) {
        activity.showAdBeforeSave();
    }

    /**
     * 广告观看完成后,回调保存
     */
    public static void onAdSaveRewarded(MakeDrawActivity activity) {
        activity.saveImages();
    }

    /**
     * 保存图片
     */
    public final void saveImages() {
        // Clearing first keeps repeated saves from accumulating views. Without the four fragments
        // (initPager stopped early) there is nothing to save.
        if (drawFragment1 == null) {
            ToastUtils.showShort("图片保存失败");
            return;
        }
        pageViews.clear();
        pageViews.add(drawFragment1.getPhotoLayout());
        pageViews.add(drawFragment2.getPhotoLayout());
        pageViews.add(drawFragment3.getPhotoLayout());
        pageViews.add(drawFragment4.getPhotoLayout());

        // The loading dialog is dismissed on both the success path and the failure path below.
        LoadingDialog.showLoading(this, "图片保存中...");
        try {
            new ViewScreenshotSaver(this, AppConfig.getSavePath()).captureViews(pageViews, new ViewScreenshotSaver.ScreenshotCallback() {
                @Override
                public void onCaptureFinished() {
                    // Once the activity is finishing, the dismiss, toast and finish are skipped.
                    if (isFinishing()) return;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismissLoading();
                            ToastUtils.showShort("已保存到相册");
                            MakeDrawActivity.this.finish();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (isFinishing()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismissLoading();
                    ToastUtils.showShort("图片保存失败");
                }
            });

        }
    }


    /**
     * 广告保存弹窗
     */
    public final void showAdBeforeSave() {
        AdDialogHelper.showAdDialog(MakeDrawActivity.this, "广告后立即保存", false, new DialogCallback() {
            @Override
            public void onResult(boolean success) {
                // Only a completed ad leads to saveImages. Otherwise a toast is shown and nothing
                // is saved. Closing the dialog does nothing.
                if (success) {
                    onAdSaveRewarded(MakeDrawActivity.this);
                } else {
                    ToastUtils.showShort("未看完，不能获得奖励！");
                }
            }

            @Override
            public void onClose() {

            }
        });
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Without an Intent the activity finishes before touching any views or data.
        if (getIntent() == null) {
            finish();
        } else {

            checkNetwork();
            setStatusHeight(iv_screen);
            addScaleTouch(cl_save);
            drawData = (HomeDrawData) getIntent().getSerializableExtra("homeDrawData");
            imagePath = getIntent().getStringExtra("path");

            // VIP users get the save label without its compound drawables.
            if (AppConfig.isVip()) {
                tv_save.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
            initPager();
        }
    }

    @OnClick({R.id.iv_back, R.id.cl_save})
    public void onViewClicked(View view) {
        if (BaseActivity.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_save:
                // The third argument is the rationale text shown with the request. The result
                // arrives through the callback.
                PermissionHelper.requestPermission(this, "storage1", 1001, "存储权限：用于保存图片到系统相册", storagePermissions, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            onStoragePermissionGranted(MakeDrawActivity.this);
                        } else {
                            ToastUtils.showShort("请到设置-应用-权限管理中开启存储权限");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 切换页面时加载对应的背景
     */
    public static void onPageSelectedLoad(MakeDrawActivity activity, int position) {
        activity.loadPreview(position);
    }


    /**
     * 设置适配器
     */
    public final void initPager() {
        // With any count other than four, no adapter or fragments are set up, the pager stays
        // empty and the fragment fields stay null.
        if (drawData.getItem().size() != 4)
            return;
        //传入了图片路径时，四页都用该图片预览
        if (imagePath != null && !imagePath.equals("")) {
            // Each item's preview URL is overwritten in place, so the fragments and the blurred
            // background both use the given path.
            drawData.getItem().get(0).setPreviewUrl(imagePath);
            drawData.getItem().get(1).setPreviewUrl(imagePath);
            drawData.getItem().get(2).setPreviewUrl(imagePath);
            drawData.getItem().get(3).setPreviewUrl(imagePath);
        }

        drawFragment1 = new MakeDrawFragment(drawData.getItem().get(0));
        drawFragment2 = new MakeDrawFragment(drawData.getItem().get(1));
        drawFragment3 = new MakeDrawFragment(drawData.getItem().get(2));
        drawFragment4 = new MakeDrawFragment(drawData.getItem().get(3));
        fragments.add(drawFragment1);
        fragments.add(drawFragment2);
        fragments.add(drawFragment3);
        fragments.add(drawFragment4);
        fragmentManager = getSupportFragmentManager();
        pagerAdapter =
                new FragmentPageAdapter(fragmentManager, fragments);

        mViewPager.setAdapter(pagerAdapter);
        // Keeping all four pages alive means saveImages can capture the layouts of pages not on
        // screen.
        mViewPager.setOffscreenPageLimit(4); //缓存全部4页
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener can fire after the views have been unbound. In that case it does
                // nothing.
                if (tv_img_num == null) return;
                // position is zero-based. The second page shows "2/4".
                tv_img_num.setText((position + 1) + "/4");
                // Going to the third page (position 2) shows "3/4" and loads item 2's preview as
                // the background.
                onPageSelectedLoad(MakeDrawActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置背景
        loadPreview(0);
    }


    /**
     * 网络检查
     */
    public final void checkNetwork() {
        if (!AdDialogHelper.isNetworkConnected(MakeDrawActivity.this)) {
            Toast.makeText(this, "网络未连接，请检查网络！", Toast.LENGTH_SHORT).show();
        }
    }


    public final void loadPreview(int position) {
        //延迟100ms加载模糊背景
        new Handler().postDelayed(() -> {
            if (isFinishing() || isDestroyed()) return;
            // BlurTransformation(25, 3) blurs with radius 25 after downsampling the image by 3.
            Glide.with(this)
                    .load(drawData.getItem().get(position).getPreviewUrl())
                    .transform(new BlurTransformation(25, 3))
                    .into(iv_bottom);

        }, 100);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_make_draw;
    }
}
