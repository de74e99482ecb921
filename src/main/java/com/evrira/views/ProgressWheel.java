/*
 * Draws a loading spinner: a faint full circle with a short white arc that moves round it frame by
 * frame until stopSpinning() is called. onSizeChanged fits the circle into the padded area, and
 * onDraw both paints and advances the arc, scheduling its own next frame only while spinning.
 */
package com.evrira.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading spinner: an arc that turns round a faint circle until stopSpinning() is called.
 */
public class ProgressWheel extends View {

    /**
     * Length of the moving arc, in degrees of sweep.
     */
    private static final int BAR_LENGTH = 60;
    /**
     * Degrees the arc advances per frame; at one frame every 16 ms a full turn takes 45 frames,
     * about 720 ms.
     */
    private static final int SPIN_STEP = 8;

    private final Paint rim_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle_bounds = new RectF();
    private boolean is_spinning = true;
    private int progress = 0;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 4 * getResources().getDisplayMetrics().density;
        rim_paint.setStyle(Paint.Style.STROKE);
        rim_paint.setStrokeWidth(width);
        rim_paint.setColor(Color.argb(0x44, 0xff, 0xff, 0xff));
        bar_paint.setStyle(Paint.Style.STROKE);
        bar_paint.setStrokeWidth(width);
        bar_paint.setColor(Color.WHITE);
    }

    /**
     * Clearing the flag ends the redraw loop, because onDraw posts the next frame only while
     * spinning; the final invalidate paints the rim alone.
     */
    public void stopSpinning() {
        is_spinning = false;
        progress = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the stroke is inset so the line, which is centred on the bounds, stays inside the
        // view; with a 4dp stroke at density 2 (8 px) a 100x60 view with no padding gets bounds
        // 4,4,56,56.
        float inset = rim_paint.getStrokeWidth() / 2;
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        circle_bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset, getPaddingLeft() + size - inset, getPaddingTop() + size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(circle_bounds, 360, 360, false, rim_paint);
        if (is_spinning) {
            // Angle 0 is at three o'clock, so subtracting 90 starts the arc at twelve o'clock.
            canvas.drawArc(circle_bounds, progress - 90, BAR_LENGTH, false, bar_paint);
            progress = (progress + SPIN_STEP) % 360;
            postInvalidateDelayed(16);
        }
    }
}
