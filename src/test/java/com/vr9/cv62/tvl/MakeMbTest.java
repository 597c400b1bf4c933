/*
 * End-to-end tests of the template path from the home banner. They choose a template, answer the
 * permission prompt, pick a photo, check the four template pages and how each is laid out, and
 * save four images. They also cover the mistakes the editor checks for: a refused permission
 * tapped twice, an unknown template name, too few pages, an empty photo path and a rebuilt
 * activity. centre is shared with the other tests for reading the colour an ImageView shows.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vr9.cv62.tvl.bean.HomeMbData;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.MakeMbFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.preview.AppConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeMbTest {

    /**
     * Reads the centre pixel of the view's bitmap: a 40x30 photo is sampled at (20,15). The
     * drawable must be a BitmapDrawable, or the cast throws ClassCastException.
     */
    static int centre(ImageView view) {
        BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
        return drawable.getBitmap().getPixel(drawable.getBitmap().getWidth() / 2, drawable.getBitmap().getHeight() / 2);
    }

    @Test
    public void templateFromHomeBannerToFourSavedImages() throws Exception {
        MainActivity main = Flow.startApp();
        Flow.idle(1000);
        HomeFragment home = main.homeFragment;
        // The home banner has two templates; "Fresh" shows a centre of rgb(129,199,132) and
        // "Retro" rgb(188,143,96).
        assertEquals(2, home.banner_view.viewPager.getAdapter().getCount());
        assertEquals("Fresh", home.tv_title.getText().toString());
        assertEquals(Color.rgb(129, 199, 132), centre(home.iv_bottom));
        home.banner_view.viewPager.setCurrentItem(1);
        Flow.idle(1000);
        assertEquals("Retro", home.tv_title.getText().toString());
        assertEquals(Color.rgb(188, 143, 96), centre(home.iv_bottom));

        home.cl_go.performClick();
        assertEquals("存储权限：用于选择系统相册的照片去替换模板图片",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Flow.answerPermission(main, true);
        // The banner moves back after the tap, yet the editor's first content entry is "fg1" with
        // four pages.
        home.banner_view.viewPager.setCurrentItem(0);
        String path = Flow.pickPhoto(main);
        MakeMbActivity make = (MakeMbActivity) Flow.next(main);
        Flow.idle(1500);
        assertEquals("fg1", make.homeData.getContent()[0]);
        assertEquals(4, make.mViewPager.getAdapter().getCount());
        assertEquals("1/4", make.tv_img_num.getText().toString());
        assertEquals(Color.rgb(215, 204, 200), centre(make.iv_bottom));

        RelativeLayout page = make.fragment1.rl_tem;
        assertEquals(Color.rgb(215, 204, 200), ((ColorDrawable) make.fragment1.iv_tem.getBackground()).getColor());
        // The first template page has five children: index 1 is the photo, child 3 ends 5% short
        // of the right edge, and child 4 is the caption. On a 720-pixel page the photo is 576 wide
        // and child 3 ends at 684.
        assertEquals(5, page.getChildCount());
        ImageView photo = (ImageView) page.getChildAt(1);
        assertEquals(Color.BLUE, centre(photo));
        assertEquals((int) (0.8f * page.getWidth()), photo.getLayoutParams().width);
        assertEquals(page.getWidth() - (int) (0.05f * page.getWidth()), page.getChildAt(3).getRight());
        TextView text = (TextView) page.getChildAt(4);
        assertEquals("旧时光", text.getText().toString());
        // The caption is drawn in #333333 with the default bold typeface.
        assertEquals(Color.parseColor("#333333"), text.getCurrentTextColor());
        assertEquals(Typeface.DEFAULT_BOLD, text.getTypeface());
        // The second page has also been drawn, even though it is not the page on screen.
        assertNotNull(make.fragment2.iv_tem.getDrawable());

        make.mViewPager.setCurrentItem(2);
        Flow.idle(1000);
        assertEquals("3/4", make.tv_img_num.getText().toString());
        assertEquals(Color.rgb(206, 147, 216), centre(make.iv_bottom));

        make.cl_save.performClick();
        Flow.clickDialog(AlertDialog.BUTTON_POSITIVE);
        File[] saved = new File(AppConfig.getSavePath()).listFiles();
        assertEquals(4, saved.length);
        // The saved image is handed to the media scanner; only the first file that listFiles
        // returns is checked.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        assertEquals("已保存到相册", Flow.toast());
        assertTrue(make.isFinishing());
    }

    /**
     * Builds the editor's intent from a photo path and the template names, one per page.
     */
    static Intent intent(String path, String... pages) {
        HomeMbData data = new HomeMbData();
        data.setContent(pages);
        return new Intent().putExtra("homeMbData", data).putExtra("path", path);
    }

    static MakeMbActivity open(String path, String... pages) {
        return Robolectric.buildActivity(MakeMbActivity.class, intent(path, pages)).setup().get();
    }

    @Test
    public void mistakesTheCodeChecksFor() throws Exception {
        MainActivity main = Flow.startApp();
        Flow.idle(500);
        main.homeFragment.cl_go.performClick();
        Flow.answerPermission(main, false);
        assertEquals("请到设置-应用-权限管理中开启存储权限", Flow.toast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // Wall-clock time passes before the same button is tapped again, and the toast record is
        // cleared so that the next check sees only a new toast.
        Thread.sleep(550);
        ShadowToast.reset();
        main.homeFragment.cl_go.performClick();
        // Still only one dialog in all: the second tap skips the reason dialog and goes straight
        // to the settings toast.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        assertEquals("请到设置-应用-权限管理中开启存储权限", Flow.toast());

        // An unknown first name, "none", brings up the template toast and leaves that page with
        // only one child.
        MakeMbActivity missing = open("/photo.png", "none", "qx2", "qx3", "qx4");
        Flow.idle(500);
        assertEquals("模板未配置", Flow.toast());
        assertEquals(1, ((MakeMbFragment) missing.fragments.get(0)).rl_tem.getChildCount());

        // Three pages instead of four leave the pager without an adapter.
        assertNull(open("/photo.png", "qx1", "qx2", "qx3").mViewPager.getAdapter());
        // An empty path also leaves no adapter, and saving then shows the failure toast.
        MakeMbActivity noPhoto = open("", "qx1", "qx2", "qx3", "qx4");
        assertNull(noPhoto.mViewPager.getAdapter());
        noPhoto.cl_save.performClick();
        Flow.answerPermission(noPhoto, true);
        Flow.clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("图片保存失败", Flow.toast());

        Intent intent = intent("/photo.png", "qx1", "qx2", "qx3", "qx4");
        // recreate destroys the activity and builds it again from the same intent, and the rebuilt
        // page still has four pages.
        MakeMbActivity turned = Robolectric.buildActivity(MakeMbActivity.class, intent).setup().recreate().get();
        Flow.idle(500);
        assertEquals(4, turned.mViewPager.getAdapter().getCount());
    }
}
