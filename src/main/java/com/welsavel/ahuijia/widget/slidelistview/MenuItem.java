package com.welsavel.ahuijia.widget.slidelistview;

import android.graphics.drawable.Drawable;

/**
 * One button of a {@link Menu}. Direction -1 (DIRECTION_RIGHT) puts it at the row's right end,
 * shown by swiping the row to the left.
 */
public class MenuItem {
    public static final int DIRECTION_RIGHT = -1;

    final int width;
    final Drawable background;
    final String text;
    final Drawable icon;
    final int direction;
    final int textColor;
    final int textSize;

    private MenuItem(Builder b) {
        width = b.width;
        background = b.background;
        text = b.text;
        icon = b.icon;
        direction = b.direction;
        textColor = b.textColor;
        textSize = b.textSize;
    }

    public static class Builder {
        private int width;
        private Drawable background;
        private String text;
        private Drawable icon;
        private int direction = DIRECTION_RIGHT;
        private int textColor;
        private int textSize;

        /** Width in pixels. */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** Size in sp. */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public MenuItem build() {
            return new MenuItem(this);
        }
    }
}
