/*
 * Draws a full circular track and, over it, an arc whose sweep follows a stored fraction.
 * setPercent clamps and stores the fraction and asks for a redraw, and onDraw reads it every time
 * the view is drawn.
 */
package com.xm.wifi.speedtest.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.xm.wifi.R;

/** A ring that fills clockwise with the speed test's progress (0 to 1). */
public class ProgressRingView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progress = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float percent;

    public ProgressRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 8 dp in pixels, for example 24 px at density 3; both paints share it.
        float width = 8 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{track, progress}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
        }
        track.setColor(context.getColor(R.color.speed_ring_track));
        progress.setColor(context.getColor(R.color.speed_ring_progress));
    }

    public void setPercent(Float percent) {
        // Clamped to 0..1, so 1.4 draws a full ring and -0.2 draws none.
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    public void reset() {
        setPercent(0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke straddles the oval's edge, so insetting by half of it keeps the ring inside
        // the view instead of clipped at its borders.
        float inset = track.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, track);
        // The arc starts at -90 degrees, the top, and sweeps clockwise; percent 0.25 sweeps 90
        // degrees.
        canvas.drawArc(bounds, -90, 360 * percent, false, progress);
    }
}
