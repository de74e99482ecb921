// Stand-in for the Leonids particle system (com.plattysoft.leonids.ParticleSystem): emits drawable particles from a view's centre over the activity's content for a time, then removes them.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import java.util.Random;

public class ParticleSystem {
    private final Activity activity;
    private final int max_particles;
    private final Drawable drawable;
    private final long time_to_live;
    private final float dp_to_px;
    private final Random random = new Random();
    private float speed_min, speed_max, rotation_speed, acceleration, acceleration_angle;
    private int angle_min, angle_max;

    public ParticleSystem(Activity activity, int max_particles, int drawable_res_id, long time_to_live) {
        this.activity = activity;
        this.max_particles = max_particles;
        this.drawable = activity.getDrawable(drawable_res_id);
        this.time_to_live = time_to_live;
        this.dp_to_px = activity.getResources().getDisplayMetrics().xdpi / 160f;
    }

    // speed in dp per ms, angles in degrees
    public ParticleSystem setSpeedModuleAndAngleRange(float speed_min, float speed_max, int angle_min, int angle_max) {
        this.speed_min = speed_min * dp_to_px;
        this.speed_max = speed_max * dp_to_px;
        this.angle_min = angle_min;
        this.angle_max = angle_max;
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotation_speed) {
        this.rotation_speed = rotation_speed;
        return this;
    }

    // dp per ms squared, angle in degrees
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration * dp_to_px;
        this.acceleration_angle = (float) Math.toRadians(angle);
        return this;
    }

    // particles leave the emitter's centre for emitting_time ms
    public void emit(View emitter, int particles_per_second, int emitting_time) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] at = new int[2], root_at = new int[2];
        emitter.getLocationInWindow(at);
        root.getLocationInWindow(root_at);
        float x = at[0] - root_at[0] + emitter.getWidth() / 2f, y = at[1] - root_at[1] + emitter.getHeight() / 2f;
        int count = Math.min(max_particles, Math.max(1, particles_per_second * emitting_time / 1000));
        final Field field = new Field(count, x, y, 1000f / Math.max(1, particles_per_second));
        root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator clock = ValueAnimator.ofFloat(0, emitting_time + time_to_live);
        clock.setDuration(emitting_time + time_to_live);
        clock.setInterpolator(new LinearInterpolator());
        clock.addUpdateListener(animation -> {
            field.now = (Float) animation.getAnimatedValue();
            field.invalidate();
        });
        clock.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ((ViewGroup) field.getParent()).removeView(field);
            }
        });
        clock.start();
    }

    private class Field extends View {
        final float[] born, vx, vy, angle0;
        final float x0, y0;
        float now;

        Field(int count, float x0, float y0, float interval) {
            super(activity);
            this.x0 = x0;
            this.y0 = y0;
            born = new float[count];
            vx = new float[count];
            vy = new float[count];
            angle0 = new float[count];
            for (int i = 0; i < count; i++) {
                born[i] = i * interval;
                float speed = speed_min + random.nextFloat() * (speed_max - speed_min);
                double angle = Math.toRadians(angle_min + random.nextInt(angle_max - angle_min + 1));
                vx[i] = (float) (speed * Math.cos(angle));
                vy[i] = (float) (speed * Math.sin(angle));
                angle0[i] = random.nextInt(360);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int half_w = drawable.getIntrinsicWidth() / 2, half_h = drawable.getIntrinsicHeight() / 2;
            for (int i = 0; i < born.length; i++) {
                float t = now - born[i];
                if (t < 0 || t > time_to_live) continue;
                float px = x0 + vx[i] * t + acceleration * (float) Math.cos(acceleration_angle) * t * t;
                float py = y0 + vy[i] * t + acceleration * (float) Math.sin(acceleration_angle) * t * t;
                canvas.save();
                canvas.rotate(angle0[i] + rotation_speed * t / 1000f, px, py);
                drawable.setBounds((int) px - half_w, (int) py - half_h, (int) px + half_w, (int) py + half_h);
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
