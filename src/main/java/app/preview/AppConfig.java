/*
 * Gathers app-wide helpers: the paid state and a remote switch from the ad and pay library,
 * reading assets as UTF-8 text, the public Pictures folder used for saves, bitmap scaling, and the
 * largest image size the device's EGL configs allow. Each method is static and keeps no state
 * between calls.
 */
package app.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.os.Environment;
import android.util.Log;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.pay.PayState;
import com.blankj.utilcode.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's settings and shared helpers. No analytics SDK is linked here, so onEvent writes the
 * event to the log under the tag "AppConfig".
 */
public class AppConfig {

    public static boolean isVip() {
        return PayState.isPaid();
    }

    /**
     * Allowed unless the remote parameter "screenshot" says "false".
     */
    public static boolean isScreenshotAllowed() {
        return !"false".equals(BFYConfig.getOtherParamsForKey("screenshot", "true"));
    }

    public static void onEvent(Context context, String event) {
        Log.i("AppConfig", event);
    }

    /**
     * The asset's text, or "" when there is no such asset.
     */
    public static String readAssetFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop. Each chunk holds at
            // most 4096 bytes and is copied in whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing asset and a failed read both come back as the same empty string.
            return "";
        }
    }

    public static String getSavePath() {
        // The folder is the public Pictures directory with the app's display name added, for
        // example ".../Pictures/<app name>". The folder is not created here.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + AppUtils.getAppName();
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // true turns on filtering, which smooths the result when it is scaled.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The largest pbuffer width any EGL config offers, the GL size limit for a bitmap; 0 when
     * unknown.
     */
    public static int getMaxImageSize() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The major and minor version numbers are written into slots 0 and 1 of the same array. A
        // missing display or a failed initialisation makes the limit 0.
        if (display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) return 0;
        int[] count = new int[1];
        EGLConfig[] configs = new EGLConfig[256];
        // At most 256 configs are fetched, and count[0] receives how many came back, so the loop
        // never reads past the array.
        EGL14.eglGetConfigs(display, configs, 0, configs.length, count, 0);
        int max = 0;
        int[] size = new int[1];
        for (int i = 0; i < count[0]; i++) {
            EGL14.eglGetConfigAttrib(display, configs[i], EGL14.EGL_MAX_PBUFFER_WIDTH, size, 0);
            // The largest value wins. For example, configs offering 4096 and 8192 give 8192.
            max = Math.max(max, size[0]);
        }
        // The display is terminated only on the path where it was initialised.
        EGL14.eglTerminate(display);
        return max;
    }

    /**
     * The same limit for systems before Android N. EGL14, which getMaxImageSize asks, is there from
     * API 17, below this app's minimum, so both ask the same way.
     */
    public static int getMaxImageSizeLegacy() {
        return getMaxImageSize();
    }
}
