/*
 * Home tab that shows draw templates from the home_fwhb.json asset in a banner and lets the user
 * start making one from an album photo. finishCreateView loads the list first and then builds the
 * banner. Each page change stores currentPosition and refreshes the animated title and the blurred
 * bottom image for that entry. Tapping cl_go records tappedPosition, asks for storage permission
 * and opens AlbumActivity for a result. onActivityResult then launches MakeDrawActivity with the
 * tapped template and the returned path, so drawList, currentPosition and tappedPosition are the
 * state shared across these steps.
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hanks.htextview.scale.ScaleTextView;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.AlbumActivity;
import com.vr9.cv62.tvl.MakeDrawActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.HomeDrawData;

import com.blankj.utilcode.util.AppUtils;
import app.preview.ImageUrlHelper;
import app.preview.AppConfig;
import app.preview.BannerHolder;
import app.preview.PermissionHelper;
import app.banner.BannerAdapter;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class TabTwoFragment extends BaseFragment {


    @BindView(R.id.iv_screen)
    public ImageView iv_screen;


    @BindView(R.id.cl_go)
    public ConstraintLayout cl_go;

    @BindView(R.id.tv_app_name)
    public TextView tv_app_name;

    @BindView(R.id.tv_title)
    public ScaleTextView tv_title;

    @BindView(R.id.banner_view)
    public Banner banner_view;

    @BindView(R.id.iv_bottom)
    public ImageView iv_bottom;

    public BannerAdapter bannerAdapter;

    public List<HomeDrawData> drawList = new ArrayList<>();
    /**
     * Index of the banner page now shown. It starts at 0, which is the entry loadDrawData previews
     * before any page change.
     */
    public int currentPosition;
    /**
     * The page the user tapped go on; the photo picked in the album is made with this one.
     */
    public int tappedPosition;

    /**
     * Read and write storage are requested together before the album opens.
     */
    public final String[] storagePermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };


    @Override
    public int getLayoutId() {
       return R.layout.fragment_tab_two;
    }

    @Override
    public void finishCreateView(Bundle state) {

        setStatusHeight(iv_screen);

        tv_app_name.setText(AppUtils.getAppName());

        addScaleTouch(cl_go);


        // Must run before setupBanner. It replaces drawList with a new list object, and
        // setupBanner passes drawList to the banner, so the reverse order would pass the empty
        // initial list.
        loadDrawData(); // 从 JSON 加载
        setupBanner();
    }

    public final void setupBanner() {

        bannerAdapter = new BannerAdapter();

        banner_view.a(drawList, bannerAdapter);
        banner_view.a(0);
        banner_view.c(3);
        banner_view.a(BannerHolder.class);
        banner_view.b(0);
        banner_view.g();

        // This listener is the only place currentPosition changes; the scroll callbacks stay empty
        // because only the settled selection matters.
        banner_view.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                refreshDrawPreview();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void refreshDrawPreview() {

        // requireContext below throws once the fragment is detached, so a late page-change
        // callback stops here.
        if (!isAdded()) return;

        tv_title.animateText(drawList.get(currentPosition).getName());
        // The current entry is read when the delayed task runs, not when it is posted, so a quick
        // further swipe loads the newest page's image. isAdded is checked again because the
        // fragment may detach within the 100 ms.
        new Handler().postDelayed(() -> {
            if (isAdded()) {
                // ImageUrlHelper is given the entry's name plus ".png", so a name "Cat" becomes
                // "Cat.png"; the image is blurred with radius 25 and sampling 3.
                Glide.with(requireContext())
                        .load(ImageUrlHelper.getBitmap(requireContext(),  drawList.get(currentPosition).getName() + ".png"))
                        .transform(new BlurTransformation(25, 3))
                        .into(iv_bottom);
            }
        }, 100);
    }

    public final void loadDrawData() {
        String json = AppConfig.readAssetFile(requireContext(), "home_fwhb.json");

        drawList = new Gson().fromJson(json, new TypeToken<List<HomeDrawData>>(){}.getType());

        // With no entries, drawList.get(0) in refreshDrawPreview would throw, so no preview is
        // queued.
        if (drawList.size() == 0) return;

        // 提前刷新一次图片
        tv_title.post(this::refreshDrawPreview);

    }

    @OnClick({ R.id.cl_go })
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        if (view.getId() == R.id.cl_go) {
            // Guards an empty list or a stale index. For example, with 0 entries currentPosition 0
            // is not below 0, so the tap does nothing.
            if (currentPosition >= drawList.size()) return;
            tappedPosition = currentPosition;

            // 设备的存储权限
            PermissionHelper.requestPermission(
                    requireContext(),
                    "storage2",
                    1001,
                    "存储权限：用于选择系统相册的照片去替换模板图片",
                    storagePermissions,
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onResult(boolean isGranted) {
                            // Granted opens the album with request code 1011, which
                            // onActivityResult matches; denial only shows a toast pointing to the
                            // system settings.
                            if (isGranted) {
                                Intent intent = new Intent(requireContext(), AlbumActivity.class);
                                startActivityForResult(intent, 1011);
                            } else {
                                ToastUtils.showShort("请到设置-应用-权限管理中开启存储权限");
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!isAdded()) return;

        // Only result code 1102 with data counts as a picked photo; any other result, including a
        // cancel, leaves the tab as it is.
        if (requestCode == 1011 && resultCode == 1102 && data != null) {
            Intent intent = new Intent(requireContext(), MakeDrawActivity.class);
            // Uses the page tapped, even if the banner moved on while the album was open.
            intent.putExtra("homeDrawData", drawList.get(tappedPosition));
            intent.putExtra("path", data.getStringExtra("path"));
            startActivity(intent);
        }
    }
}
