/*
 * Shared steps that drive the app through Robolectric: starting from the launcher, following the
 * activity each page starts, letting looper time pass, pressing dialog buttons, answering
 * permission requests and serving the album a fake media provider. Most steps read what the
 * previous one left behind. next and pickPhoto consume the page's next started intent, and
 * clickDialog presses the latest shown dialog. answerPermission presses the reason dialog and then
 * reads the request that press produced. Media.paths is static state that pickPhoto fills before
 * it registers the provider.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Steps a person takes through the app, shared by the tests.
 */
public class Flow {

    /**
     * Starts the app from its launcher and returns the page the launcher hands over to.
     */
    public static MainActivity startApp() throws Exception {
        // Both static click times go back to zero so that a value left by an earlier start does
        // not carry into this one.
        BaseActivity.lastClickTime = 0;
        BaseFragment.lastClickTime = 0;
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = AppHost.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The launcher page must start a MainActivity next, or the cast throws ClassCastException.
        return (MainActivity) next(splash);
    }

    public static Activity next(Activity from) throws Exception {
        return AppHost.launch(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Lets time pass in steps, so posted work and Glide's background loads both finish.
     */
    public static void idle(long millis) throws InterruptedException {
        // The loop runs one 50 ms step per started 50 ms, so idle(600) gives twelve steps, idle(1)
        // gives one and idle(0) gives none.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /**
     * button is one of the AlertDialog.BUTTON_* constants; the latest dialog must be an
     * AlertDialog, and if none has been shown the call fails with NullPointerException.
     */
    public static void clickDialog(int button) throws InterruptedException {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle(600);
    }

    /**
     * Answers the reason dialog with "go on", then the system's request with the user's choice.
     */
    public static void answerPermission(Activity activity, boolean grant) throws InterruptedException {
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // The positive press must have led the page to request permissions, or request is null and
        // the next line fails.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A fresh int array is all zeros, which is PackageManager.PERMISSION_GRANTED. Granting
        // also records the grant in the shadow application so that later permission checks agree,
        // while a refusal fills in -1, PERMISSION_DENIED.
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, -1);
        }
        // The page's callback is called with the request's own code and permission names, as a
        // system reply would be.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle(600);
    }

    /**
     * Puts two photos on the device, listed by its media provider newest first, opens the album that
     * the page started, checks that every cell shows its photo, picks the newest (blue) one and hands
     * the album's answer back. Returns the photo's path.
     */
    public static String pickPhoto(Activity page) throws Exception {
        // Index 0 is the newest (blue) photo, matching the newest-first order that the album is
        // expected to list, and it is the path returned at the end.
        Media.paths = new String[]{photo("newest.png", Color.BLUE), photo("older.png", Color.GREEN)};
        // The provider is registered under MediaStore's authority, so media queries made in this
        // process reach Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // This consumes the intent the page has just started, which must be the album's.
        Intent request = shadowOf(page).getNextStartedActivity();
        AlbumActivity album = (AlbumActivity) AppHost.launch(request);
        idle(1000);
        GridView grid = album.findViewById(R.id.gv_photo);
        // One cell per cursor row, so two paths give two cells.
        assertEquals(2, grid.getChildCount());
        assertEquals(Color.BLUE, MakeMbTest.centre((ImageView) grid.getChildAt(0)));
        assertEquals(Color.GREEN, MakeMbTest.centre((ImageView) grid.getChildAt(1)));
        // Position 0 picks the blue photo; no view and an id of 0 are passed because the click
        // only needs the position.
        grid.performItemClick(null, 0, 0);
        // The album's result is delivered to the page as an activity result, matched to the
        // request intent that started the album.
        shadowOf(page).receiveResult(request, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        return Media.paths[0];
    }

    static String photo(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 40x30 solid fill means the centre sample, pixel (20,15), reads back exactly the colour
        // given.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * query returns one row per path in paths, whatever the uri, selection or sort order, with the
     * caller's projection as its columns. Each row holds one value, so the projection must name
     * exactly one column, or MatrixCursor rejects the row.
     */
    public static class Media extends ContentProvider {
        /**
         * The field is static because Robolectric creates the provider from its class, so the test
         * has no instance to hand the paths to.
         */
        static String[] paths;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Type lookup, insert, delete and update report nothing and change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The latest toast's text, also for utilcodex's toasts, which bring their own view.
     */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A toast that carries its own view keeps its text in that view's android.R.id.message
        // TextView, so the shadow's stored text would miss it.
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
