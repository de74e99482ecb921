// Stand-in for android.support.v4.widget.DrawerLayout (support library): children with a left/right layout_gravity are drawers, shown when opened, hidden when closed.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import java.util.HashSet;
import java.util.Set;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    // DrawerListener (obfuscated rendering)
    public interface f {
        void onDrawerSlide(View drawer_view, float slide_offset);
        void onDrawerOpened(View drawer_view);
        void onDrawerClosed(View drawer_view);
        void onDrawerStateChanged(int new_state);
    }

    public interface DrawerListener extends f {
    }

    private f listener;
    private final Set<View> open_drawers = new HashSet<>();

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerListener(f drawer_listener) {
        listener = drawer_listener;
    }

    public void setDrawerLockMode(int mode) {
        if (mode == LOCK_MODE_LOCKED_CLOSED) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (drawerSide(child) != 0) setOpen(child, false);
            }
        }
    }

    // openDrawer(gravity)
    public void e(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        setOpen(drawer, true);
    }

    // closeDrawer(gravity)
    public void f(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        setOpen(drawer, false);
    }

    // isDrawerOpen(gravity)
    public boolean g(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && isOpen(drawer);
    }

    private int drawerSide(View child) {
        int g = ((LayoutParams) child.getLayoutParams()).gravity;
        if (g == LayoutParams.UNSPECIFIED_GRAVITY) return 0;
        return Gravity.getAbsoluteGravity(g, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK & (Gravity.LEFT | Gravity.RIGHT);
    }

    private View findDrawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerSide(child) != 0 && drawerSide(child) == side) return child;
        }
        return null;
    }

    private boolean isOpen(View drawer) {
        return open_drawers.contains(drawer);
    }

    private void setOpen(View drawer, boolean open) {
        boolean was_open = isOpen(drawer);
        if (open) open_drawers.add(drawer);
        else open_drawers.remove(drawer);
        if (drawer.getVisibility() != GONE) drawer.setVisibility(open ? VISIBLE : INVISIBLE);
        if (was_open == open || listener == null) return;
        listener.onDrawerSlide(drawer, open ? 1f : 0f);
        if (open) listener.onDrawerOpened(drawer);
        else listener.onDrawerClosed(drawer);
        listener.onDrawerStateChanged(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // As the support library does: a closed drawer is kept invisible, an open one visible.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerSide(child) == 0 || child.getVisibility() == GONE) continue;
            int visibility = isOpen(child) ? VISIBLE : INVISIBLE;
            if (child.getVisibility() != visibility) child.setVisibility(visibility);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A touch on the content beside an open drawer closes the drawer.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean closed_one = false;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (drawerSide(child) == 0 || !isOpen(child)) continue;
                if (ev.getX() >= child.getLeft() && ev.getX() < child.getRight() && ev.getY() >= child.getTop() && ev.getY() < child.getBottom()) continue;
                setOpen(child, false);
                closed_one = true;
            }
            if (closed_one) return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
