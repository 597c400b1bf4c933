/*
 * Plain data model: a background, a background color and a list of ItemsBean entries, each with a
 * type, position, size, text, text size, color, font, coorType, text_num and img. Every field is
 * public and mirrored by an unchecked getter and setter, so both routes read and write the same
 * state. No method computes or validates anything.
 */
package com.vr9.cv62.tvl.bean;

import java.util.List;

public class TemBean {

    public String background;
    public String backgroundColor;
    /**
     * getItems returns this list itself, not a copy, so changes made through it change the bean;
     * it stays null until setItems runs.
     */
    public List<ItemsBean> items;

    public String getBackground() {
        return background;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static nested, so entries can be created without a TemBean instance.
     */
    public static class ItemsBean {

        /**
         * Numeric fields start at 0 and String fields at null until set. x, y, width and height
         * are floats, while textSize and text_num are ints, so their setters take no fractions.
         */
        public String type;
        public float x;
        public float y;
        public int text_num;
        public float width;
        public float height;
        public int textSize;
        public String color;
        public String text;
        public String font;
        public String coorType;
        public String img;

        public String getColor() {
            return color;
        }

        public String getCoorType() {
            return coorType;
        }

        public String getFont() {
            return font;
        }

        public float getHeight() {
            return height;
        }

        public String getImg() {
            return img;
        }

        public String getText() {
            return text;
        }

        public int getTextSize() {
            return textSize;
        }

        public int getText_num() {
            return text_num;
        }

        public String getType() {
            return type;
        }

        public float getWidth() {
            return width;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setCoorType(String coorType) {
            this.coorType = coorType;
        }

        public void setFont(String font) {
            this.font = font;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public void setText_num(int text_num) {
            this.text_num = text_num;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }
    }
}
