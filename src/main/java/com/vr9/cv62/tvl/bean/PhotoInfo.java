/*
 * Holds a path string and an int isSelect flag, both public and unchecked; isSelect starts at 0
 * and path at null.
 */
package com.vr9.cv62.tvl.bean;

public class PhotoInfo {
    public int isSelect;
    public String path;

    public int getIsSelect() {
        return isSelect;
    }

    public String getPath() {
        return path;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
