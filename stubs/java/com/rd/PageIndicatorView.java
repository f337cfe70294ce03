// Stand-in for romandanylyk's PageIndicatorView com.rd.PageIndicatorView (its artifact could not
// be fetched): a row of count dots, the selected one in another colour. setViewPager follows the
// pager's page changes (position % count, for adapters that go round).
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    private static final int SELECTED_COLOR = 0xFF2E9BD6;
    private static final int UNSELECTED_COLOR = 0xFFFFFFFF;   // shows on the grey ad placeholder

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int selection;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (count > 0) {
                setSelection(position % count);
            }
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads none of the layout attributes, so count, colours and radius come only from code
        // and fixed values, unlike the library, which takes them from XML.
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (selection >= this.count) {
            selection = Math.max(0, this.count - 1);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Only follows page changes and never takes the count from the pager's adapter, so setCount
     * has to be called; the library reads the count from the adapter.
     */
    public void setViewPager(ViewPager pager) {
        pager.removeOnPageChangeListener(pageListener); // the app sets the same pager again on each ad refresh
        pager.addOnPageChangeListener(pageListener);
    }

    public void setSelection(int position) {
        if (position > count - 1) {
            position = count - 1;
        }
        if (position < 0) {
            position = 0;
        }
        selection = position;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    private float rowWidth() {
        return count * 2 * radius + Math.max(0, count - 1) * spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) rowWidth() + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth()) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
