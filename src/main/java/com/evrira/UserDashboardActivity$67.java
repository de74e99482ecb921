package com.evrira;

class UserDashboardActivity$67 implements Runnable {
   final UserDashboardActivity this$0;

   UserDashboardActivity$67(UserDashboardActivity activity) {
      this.this$0 = activity;
   }

   /**
    * Shows the first-time popup over checklist_tab, passing false as the flag.
    */
   public void run() {
      this.this$0.showFirstTimePopup(false, this.this$0.checklist_tab);
   }
}
