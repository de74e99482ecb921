/*
 * Retrofit callback for the tour match request. On failure it shows a long error toast and
 * dismisses the loading dialog. On success it passes the JSON to processServerResponse, then opens
 * the returned match when status is success.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$75$1 implements Callback<JsonObject> {
   final UserDashboardActivity$75 parent;

   UserDashboardActivity$75$1(UserDashboardActivity$75 listener) {
      this.parent = listener;
   }

   public void failure(RetrofitError error) {
      Toast.makeText(this.parent.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
      this.parent.activity.dismissLoadingDialog();
   }

   public void success(JsonObject result, Response response) {
      this.parent.activity.processServerResponse(result, Boolean.valueOf(true), (String)null);
      // The comparison ignores case, so "SUCCESS" also opens the match; match_id is read only in
      // this branch.
      if(result.get("status").getAsString().equalsIgnoreCase("success")) {
         int matchId = result.get("match_id").getAsInt();
         this.parent.activity.gotoMatch(matchId);
      }

   }
}
