/*
 * Shows a template made of exactly four pages, read from the intent's "homeMbData" and "path"
 * extras. Each page is a MakeMbFragment in a ViewPager, and behind them sits a blurred background
 * that changes with the selected page. Saving runs as a chain: storage permission, then a rewarded
 * ad dialog, then screenshots of the four page layouts written to AppConfig's save path, after
 * which the screen closes. setupViewPager must run before saveImages, because it fills fragment1
 * to fragment4, which the save reads.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.HomeMbData;
import com.vr9.cv62.tvl.fragment.MakeMbFragment;

import app.preview.DialogCallback;
import app.preview.AdDialogHelper;
import app.preview.ImageUrlHelper;
import app.preview.AppConfig;
import app.preview.LoadingDialog;
import app.preview.PermissionHelper;
import app.preview.ViewScreenshotSaver;
import com.vr9.cv62.tvl.adapter.FragmentPageAdapter;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MakeMbActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.cl_save)
    public ConstraintLayout cl_save;
    @BindView(R.id.tv_save)
    public TextView tv_save;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.tv_img_num)
    public TextView tv_img_num;
    @BindView(R.id.iv_bottom)
    public ImageView iv_bottom;

    public MakeMbFragment fragment1;
    public MakeMbFragment fragment2;
    public MakeMbFragment fragment3;
    public MakeMbFragment fragment4;
    public FragmentPageAdapter pagerAdapter;
    public HomeMbData homeData;
    public FragmentManager fragmentManager;
    /**
     * Both storage permissions are requested together in one PermissionHelper call when saving.
     */
    public final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Starts empty and is replaced by the intent extra, which may be null; setupViewPager rejects
     * both cases.
     */
    public String path = "";
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Reused on every save and refilled by saveImages in page order.
     */
    public List<View> pageViews = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_make_mb;

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With no intent there is no template to show, so the screen closes before any view is
        // touched.
        if (getIntent() == null) {
            finish();
            return;
        }
        setStatusHeight(iv_screen);
        addScaleTouch(cl_save);

        homeData = (HomeMbData) getIntent().getSerializableExtra("homeMbData");
        path = getIntent().getStringExtra("path");
        // For VIP accounts all four compound drawables of the save label are removed.
        if(AppConfig.isVip()){
            tv_save.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        setupViewPager();
    }

    @OnClick({ R.id.cl_save, R.id.iv_back})
    public void onViewClicked(View view) {
        // Taps that isFastClick reports as too quick are ignored for both buttons.
        if (isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.cl_save:
                // A grant leads to the ad, and saving happens only after that. A refusal shows a
                // toast that points the user to the app's permission settings, and nothing is
                // saved.
                PermissionHelper.requestPermission(this,
                        "storage1",
                        1001,
                        "存储权限：用于保存图片到系统相册",
                        permissions, new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onResult(boolean granted) {
                                if (granted) {
                                    showRewardAd();
                                } else {
                                    ToastUtils.showShort("请到设置-应用-权限管理中开启存储权限");
                                }
                            }
                        });
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 显示激励视频广告
     */
    public final void showRewardAd() {
        // Only a true executed result saves the images. Closing the dialog by itself does nothing,
        // so a dismissed ad leaves the screen open and unsaved.
        AdDialogHelper.showAdDialog(this, "广告后立即保存", false, new DialogCallback() {

            @Override
            public void onResult(boolean executed) {
                if (executed) {
                    saveImages();
                } else {
                    ToastUtils.showShort("未看完，不能获得奖励！");
                }
            }

            @Override
            public void onClose() {

            }



        });
    }

    /**
     * 截取四页模板并保存到相册
     */
    public final void saveImages() {
        // The list is cleared first so that a repeated save does not capture pages twice. Views
        // are added in page order 1 to 4; without the four fragments there is nothing to save.
        if (fragment1 == null) {
            ToastUtils.showShort("图片保存失败");
            return;
        }
        // Checking fragment1 covers all four, because setupViewPager assigns the four together or
        // returns before assigning any.
        pageViews.clear();
        pageViews.add(fragment1.getRootLayout());
        pageViews.add(fragment2.getRootLayout());
        pageViews.add(fragment3.getRootLayout());
        pageViews.add(fragment4.getRootLayout());

        // The loading dialog stays up until either the capture callback or the catch branch below
        // dismisses it.
        LoadingDialog.showLoading(MakeMbActivity.this, "图片保存中...");

        try {
            new ViewScreenshotSaver(this, AppConfig.getSavePath())
                    .captureViews(pageViews, new ViewScreenshotSaver.ScreenshotCallback() {

                        @Override
                        public void onCaptureFinished() {

                            // The dismissal, toast and finish() are posted to the UI thread
                            // whatever thread reports the save, and are skipped if the screen is
                            // already closing.
                            if (isFinishing()) return;

                            runOnUiThread(() -> {
                                LoadingDialog.dismissLoading();
                                ToastUtils.showShort("已保存到相册");
                                finish();
                            });
                        }

                    });

        } catch (Exception e) {

            e.printStackTrace();

            // A failure leaves the screen open so the user can try again, unless it is already
            // closing.
            if (isFinishing()) return;

            runOnUiThread(() -> {
                LoadingDialog.dismissLoading();
                ToastUtils.showShort("图片保存失败");
            });
        }
    }

    /**
     * 仅在模板正好有四页且有图片路径时初始化分页
     */
    public final void setupViewPager() {
        // A template with, say, three content entries gets no pages at all. The fragments then
        // stay null and a later save reports failure.
        if (homeData.getContent().length != 4) return;
        if (path == null || path.equals("")) return;

        fragment1 = new MakeMbFragment(
                homeData.getContent()[0],
                path
        );

        fragment2 = new MakeMbFragment(
                homeData.getContent()[1],
                path
        );

        fragment3 = new MakeMbFragment(
                homeData.getContent()[2],
                path
        );

        fragment4 = new MakeMbFragment(
                homeData.getContent()[3],
                path
        );

        // The order of adding fixes page position i to content entry i, which loadBackground
        // relies on when it indexes content by position.
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);

        fragmentManager = getSupportFragmentManager();

        pagerAdapter = new FragmentPageAdapter(
                fragmentManager,
                fragments
        );

        mViewPager.setAdapter(pagerAdapter);

        // A limit of 4 is at least the three neighbours of any page, so ViewPager keeps all four
        // fragments' views alive while the user swipes.
        mViewPager.setOffscreenPageLimit(4);

        mViewPager.setCurrentItem(0);

        // Only onPageSelected does work. The other two callbacks are required by the interface.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(
                    int position,
                    float positionOffset,
                    int positionOffsetPixels
            ) {
            }

            @Override
            public void onPageSelected(int position) {

                // The view field becomes null after unbinding, so a late page change is ignored.
                if (tv_img_num == null) return;

                // Converts the zero-based position to a one-based counter; for example, position 2
                // shows "3/4".
                tv_img_num.setText((position + 1) + "/4");
                loadBackground(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The listener is attached after setCurrentItem(0), so page 0 never triggers it; its
        // background is loaded directly here.
        loadBackground(0);
    }

    /**
     * 延迟加载当前页对应的模糊背景
     */
    public final void loadBackground(int position) {

        // The load waits 100 ms on the current thread's looper. The checks skip it if the screen
        // closed or was recreated in the meantime.
        new Handler().postDelayed(() -> {

            if (isFinishing() || isDestroyed()) return;

            // The resource name is "bg_" followed by the page's content entry; an entry "x" looks
            // up "bg_x". BlurTransformation downsamples by 3 and then blurs with radius 25 before
            // Glide shows the result in iv_bottom.
            Glide.with(this)
                    .load(ImageUrlHelper.getBitmap(this, "bg_" + homeData.getContent()[position]))
                    .transform(new BlurTransformation(25, 3))
                    .into(iv_bottom);

        }, 100);
    }
}
