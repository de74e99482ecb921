/*
 * Click handler that cancels the AlertDialog given at construction, so the dialog's cancel path
 * runs instead of a plain dismiss.
 */
package com.evrira;

import android.app.AlertDialog;
import android.view.View;

class UserDashboardActivity$68 implements View.OnClickListener {
   final UserDashboardActivity activity;
   final AlertDialog optionDialog;

   UserDashboardActivity$68(UserDashboardActivity activity, AlertDialog optionDialog) {
      this.activity = activity;
      this.optionDialog = optionDialog;
   }

   public void onClick(View view) {
      this.optionDialog.cancel();
   }
}
