/*
 * Runnable that calls the activity's showFirstTimePopup with false and the checklist tab whenever
 * it is run.
 */
package com.evrira;

class UserDashboardActivity$67 implements Runnable {
   final UserDashboardActivity activity;

   UserDashboardActivity$67(UserDashboardActivity activity) {
      this.activity = activity;
   }

   public void run() {
      this.activity.showFirstTimePopup(false, this.activity.checklist_tab);
   }
}
