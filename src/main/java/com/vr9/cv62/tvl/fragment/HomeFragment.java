/*
 * Runs the home screen, where the user flips through photo templates in a banner and picks a photo
 * to put into the selected one. Templates are parsed from the home_jmmb.json asset into
 * homeMbList, which feeds the banner. Each page change stores its index in currentPosition and
 * refreshes the title and blurred backdrop through updatePreview. Tapping cl_go records
 * tappedPosition, asks for storage permission and opens AlbumActivity. A matching result launches
 * MakeMbActivity with that template and the chosen path.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hanks.htextview.scale.ScaleTextView;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.AlbumActivity;
import com.vr9.cv62.tvl.MakeMbActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.HomeMbData;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import app.preview.ImageUrlHelper;
import app.preview.AppConfig;
import app.preview.BannerHolder;
import app.preview.PermissionHelper;
import app.banner.BannerAdapter;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {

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


    //banner
    public int currentPosition;
    /**
     * The page the user tapped go on; the photo picked in the album is made with this one.
     */
    public int tappedPosition;
    /**
     * Created in initBanner and passed to the banner together with homeMbList.
     */
    public BannerAdapter bannerAdapter;
    /**
     * Replaced, not filled, by loadTemplates, so any reference taken before that call still points
     * at this empty list.
     */
    public List<HomeMbData> homeMbList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home; //首页
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        tv_app_name.setText(AppUtils.getAppName());

        addScaleTouch(cl_go);

        // Must run before initBanner: the banner is given whatever list homeMbList holds at that
        // moment, and before loadTemplates that is still the empty initial one.
        loadTemplates();
        initBanner();
    }

    public final void initBanner() {
        bannerAdapter = new BannerAdapter();
        banner_view.a(homeMbList, bannerAdapter);
        banner_view.a(0);
        banner_view.c(3);
        banner_view.a(BannerHolder.class);
        banner_view.b(0);
        banner_view.g();
        banner_view.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The new page's index; updatePreview and the cl_go click both use it to pick the
                // entry in homeMbList.
                currentPosition = position;
                updatePreview();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Both storage permissions are requested together before the album opens.
     */
    public final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @OnClick({R.id.cl_go})
    public void onViewClicked(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.cl_go:
                // Guards against an empty template list, where get(currentPosition) would throw.
                if (currentPosition >= homeMbList.size()) return;
                tappedPosition = currentPosition;
                // The key, request code 1002 and rationale text go to PermissionHelper; the
                // callback then either opens the album or shows a toast.
                PermissionHelper.requestPermission(requireContext(),
                        "storage3",
                        1002,
                        "存储权限：用于选择系统相册的照片去替换模板图片",
                        storagePermissions,
                        new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onResult(boolean cando) {
                                if (cando) {
                                    Intent intent = new Intent(requireContext(), AlbumActivity.class);
                                    // Started from the fragment, so the result comes back to this
                                    // fragment's onActivityResult under request code 1011.
                                    startActivityForResult(intent, 1011);
                                } else {
                                    ToastUtils.showShort("请到设置-应用-权限管理中开启存储权限");
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requireContext throws when the fragment is not attached, so a result arriving after
        // detach is ignored.
        if (!isAdded()) return;
        // Only the album's request code, with result code 1102 and a non-null intent, goes on; the
        // path extra is forwarded as it is.
        if (requestCode == 1011 && resultCode == 1102 && data != null) {
            Intent intent = new Intent(requireContext(), MakeMbActivity.class);
            // Uses the page tapped, even if the banner moved on while the album was open.
            intent.putExtra("homeMbData", homeMbList.get(tappedPosition));
            intent.putExtra("path", data.getStringExtra("path"));
            startActivity(intent);
        }
    }

    public final void loadTemplates() {
        // The TypeToken makes Gson build a List of HomeMbData rather than a list of untyped maps.
        String json = AppConfig.readAssetFile(requireContext(), "home_jmmb.json");
        homeMbList = new Gson().fromJson(json, new TypeToken<List<HomeMbData>>() {
        }.getType());
        // With no templates there is nothing to preview, and updatePreview would have no entry to
        // read at index 0.
        if (homeMbList.size() == 0) return;
        // Posting to tv_title puts the first preview on a later main-thread pass, after
        // finishCreateView has also run initBanner.
        tv_title.post(new Runnable() {
            @Override
            public void run() {
                updatePreview();
            }
        });
    }


    public final void updatePreview() {
        if (!isAdded()) return;
        // Animates the title to the selected template's name; moving from page 0 to page 2, for
        // example, shows homeMbList.get(2).getName().
        tv_title.animateText(homeMbList.get(currentPosition).getName());
        // currentPosition is read again when the 100 ms delay ends, so a fast swipe shows the latest
        // page; isAdded is checked again because the fragment may detach during the wait.
        new Handler().postDelayed(() -> {
            if (isAdded()) {
                // The backdrop is the asset image named after the template plus .png;
                // BlurTransformation(25, 3) blurs it with radius 25 after downsampling by 3.
                Glide.with(requireContext())
                        .load(ImageUrlHelper.getBitmap(requireContext(), homeMbList.get(currentPosition).getName() + ".png"))
                        .transform(new BlurTransformation(25, 3))
                        .into(iv_bottom);
            }
        }, 100);
    }

}
