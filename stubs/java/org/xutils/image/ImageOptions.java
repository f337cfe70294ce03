// Stand-in for xUtils3's org.xutils.image.ImageOptions (not served by any registry). The app
// builds two option sets but loads images with Glide, so the options only hold their values.
package org.xutils.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageOptions {

    private int width;
    private int height;
    private int radius;
    private boolean crop;
    private ImageView.ScaleType imageScaleType;
    private int loadingDrawableId;
    private boolean useMemCache;
    private Bitmap.Config config;
    private int failureDrawableId;

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setSize(int width, int height) {
            options.width = width;
            options.height = height;
            return this;
        }

        public Builder setRadius(int radius) {
            options.radius = radius;
            return this;
        }

        public Builder setCrop(boolean crop) {
            options.crop = crop;
            return this;
        }

        public Builder setImageScaleType(ImageView.ScaleType imageScaleType) {
            options.imageScaleType = imageScaleType;
            return this;
        }

        public Builder setLoadingDrawableId(int loadingDrawableId) {
            options.loadingDrawableId = loadingDrawableId;
            return this;
        }

        public Builder setUseMemCache(boolean useMemCache) {
            options.useMemCache = useMemCache;
            return this;
        }

        public Builder setConfig(Bitmap.Config config) {
            options.config = config;
            return this;
        }

        public Builder setFailureDrawableId(int failureDrawableId) {
            options.failureDrawableId = failureDrawableId;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
