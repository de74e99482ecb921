package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$75$1 implements Callback<JsonObject> {
   final UserDashboardActivity$75 this$1;

   UserDashboardActivity$75$1(UserDashboardActivity$75 listener) {
      this.this$1 = listener;
   }

   /**
    * Dismisses the loading dialog that the click opened.
    */
   public void failure(RetrofitError error) {
      Toast.makeText(this.this$1.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
      this.this$1.this$0.dismissLoadingDialog();
   }

   /**
    * The response always goes to processServerResponse first. Only a status of "success", ignoring
    * case, opens the returned match.
    */
   public void success(JsonObject result, Response response) {
      this.this$1.this$0.processServerResponse(result, Boolean.valueOf(true), (String)null);
      if(result.get("status").getAsString().equalsIgnoreCase("success")) {
         int matchId = result.get("match_id").getAsInt();
         this.this$1.this$0.gotoMatch(matchId);
      }

   }
}
