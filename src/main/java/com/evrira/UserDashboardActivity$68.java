package com.evrira;

import android.app.AlertDialog;
import android.view.View;

class UserDashboardActivity$68 implements View.OnClickListener {
   final UserDashboardActivity this$0;
   final AlertDialog val$optionDialog;

   UserDashboardActivity$68(UserDashboardActivity activity, AlertDialog optionDialog) {
      this.this$0 = activity;
      this.val$optionDialog = optionDialog;
   }

   public void onClick(View view) {
      // cancel() rather than dismiss() also fires any cancel listener set on the dialog.
      this.val$optionDialog.cancel();
   }
}
