package com.welsavel.ahuijia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn square, or inside a circle after setCircleRadiu(-1) (the only radius callers pass).
 */
public class EnwaliImage extends ImageView {
    private boolean mCircle;
    private final Path mPath = new Path();

    public EnwaliImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleRadiu(float radius) {
        mCircle = radius < 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mCircle) {
            super.onDraw(canvas);
            return;
        }
        int w = getWidth();
        int h = getHeight();
        mPath.reset();
        mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
