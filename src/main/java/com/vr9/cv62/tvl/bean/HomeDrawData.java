/*
 * Serializable data for a frame set, where each DrawItem places one image region inside its frame.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A frame set: its name and its items, one per page. Field names match the keys they are read from.
 */
public class HomeDrawData implements Serializable {
    public String name;
    /**
     * Each entry is one page, in list order.
     */
    public List<DrawItem> item;

    public String getName() {
        return name;
    }

    public List<DrawItem> getItem() {
        return item;
    }

    /**
     * One frame: url is the frame image, previewUrl the photo shown in it. x, y, width and height
     * are fractions of the frame's size.
     */
    public static class DrawItem implements Serializable {
        public String url;
        public String previewUrl;
        /**
         * For example, x = 0.25 on a frame 800 pixels wide places the region 200 pixels from the
         * left edge.
         */
        public float x;
        public float y;
        public float width;
        public float height;

        public String getUrl() {
            return url;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        /**
         * previewUrl is the only field with a setter, so it is the one value callers change after
         * loading.
         */
        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }
}
