/*
 * Paints a dark layer with an even-odd path so that the highlighted rectangle stays clear, places
 * the popup above or below that rectangle, and filters touches in dispatchTouchEvent. updateHole
 * recomputes the rectangle from window coordinates at every layout, draw and touch-down, so the
 * highlight follows a target that moves. The popup is taken from any previous parent and spans
 * this view's width, less a 10 dp margin on each side.
 */
package com.evrira.views;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The tutorial overlay, added over the whole window: it dims everything except a highlighted
 * rectangle (a target view's bounds, or one given in window coordinates) and shows a popup above
 * ("TOP") or below ("BOTTOM") that rectangle. Touches inside the rectangle reach the screen below;
 * touches elsewhere stop here. The five-argument form also points an ArrowView at the target from
 * the side given last. hide() removes it.
 */
public class CoachMarkView extends FrameLayout {

    private final View target;
    private final Rect window_rect;
    private final View popup;
    private final String position;
    private final Rect hole = new Rect();
    private final Path dim_path = new Path();
    private final Paint dim_paint = new Paint();
    private final int margin;

    public CoachMarkView(Activity activity, View target, View popup, String position) {
        this(activity, target, null, popup, position);
    }

    public CoachMarkView(Activity activity, View target, View popup, String position, String arrow_position) {
        this(activity, target, null, popup, position);
        // The arrow fills this view and is added after the popup, so it is drawn over the popup.
        addView(new ArrowView(activity, target, arrow_position), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CoachMarkView(Activity activity, int left, int top, int right, int bottom, View popup, String position) {
        this(activity, null, new Rect(left, top, right, bottom), popup, position);
    }

    private CoachMarkView(Activity activity, View target, Rect window_rect, View popup, String position) {
        super(activity);
        this.target = target;
        this.window_rect = window_rect;
        this.popup = popup;
        this.position = position == null ? "BOTTOM" : position;
        margin = (int) (10 * activity.getResources().getDisplayMetrics().density);
        // A FrameLayout skips onDraw by default, and without this call the dim layer would never
        // be painted.
        setWillNotDraw(false);
        dim_paint.setColor(Color.parseColor("#B3000000"));
        if (popup != null) {
            if (popup.getParent() != null)
                ((ViewGroup) popup.getParent()).removeView(popup);
            LayoutParams popup_params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            popup_params.leftMargin = margin;
            popup_params.rightMargin = margin;
            addView(popup, popup_params);
        }
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null)
            parent.removeView(this);
    }

    /** The highlighted rectangle in this view's coordinates. */
    private void updateHole() {
        int[] own_location = new int[2];
        getLocationInWindow(own_location);
        if (target != null) {
            int[] target_location = new int[2];
            target.getLocationInWindow(target_location);
            hole.set(target_location[0], target_location[1], target_location[0] + target.getWidth(), target_location[1] + target.getHeight());
        } else {
            // window_rect is already in window coordinates, so both branches share the offset into
            // this view's coordinates below.
            hole.set(window_rect);
        }
        // E.g. a target at window (50, 400) with this view at (0, 75) gives a hole starting at
        // (50, 325).
        hole.offset(-own_location[0], -own_location[1]);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateHole();
        if (popup != null) {
            int height = popup.getMeasuredHeight();
            // E.g. for "BOTTOM", a hole ending at 500 and a 20 px margin start the popup at 520.
            // The clamp on the next line then keeps the popup inside this view's height.
            int popup_top = position.startsWith("TOP") ? hole.top - margin - height : hole.bottom + margin;
            popup_top = Math.max(0, Math.min(popup_top, (bottom - top) - height));
            // Only the vertical position changes; the left and right set by the FrameLayout pass
            // are kept.
            popup.layout(popup.getLeft(), popup_top, popup.getRight(), popup_top + height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateHole();
        dim_path.reset();
        dim_path.setFillType(Path.FillType.EVEN_ODD);
        dim_path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // Under even-odd fill the inner rectangle is covered twice and stays unpainted, which
        // opens the hole.
        dim_path.addRect(hole.left, hole.top, hole.right, hole.bottom, Path.Direction.CW);
        canvas.drawPath(dim_path, dim_paint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX(), y = (int) ev.getY();
            // The popup comes first, so a popup lying over the hole still gets its own touches.
            boolean on_popup = popup != null && x >= popup.getLeft() && x < popup.getRight() && y >= popup.getTop() && y < popup.getBottom();
            updateHole();
            // Returning false on the down event makes the parent offer the gesture to the views
            // underneath, which puts the highlighted target within reach.
            if (!on_popup && hole.contains(x, y))
                return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every other touch is consumed, so nothing under the dim layer receives it.
        return true;
    }
}
