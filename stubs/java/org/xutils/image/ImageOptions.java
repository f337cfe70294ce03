// Stand-in for xUtils3's org.xutils.image.ImageOptions (not served by any registry). The app
// builds two option sets but loads images with Glide and never reads them, so the builder keeps
// no values.
package org.xutils.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageOptions {

    public static class Builder {

        public Builder setSize(int width, int height) {
            return this;
        }

        public Builder setRadius(int radius) {
            return this;
        }

        public Builder setCrop(boolean crop) {
            return this;
        }

        public Builder setImageScaleType(ImageView.ScaleType imageScaleType) {
            return this;
        }

        public Builder setLoadingDrawableId(int loadingDrawableId) {
            return this;
        }

        public Builder setUseMemCache(boolean useMemCache) {
            return this;
        }

        public Builder setConfig(Bitmap.Config config) {
            return this;
        }

        public Builder setFailureDrawableId(int failureDrawableId) {
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions();
        }
    }
}
