/*
 * Wraps the caller's content view in a dark, padded box inside an overlay that fills the given
 * group; the overlay takes every touch, so views under it get none while it is shown.
 * showPopoverFromRectInViewGroup turns the screen rect into group coordinates, sizes the box,
 * picks a side and attaches the overlay. dismissPopover, which onTouchEvent also calls, detaches
 * it again. is_animating is shared by both paths, so a dismiss during either fade is ignored. The
 * content size is read only when showing, so set it before that call.
 */
package com.evrira.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popover: shows its content view in a box next to a rectangle of a view group (the frame of
 * the view it belongs to), below it when there is room, else above, right or left. It covers the
 * group while shown, and a touch outside the box dismisses it. The delegate hears each step of
 * showing and dismissing.
 */
public class PopoverView extends FrameLayout {

    public interface PopoverViewDelegate {
        void popoverViewWillShow(PopoverView view);

        void popoverViewDidShow(PopoverView view);

        void popoverViewWillDismiss(PopoverView view);

        void popoverViewDidDismiss(PopoverView view);
    }

    /**
     * Bit flags that combine with | into the arrow_directions mask; the sides are tried in this
     * order: up, down, left, right.
     */
    public static final int PopoverArrowDirectionUp = 1;
    public static final int PopoverArrowDirectionDown = 2;
    public static final int PopoverArrowDirectionLeft = 4;
    public static final int PopoverArrowDirectionRight = 8;

    private static final int ANIMATION_DURATION = 200;

    private final View content;
    private final FrameLayout popover_box;
    private Point content_size;
    private PopoverViewDelegate delegate;
    private boolean is_animating = false;

    public PopoverView(Context context, View content) {
        super(context);
        this.content = content;
        popover_box = new FrameLayout(context);
        popover_box.setBackgroundColor(Color.parseColor("#F2202020"));
        // A padding of 4 dp in pixels, e.g. 8 px at density 2.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        popover_box.setPadding(padding, padding, padding, padding);
        addView(popover_box);
    }

    public void setContentSizeForViewInPopover(Point content_size) {
        this.content_size = content_size;
    }

    public void setDelegate(PopoverViewDelegate delegate) {
        this.delegate = delegate;
    }

    /** The view's frame in screen coordinates. */
    public static Rect getFrameForView(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
    }

    /**
     * rect is in screen coordinates (as getFrameForView gives it). arrow_directions is a mask of
     * the PopoverArrowDirection values the box may take (15: any); an arrow pointing up means the
     * box stands below the rect.
     */
    public void showPopoverFromRectInViewGroup(ViewGroup group, Rect rect, int arrow_directions, boolean animated) {
        if (delegate != null)
            delegate.popoverViewWillShow(this);

        int[] group_location = new int[2];
        group.getLocationOnScreen(group_location);
        // Copied so the offset does not change the caller's rect; e.g. a rect at screen (100, 300)
        // in a group at (0, 200) becomes (100, 100).
        Rect origin = new Rect(rect);
        origin.offset(-group_location[0], -group_location[1]);

        // Without a set size the content wraps, and it is measured below with the group's size as
        // the upper bound.
        int width = content_size != null ? content_size.x : LayoutParams.WRAP_CONTENT;
        int height = content_size != null ? content_size.y : LayoutParams.WRAP_CONTENT;
        int group_width = group.getWidth(), group_height = group.getHeight();
        if (content_size == null)
            content.measure(View.MeasureSpec.makeMeasureSpec(group_width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(group_height, View.MeasureSpec.AT_MOST));
        int content_width = content_size != null ? Math.max(width, 0) : content.getMeasuredWidth();
        int content_height = content_size != null ? Math.max(height, 0) : content.getMeasuredHeight();
        // The box is the content plus its padding, capped at the group's size; e.g. 200 px of
        // content with 8 px on each side gives 216.
        int box_width = Math.min(content_width + popover_box.getPaddingLeft() + popover_box.getPaddingRight(), group_width);
        int box_height = Math.min(content_height + popover_box.getPaddingTop() + popover_box.getPaddingBottom(), group_height);

        int left, top;
        // A side is used only if the mask allows it and the whole box fits between the rect and
        // that edge of the group; e.g. a rect ending at 900 in a 1000 px tall group leaves 100 px,
        // too little for a 216 px box, so the side above is tried next.
        if ((arrow_directions & PopoverArrowDirectionUp) != 0 && group_height - origin.bottom >= box_height) {
            left = origin.centerX() - box_width / 2;
            top = origin.bottom;
        } else if ((arrow_directions & PopoverArrowDirectionDown) != 0 && origin.top >= box_height) {
            left = origin.centerX() - box_width / 2;
            top = origin.top - box_height;
        } else if ((arrow_directions & PopoverArrowDirectionLeft) != 0 && group_width - origin.right >= box_width) {
            left = origin.right;
            top = origin.centerY() - box_height / 2;
        } else if ((arrow_directions & PopoverArrowDirectionRight) != 0 && origin.left >= box_width) {
            left = origin.left - box_width;
            top = origin.centerY() - box_height / 2;
        } else {
            // No side has room: the box is centred in the group.
            left = (group_width - box_width) / 2;
            top = (group_height - box_height) / 2;
        }
        // Shifts a box that would cross an edge back inside the group; a box as wide as the group
        // gets left 0.
        left = Math.max(0, Math.min(left, group_width - box_width));
        top = Math.max(0, Math.min(top, group_height - box_height));

        // A view can have only one parent, so the content is detached first, for example from this
        // box after an earlier show.
        if (content.getParent() != null)
            ((ViewGroup) content.getParent()).removeView(content);
        popover_box.addView(content, new LayoutParams(width, height));
        LayoutParams box_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        box_params.leftMargin = left;
        box_params.topMargin = top;
        popover_box.setLayoutParams(box_params);

        group.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With animation, popoverViewDidShow is sent only when the 200 ms fade-in ends, and
        // dismiss calls are ignored until then.
        if (animated) {
            is_animating = true;
            setAlpha(0f);
            animate().alpha(1f).setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    is_animating = false;
                    if (delegate != null)
                        delegate.popoverViewDidShow(PopoverView.this);
                }
            });
        } else {
            setAlpha(1f);
            if (delegate != null)
                delegate.popoverViewDidShow(this);
        }
    }

    public void dismissPopover(boolean animated) {
        // A running fade or a detached overlay makes this return at once, so a second dismiss
        // sends no second popoverViewWillDismiss.
        if (is_animating || getParent() == null)
            return;
        if (delegate != null)
            delegate.popoverViewWillDismiss(this);
        if (animated) {
            is_animating = true;
            animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    is_animating = false;
                    removeFromGroup();
                }
            });
        } else {
            removeFromGroup();
        }
    }

    /**
     * Called at once or after the fade-out. The content is detached from the box so it can be
     * shown again later.
     */
    private void removeFromGroup() {
        popover_box.removeView(content);
        if (getParent() != null)
            ((ViewGroup) getParent()).removeView(this);
        if (delegate != null)
            delegate.popoverViewDidDismiss(this);
    }

    /** A touch outside the box closes the popover; the touch goes no further. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect box = new Rect();
            popover_box.getHitRect(box);
            // The hit rect and the event share this overlay's coordinates, because the box is its
            // direct child.
            if (!box.contains((int) event.getX(), (int) event.getY()))
                dismissPopover(true);
        }
        // Touches inside the box are consumed as well, so nothing reaches the views under the
        // overlay.
        return true;
    }
}
