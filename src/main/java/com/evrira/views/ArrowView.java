package com.evrira.views;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

/**
 * A bobbing arrow pointing at a target view, drawn over the whole window (callers add it to the
 * decor view). position says on which side of the target the arrow stands: "TOP" and "TOP_RIGHT"
 * above it pointing down, "BOTTOM" and "BOTTOM_LEFT" below it pointing up; the _LEFT/_RIGHT forms
 * aim at that end of the target instead of its middle. It lets touches through; hide() removes it.
 */
public class ArrowView extends View {

    private final View target;
    private final String position;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;

    public ArrowView(Activity activity, View target, String position) {
        super(activity);
        this.target = target;
        this.position = position == null ? "TOP" : position;
        density = activity.getResources().getDisplayMetrics().density;
        paint.setColor(Color.parseColor("#FFFFDE00"));
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(2 * density, 0, 0, Color.BLACK);
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null)
            parent.removeView(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (target == null || target.getWindowToken() == null)
            return;
        int[] target_location = new int[2];
        int[] own_location = new int[2];
        target.getLocationInWindow(target_location);
        getLocationInWindow(own_location);
        float left = target_location[0] - own_location[0];
        float top = target_location[1] - own_location[1];
        float right = left + target.getWidth();
        float bottom = top + target.getHeight();

        float x;
        if (position.endsWith("_LEFT"))
            x = left + Math.min(target.getWidth() / 2f, 30 * density);
        else if (position.endsWith("_RIGHT"))
            x = right - Math.min(target.getWidth() / 2f, 30 * density);
        else
            x = (left + right) / 2;
        // The arrow moves 8 dp back and forth once a second.
        float bob = (float) (4 * density * (1 + Math.sin(SystemClock.uptimeMillis() / 1000.0 * 2 * Math.PI)));
        boolean points_down = position.startsWith("TOP");
        float tip = points_down ? top - bob : bottom + bob;
        float dir = points_down ? -1 : 1;
        float head = 16 * density, half_head = 14 * density, shaft = 22 * density, half_shaft = 5 * density;

        path.reset();
        path.moveTo(x, tip);
        path.lineTo(x - half_head, tip + dir * head);
        path.lineTo(x - half_shaft, tip + dir * head);
        path.lineTo(x - half_shaft, tip + dir * (head + shaft));
        path.lineTo(x + half_shaft, tip + dir * (head + shaft));
        path.lineTo(x + half_shaft, tip + dir * head);
        path.lineTo(x + half_head, tip + dir * head);
        path.close();
        canvas.drawPath(path, paint);
        postInvalidateDelayed(30);
    }
}
