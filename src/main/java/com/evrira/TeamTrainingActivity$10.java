/*
 * Runnable that shows the activity's first-time popup, anchored on the target pointer view found
 * inside the currently-training tab.
 */
package com.evrira;

class TeamTrainingActivity$10 implements Runnable {
    final TeamTrainingActivity activity;
    TeamTrainingActivity$10 (final TeamTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showFirstTimePopup(activity.currently_training_tab.findViewById(R.id.target_view_pointer));
    }
}
