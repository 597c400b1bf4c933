/*
 * End-to-end tests of the frame path from the second tab. They choose a frame in the banner,
 * answer the storage permission prompt, pick a photo, check the four-page editor and save. The
 * second test covers a refused permission, a set with only three items, having no network, and
 * leaving the editor while its first page is still being built. MakeDrawActivity reads its frame
 * set from the "homeDrawData" extra and the photo from the "path" extra, whether the tab fills
 * them or the test builds them by hand.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vr9.cv62.tvl.bean.HomeDrawData;
import com.vr9.cv62.tvl.fragment.TabTwoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

import app.preview.AppConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeDrawTest {

    @Test
    public void frameSetFromSecondTabToFourSavedImages() throws Exception {
        MainActivity main = Flow.startApp();
        main.findViewById(R.id.rl_main_two).performClick();
        Flow.idle(1000);
        TabTwoFragment two = main.tabTwoFragment;
        assertEquals(2, two.banner_view.viewPager.getAdapter().getCount());
        assertEquals("Film", two.tv_title.getText().toString());
        two.banner_view.viewPager.setCurrentItem(1);
        Flow.idle(1000);
        assertEquals("Polaroid", two.tv_title.getText().toString());
        // Each banner page sets the title and the bottom image; "Polaroid" has a centre of
        // rgb(240,240,232).
        assertEquals(Color.rgb(240, 240, 232), MakeMbTest.centre(two.iv_bottom));

        two.cl_go.performClick();
        assertEquals("存储权限：用于选择系统相册的照片去替换模板图片",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Flow.answerPermission(main, true);
        // The banner moves back to page 0 after the tap, yet the editor opens "Polaroid", so the
        // frame chosen at tap time is what gets carried forward.
        two.banner_view.viewPager.setCurrentItem(0);
        String path = Flow.pickPhoto(main);
        MakeDrawActivity make = (MakeDrawActivity) Flow.next(main);
        Flow.idle(1500);
        assertEquals("Polaroid", make.drawData.getName());
        assertEquals(4, make.mViewPager.getAdapter().getCount());
        // The fourth item's preview URL is the picked photo's path.
        assertEquals(path, make.drawData.getItem().get(3).getPreviewUrl());
        // Page 1 of four shows "2/4" and switches the bottom image to blue.
        make.mViewPager.setCurrentItem(1);
        Flow.idle(1000);
        assertEquals("2/4", make.tv_img_num.getText().toString());
        assertEquals(Color.BLUE, MakeMbTest.centre(make.iv_bottom));
        int width = make.drawFragment2.iv_image.getWidth();
        int height = make.drawFragment2.iv_image.getHeight();
        assertEquals(Color.rgb(252, 252, 244), MakeMbTest.centre(make.drawFragment2.iv_image));
        // The preview sits at 80% by 70% of the frame image, with 10% margins and truncated casts;
        // a 300x400 frame gives a 240x280 preview at left 30, top 40.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) make.drawFragment2.iv_preview.getLayoutParams();
        assertEquals((int) (width * 0.8f), params.width);
        assertEquals((int) (height * 0.7f), params.height);
        assertEquals((int) (width * 0.1f), params.leftMargin);
        assertEquals((int) (height * 0.1f), params.topMargin);
        assertEquals(Color.BLUE, MakeMbTest.centre(make.drawFragment2.iv_preview));

        make.cl_save.performClick();
        Flow.clickDialog(AlertDialog.BUTTON_POSITIVE);
        // Saving writes one file per page, four in all, then shows the saved toast and closes the
        // editor.
        assertEquals(4, new File(AppConfig.getSavePath()).listFiles().length);
        assertEquals("已保存到相册", Flow.toast());
        assertTrue(make.isFinishing());
    }

    @Test
    public void deniedPermissionShortSetAndNoNetwork() throws Exception {
        MainActivity main = Flow.startApp();
        main.findViewById(R.id.rl_main_two).performClick();
        Flow.idle(600);
        main.tabTwoFragment.cl_go.performClick();
        Flow.answerPermission(main, false);
        assertEquals("请到设置-应用-权限管理中开启存储权限", Flow.toast());
        // After the refusal the page's toast is shown, and what the page started is the platform's
        // permission request action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the device has no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        HomeDrawData data = new HomeDrawData();
        // Only the first three items of the first set are used, so the editor sets no adapter on
        // its pager.
        data.item = new ArrayList<>(main.tabTwoFragment.drawList.get(0).getItem().subList(0, 3));
        Intent intent = new Intent().putExtra("homeDrawData", data).putExtra("path", "/photo.png");
        MakeDrawActivity make = Robolectric.buildActivity(MakeDrawActivity.class, intent).setup().get();
        assertEquals("网络未连接，请检查网络！", Flow.toast());
        assertNull(make.mViewPager.getAdapter());
        // The save still asks for permission, then asks for confirmation, and because nothing was
        // built it shows the failure toast.
        make.cl_save.performClick();
        Flow.answerPermission(make, true);
        Flow.clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("图片保存失败", Flow.toast());

        Intent four = new Intent().putExtra("homeDrawData", main.tabTwoFragment.drawList.get(0)).putExtra("path", "/photo.png");
        // The controller stops at resume so that a lifecycle callback can be registered before the
        // page becomes visible.
        ActivityController<MakeDrawActivity> leaving = Robolectric.buildActivity(MakeDrawActivity.class, four).create().start().resume();
        // false keeps the callback to this fragment manager and does not extend it to child
        // fragments.
        leaving.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                // The back press and destroy are posted, so they run just after drawFragment1's
                // view exists, while the first page is still being set up.
                if (f == leaving.get().drawFragment1) new Handler(Looper.getMainLooper()).post(() -> {
                    leaving.get().findViewById(R.id.iv_back).performClick();
                    leaving.pause().stop().destroy();
                });
            }
        }, false);
        leaving.visible();
        // Idling runs the posted leave and any work the page had queued; an exception in any of
        // them would fail the test.
        Flow.idle(500);
        assertTrue(leaving.get().isDestroyed());
    }
}
