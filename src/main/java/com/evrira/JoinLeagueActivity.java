/*
 * Shows the league page under a full-screen tutorial overlay that slides up from the bottom. The
 * Division 8 join button is wired only after the user taps the overlay's message. That tap removes
 * the overlay and starts an endlessly bouncing arrow. Tapping the join button finishes this
 * activity and opens the user's qualifier league. The arrow animator is kept in a field so
 * onDestroy can cancel it.
 */
package com.evrira;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JoinLeagueActivity extends BaseActivity {

    /**
     * Never assigned or read here.
     */
    public int assigned_league_id;

    /**
     * Stays null until the overlay is tapped.
     */
    public ObjectAnimator arrow_animation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so they already hold false when the base setup runs.
        show_top_menu = false;
        show_drawers = false;
        show_bottom_menu = false;

        super.onCreate(savedInstanceState);

        activity_layout = getActivityInflater(R.layout.league_page);
        showContentLayout();

        // Inflated with a null parent because it is attached directly to the window's decor view
        // below, above the whole activity.
        final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.tutorial_full_screen_help_layout, null, false);
        ((TextView) layout.findViewById(R.id.tutorial_full_screen_help_message)).setText("Our goal is to win the League this season. Evrira Universe is divided into 8 Divisions, each having several leagues. Let's join a League in Division 8.");
        // With the close button gone, tapping the message container is the only way to dismiss the
        // overlay.
        layout.findViewById(R.id.tutorial_full_screen_close_button).setVisibility(View.GONE);

        layout.findViewById(R.id.natasha_message_container_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getWindow().getDecorView()).removeView(layout);

                activity_layout.findViewById(R.id.target_view_pointer).setVisibility(View.VISIBLE);

                // Moves the pointer 20 px down over 750 ms. REVERSE with INFINITE repeats makes it
                // bounce between 0 and 20 px until cancelled.
                arrow_animation = ObjectAnimator.ofFloat(activity_layout.findViewById(R.id.target_view_pointer), "translationY", 20).setDuration(750);
                arrow_animation.setRepeatMode(ValueAnimator.REVERSE);
                arrow_animation.setRepeatCount(Animation.INFINITE);

                arrow_animation.start();

                activity_layout.findViewById(R.id.join_div_8).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        activity_layout.findViewById(R.id.target_view_pointer).setVisibility(View.GONE);
                        // finish() only schedules the activity's teardown, so the navigation call
                        // after it still runs.
                        finish();

                        gotoOwnQualifierLeague();
                    }
                });
            }
        });

        ((ViewGroup) getWindow().getDecorView()).addView(layout);

        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Height is known only after layout. For example, a 1920 px tall overlay at top 0
                // starts 1920 px down and slides up to 0 over one second.
                layout.setY(layout.getHeight());
                layout.animate().translationY(0).setDuration(1000).start();

                // removeOnGlobalLayoutListener is only available from API 16
                if (Build.VERSION.SDK_INT >= 16) {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers leaving the screen before the overlay was ever tapped.
        if (arrow_animation != null) {
            arrow_animation.cancel();
        }
        super.onDestroy();
    }
}
