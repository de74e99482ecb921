// Stand-in for the edmodo RangeBar widget (com.edmodo.rangebar.RangeBar): a bar of tickCount ticks with two draggable thumbs that reports their indices to its listener.
package com.edmodo.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {
    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(RangeBar range_bar, int left_thumb_index, int right_thumb_index);
    }

    private int tick_count = 3;
    private int left_index;
    private int right_index;
    private OnRangeBarChangeListener listener;
    private boolean dragging_left;
    private final float thumb_radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // tickCount comes from the layout (app namespace), as in the library.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("tickCount".equals(attrs.getAttributeName(i))) tick_count = attrs.getAttributeIntValue(i, tick_count);
        }
        right_index = tick_count - 1;
        thumb_radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener range_bar_listener) {
        listener = range_bar_listener;
    }

    public int getLeftIndex() {
        return left_index;
    }

    public int getRightIndex() {
        return right_index;
    }

    // setThumbIndices(left, right)
    public void a(int left, int right) {
        if (left < 0 || left >= tick_count || right < 0 || right >= tick_count)
            throw new IllegalArgumentException("A thumb index is out of bounds. Check that it is between 0 and mTickCount - 1");
        left_index = left;
        right_index = right;
        if (listener != null) listener.onIndexChangeListener(this, left_index, right_index);
        invalidate();
    }

    @Override
    protected void onMeasure(int width_spec, int height_spec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), width_spec), resolveSize((int) (thumb_radius * 3), height_spec));
    }

    private float xOf(int index) {
        float start = getPaddingLeft() + thumb_radius, end = getWidth() - getPaddingRight() - thumb_radius;
        return tick_count < 2 ? start : start + (end - start) * index / (tick_count - 1);
    }

    private int indexAt(float x) {
        float start = xOf(0), end = xOf(tick_count - 1);
        if (end <= start) return 0;
        return Math.max(0, Math.min(tick_count - 1, Math.round((x - start) / (end - start) * (tick_count - 1))));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumb_radius / 4);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), y, xOf(tick_count - 1), y, paint);
        paint.setColor(Color.rgb(0x33, 0xb5, 0xe5));
        canvas.drawLine(xOf(left_index), y, xOf(right_index), y, paint);
        canvas.drawCircle(xOf(left_index), y, thumb_radius, paint);
        canvas.drawCircle(xOf(right_index), y, thumb_radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        int index = indexAt(ev.getX());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging_left = Math.abs(ev.getX() - xOf(left_index)) < Math.abs(ev.getX() - xOf(right_index))
                        || (left_index == right_index && index < left_index);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int left = dragging_left ? Math.min(index, right_index) : left_index;
                int right = dragging_left ? right_index : Math.max(index, left_index);
                if (left != left_index || right != right_index) a(left, right);
                return true;
        }
        return false;
    }
}
