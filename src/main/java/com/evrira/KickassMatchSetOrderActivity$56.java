/*
 * Builds a tutorial coach mark around the over number views from over_1 to over_16. It inflates
 * the tutorial popup, loads the drawable named by natasha_file_name into its image, hides the
 * label and okay button, and sets the instruction text. The window positions of the first and last
 * over views give the highlight rectangle. The CoachMarkView is stored in coach_mark_view and
 * added to the decor view.
 */
package com.evrira;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrira.views.CoachMarkView;

class KickassMatchSetOrderActivity$56
  implements Runnable
{
  final KickassMatchSetOrderActivity activity;
  
  KickassMatchSetOrderActivity$56(KickassMatchSetOrderActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    LinearLayout popup = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.tutorial_popup, null, false);
    ((ImageView)popup.findViewById(R.id.natasha)).setImageResource(this.activity.getResources().getIdentifier(this.activity.natasha_file_name, "drawable", this.activity.getPackageName()));
    // The image is fixed at 44 by 54 dp, and getPxFromDp converts each size to pixels.
    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(this.activity.getPxFromDp(44), this.activity.getPxFromDp(54));
    popup.findViewById(R.id.natasha).setLayoutParams(imageParams);
    popup.findViewById(R.id.natasha_label).setVisibility(View.GONE);
    ((TextView)popup.findViewById(R.id.tut_pop_content)).setText("As you can see Over numbers 1,6,11 and 16 have not been assigned to any bowler yet. Assign the Over by tapping on Over numbers.");
    popup.findViewById(R.id.okay_button).setVisibility(View.GONE);
    // getLocationInWindow fills [x, y] in window pixels, which is the same space as the decor view
    // the mark is added to.
    int[] firstOverLocation = new int[2];
    int[] lastOverLocation = new int[2];
    this.activity.findViewById(R.id.over_1).getLocationInWindow(firstOverLocation);
    this.activity.findViewById(R.id.over_16).getLocationInWindow(lastOverLocation);
    int padding = this.activity.getPxFromDp(8);
    // Highlight spans from the first over to the bottom of the last over
    int left = firstOverLocation[0] - padding;
    int top = firstOverLocation[1] - padding;
    // The width comes from over_16 and x from over_1; for example, x=100, width=60 and padding=16
    // give left=84 and right=176.
    int right = firstOverLocation[0] + this.activity.findViewById(R.id.over_16).getMeasuredWidth() + padding;
    int bottom = padding + (lastOverLocation[1] + this.activity.findViewById(R.id.over_16).getMeasuredHeight());
    this.activity.coach_mark_view = new CoachMarkView(this.activity, left, top, right, bottom, popup, "TOP");
    ((ViewGroup)this.activity.getWindow().getDecorView()).addView(this.activity.coach_mark_view);
  }
}
