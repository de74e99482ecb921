/*
 * Dismiss handler for the first-visit full-screen popup: it reveals an arrow view, records that
 * the popup was seen, and removes the overlay from the window.
 */
package com.evrira;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

class TeamTrainingActivity$74 implements android.view.View.OnClickListener {

    final TeamTrainingActivity activity;

    final View arrowView;

    final RelativeLayout fullScreenPopup;

    TeamTrainingActivity$74(TeamTrainingActivity teamtrainingactivity, View view, RelativeLayout relativelayout) {
        activity = teamtrainingactivity;
        arrowView = view;
        fullScreenPopup = relativelayout;
    }

    public void onClick(View view) {
        arrowView.setVisibility(View.VISIBLE);
        // Saves the flag in the "com.evrira" private preferences; apply() writes in the
        // background, so the click is not blocked.
        activity.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("training_page_first_time_popup_shown", true).apply();
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(fullScreenPopup);
    }
}
