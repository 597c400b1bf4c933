/*
 * Renders each view into an ARGB bitmap, writes it as a JPEG into the configured folder, hands all
 * the paths to the media scanner in one call, and then calls the callback.
 */
package app.preview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Draws views into image files in one folder and has the media scanner index them.
 */
public class ViewScreenshotSaver {
    public final Activity activity;
    public final String dir;

    public interface ScreenshotCallback {
        void onCaptureFinished();
    }

    public ViewScreenshotSaver(Activity activity, String dir) {
        this.activity = activity;
        this.dir = dir;
    }

    /**
     * One JPEG a view, named by the time and the view's place in the list.
     */
    public void captureViews(List<View> views, ScreenshotCallback callback) throws IOException {
        File folder = new File(dir);
        // An existing folder is used as is. A folder that cannot be created stops the whole
        // capture with an IOException before anything is drawn.
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create " + dir);
        String[] paths = new String[views.size()];
        // One timestamp serves the whole batch, so the files are named "<time>_1.jpg",
        // "<time>_2.jpg" and so on, in list order.
        long time = System.currentTimeMillis();
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // The view must already be laid out. A width or height of 0 makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File file = new File(folder, time + "_" + (i + 1) + ".jpg");
            // A write failure leaves the earlier files on disk, skips the scan and the callback,
            // and propagates.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            paths[i] = file.getAbsolutePath();
        }
        // With no MIME types and no listener, the callback below runs straight away without
        // waiting for the scan to finish.
        MediaScannerConnection.scanFile(activity, paths, null, null);
        callback.onCaptureFinished();
    }
}
