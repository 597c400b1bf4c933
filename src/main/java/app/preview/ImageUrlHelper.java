/*
 * Decodes bitmaps from the app's assets by file name and keeps no cache.
 */
package app.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Images shipped in the app's assets.
 */
public class ImageUrlHelper {

    /**
     * The decoded asset, or null when there is no such asset.
     */
    public static Bitmap getBitmap(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            // decodeStream also returns null when the asset exists but cannot be decoded as an
            // image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
