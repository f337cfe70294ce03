/*
 * onDraw does all the work each time. It first fits the largest radius that leaves room for labels
 * and draws four guide rings. Then for each entry it draws a wedge of equal angle whose radius
 * scales with the clamped percent, plus two label lines on the wedge's middle direction. The
 * adapter is read on every draw, so a change to its data shows after invalidate; setAdapter
 * invalidates by itself.
 */
package com.welsavel.library.widget.windrosediagram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rose diagram: one sector per adapter entry, equal angles starting at the top, each sector's
 * radius in proportion to its percent (0..1), with the entry's name and percent outside the rim.
 */
public class WindRoseDiagramView extends View {
    /**
     * Colours are used in turn, so entry 6 takes the first colour again.
     */
    private static final int[] COLORS = {0xFF2E9BD6, 0xFF5CC26F, 0xFFFF8C3A, 0xFFE85A71, 0xFF9B7BD8, 0xFFF2C94C};

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private WindRoseDiagramAdapter adapter;

    public WindRoseDiagramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(0xFF4B4B4B);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WindRoseDiagramAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Room outside the rim for two lines of label.
        float maxR = Math.min(cx, cy) - textPaint.getTextSize() * 3;
        // On a view too small to leave room for labels, not even the rings are drawn.
        if (maxR <= 0) {
            return;
        }
        // Rings at 25, 50, 75 and 100 percent of maxR.
        for (int i = 1; i <= 4; i++) {
            canvas.drawCircle(cx, cy, maxR * i / 4, linePaint);
        }
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // With a count of 0, sweep is infinite, but the loop below does not run.
        float sweep = 360f / count;
        for (int i = 0; i < count; i++) {
            // Clamped to 0..1 for the radius only; the percent label reads the adapter's value
            // again, unclamped.
            float percent = Math.max(0f, Math.min(1f, adapter.getPercent(i)));
            float r = maxR * percent;
            // Canvas angles run clockwise from three o'clock, so -90 is the top. With 4 entries
            // the wedges start at -90, 0, 90 and 180.
            float start = -90 + i * sweep;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            sectorPaint.setColor(COLORS[i % COLORS.length]);
            // useCenter true fills a wedge back to the centre instead of drawing an arc alone.
            canvas.drawArc(oval, start, sweep, true, sectorPaint);

            double mid = Math.toRadians(start + sweep / 2);
            // The labels sit 1.5 text sizes beyond the outer ring, on the wedge's middle angle.
            float lr = maxR + textPaint.getTextSize() * 1.5f;
            float lx = cx + (float) Math.cos(mid) * lr;
            float ly = cy + (float) Math.sin(mid) * lr;
            canvas.drawText(adapter.getName(i), lx, ly, textPaint);
            // The second line is 1.2 text sizes lower and shows the percent rounded to a whole
            // number, e.g. 0.356 becomes 36%.
            canvas.drawText(Math.round(adapter.getPercent(i) * 100) + "%", lx, ly + textPaint.getTextSize() * 1.2f, textPaint);
        }
    }
}
