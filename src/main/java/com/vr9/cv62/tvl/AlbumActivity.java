/*
 * Loads the paths of all external images, newest first, into photos, and shows them in a grid
 * through an inline adapter. A tap returns the chosen path to the caller and closes the screen.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's photos, newest first; the tapped one goes back as result 1102 with its "path".
 */
public class AlbumActivity extends BaseActivity {
    /**
     * The adapter reads this list directly, so it must be filled before the grid asks for items.
     */
    public List<PhotoInfo> photos = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_album;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addClick(new int[]{R.id.iv_back}, view -> finish());
        // Loading runs synchronously before the adapter is set, so the first layout already sees
        // the full count.
        loadPhotos();
        GridView gridView = findViewById(R.id.gv_photo);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells come back as ImageViews, because this adapter only ever creates
                // ImageViews.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(AlbumActivity.this);
                    // New cells are one third of the screen width tall. For example, a
                    // 1080-pixel-wide screen gives 360-pixel rows.
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            getResources().getDisplayMetrics().widthPixels / 3));
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Glide replaces any load still pending on a reused view, so a recycled cell does
                // not show the image of its earlier position.
                Glide.with(AlbumActivity.this).load(photos.get(position).getPath()).into(imageView);
                return imageView;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The result code is the custom value 1102, not RESULT_OK, so the caller must check
            // for 1102.
            setResult(1102, new Intent().putExtra("path", photos.get(position).getPath()));
            finish();
        });
    }

    public final void loadPhotos() {
        // Only the file path column is queried, and the sort by date added descending puts the
        // newest images first.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor skips the loop. try-with-resources does not call close on a null
            // resource.
            while (cursor != null && cursor.moveToNext()) {
                PhotoInfo photo = new PhotoInfo();
                photo.setPath(cursor.getString(0));
                // Results are appended, so a second call to loadPhotos would list every photo
                // twice.
                photos.add(photo);
            }
        }
    }
}
