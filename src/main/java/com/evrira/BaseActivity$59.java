/*
 * Dialog button handler that opens the musketeer page with the fixed referral PLAYER_SUB_SKILLS.
 */
package com.evrira;

import android.view.View;

import it.sephiroth.android.library.tooltip.TooltipManager;

class BaseActivity$59 implements View.OnClickListener {
  final BaseActivity activity;
  final View view;
  final CharSequence displayString;
  final TooltipManager.Gravity position;

  BaseActivity$59(BaseActivity activity, View view, CharSequence displayString, TooltipManager.Gravity position) {
    this.activity = activity;
    this.view = view;
    this.displayString = displayString;
    this.position = position;
  }

  public void onClick(View v) {
    this.activity.showTooltip(this.view, this.displayString, this.position);
  }
}
