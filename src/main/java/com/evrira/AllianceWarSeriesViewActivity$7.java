/*
 * Click handler that shows a loading dialog, asks the API service for the series' home teams and,
 * on a SUCCESS status, fills the activity's available and already-selected home team lists before
 * opening the home team selection popup. On failure it shows a toast and dismisses the dialog
 * itself.
 */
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
  final AllianceWarSeriesViewActivity activity;

  AllianceWarSeriesViewActivity$7(AllianceWarSeriesViewActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    activity.showLoadingDialog("Fetching Teams...");
    activity.application.getApiService().getHomeTeams(activity.series_id, new Callback<JsonObject>()
    {
      public void failure(RetrofitError error)
      {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        activity.dismissLoadingDialog();
      }
      
      public void success(JsonObject json, Response response)
      {
        // The reply goes through processServerResponse before the status check, so a non-SUCCESS
        // reply gets only that handling and no popup.
        activity.processServerResponse(json, Boolean.valueOf(true), null);
        if (json.get("status").getAsString().equals("SUCCESS"))
        {
          // Gson needs a TypeToken here because a plain List class can't tell it that the elements
          // are AllianceUser objects.
          activity.available_alliance_user_models_for_home_team = ((List)new Gson().fromJson(json
            .get("available_alliance_user_models"), new TypeToken<List<AllianceUser>>() {}.getType()));
          activity.already_selected_alliance_user_models_for_home_team = ((List)new Gson().fromJson(json.get("selected_alliance_user_models"), new TypeToken<List<AllianceUser>>() {}.getType()));
          // Clearing first makes the selected ids match exactly the users the server reports as
          // selected, instead of adding them to ids left from an earlier fetch.
          activity.selected_home_team_ids.clear();
          for (AllianceUser user : activity.already_selected_alliance_user_models_for_home_team)
          {
            activity.selected_home_team_ids.add(Integer.valueOf(user.id));
          }
          activity.showSelecHomeTeamsPopup();
        }
      }
    });
  }
}
