/*
 * Global layout listener that slides the full-screen popup in from the right once it has been
 * measured, then unregisters itself.
 */
package com.evrira;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class TeamTrainingActivity$75 implements ViewTreeObserver.OnGlobalLayoutListener {

    final TeamTrainingActivity activity;

    final RelativeLayout fullScreenPopup;

    TeamTrainingActivity$75(TeamTrainingActivity teamtrainingactivity, RelativeLayout relativelayout) {
        activity = teamtrainingactivity;
        fullScreenPopup = relativelayout;
    }

    public void onGlobalLayout() {
        // The width is valid only after layout, so the popup starts one width to the right, for
        // example 1080 px on a 1080 px screen.
        fullScreenPopup.setX(fullScreenPopup.getWidth());
        // Animates the translation back to zero over one second.
        fullScreenPopup.animate().translationX(0.0F).setDuration(1000L).start();
        // Removing the listener stops later layouts from restarting the animation; API 16 added
        // removeOnGlobalLayoutListener, and older versions use the deprecated name.
        if (Build.VERSION.SDK_INT >= 16) {
            fullScreenPopup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            fullScreenPopup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
