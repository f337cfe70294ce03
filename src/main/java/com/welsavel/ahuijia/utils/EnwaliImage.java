package com.welsavel.ahuijia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside a circle (setCircleRadiu(-1)) or a rounded rectangle of the given corner
 * radius in px (0, the default, draws it square).
 */
public class EnwaliImage extends ImageView {
    private float mRadius = 0;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public EnwaliImage(Context context) {
        super(context);
    }

    public EnwaliImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnwaliImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCircleRadiu(float radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRadius == 0) {
            super.onDraw(canvas);
            return;
        }
        int w = getWidth();
        int h = getHeight();
        mPath.reset();
        if (mRadius < 0) {
            mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            mRect.set(0, 0, w, h);
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
