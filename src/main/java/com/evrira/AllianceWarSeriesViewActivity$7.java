package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.AllianceUser;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$7
  implements View.OnClickListener
{
  final AllianceWarSeriesViewActivity this$0;

  AllianceWarSeriesViewActivity$7(AllianceWarSeriesViewActivity activity)
  {
    this$0 = activity;
  }
  
  public void onClick(View view)
  {
    // Shown before the request; failure() dismisses it.
    this$0.showLoadingDialog("Fetching Teams...");
    this$0.application.getApiService().getHomeTeams(this$0.series_id, new Callback<JsonObject>()
    {
      public void failure(RetrofitError error)
      {
        Toast.makeText(this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        this$0.dismissLoadingDialog();
      }
      
      public void success(JsonObject json, Response response)
      {
        // Runs for every reply, before the status check.
        this$0.processServerResponse(json, Boolean.valueOf(true), null);
        if (json.get("status").getAsString().equals("SUCCESS"))
        {
          this$0.available_alliance_user_models_for_home_team = ((List)new Gson().fromJson(json
            .get("available_alliance_user_models"), new TypeToken<List<AllianceUser>>() {}.getType()));
          this$0.already_selected_alliance_user_models_for_home_team = ((List)new Gson().fromJson(json.get("selected_alliance_user_models"), new TypeToken<List<AllianceUser>>() {}.getType()));
          // Cleared first so selections from an earlier fetch never carry over into this one.
          this$0.selected_home_team_ids.clear();
          // Preselection is keyed by AllianceUser.id, not by team_id.
          for (AllianceUser user : this$0.already_selected_alliance_user_models_for_home_team)
          {
            this$0.selected_home_team_ids.add(Integer.valueOf(user.id));
          }
          // Reached only when status is SUCCESS; otherwise no popup opens.
          this$0.showSelecHomeTeamsPopup();
        }
      }
    });
  }
}
