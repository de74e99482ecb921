/*
 * Click handler that shows a loading dialog, requests the series' all-star commander teams from
 * the API service and, on a SUCCESS status, stores the available ast alliance users and the
 * previously chosen user id before opening the matching popup. On failure it shows a toast and
 * dismisses the dialog itself.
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

class AllianceWarSeriesViewActivity$9
  implements View.OnClickListener
{
  final AllianceWarSeriesViewActivity activity;

  AllianceWarSeriesViewActivity$9(AllianceWarSeriesViewActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    activity.showLoadingDialog("Fetching Teams...");
    activity.application.getApiService().getAllStarCommanderTeams(activity.series_id, new Callback<JsonObject>()
    {
      public void failure(RetrofitError error)
      {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        activity.dismissLoadingDialog();
      }
      
      public void success(JsonObject json, Response response)
      {
        activity.processServerResponse(json, Boolean.valueOf(true), null);
        if (json.get("status").getAsString().equals("SUCCESS"))
        {
          // The TypeToken gives Gson the AllianceUser element type, which a plain List class can't
          // carry.
          activity.available_ast_alliance_user_models = ((List)new Gson().fromJson(json.get("available_ast_alliance_user_models"), new TypeToken<List<AllianceUser>>() {}.getType()));
          // getAsInt is called directly, so the reply must contain this field as a number.
          activity.previously_selected_ast_teams_alliance_user_id = json.get("previously_selected_ast_teams_alliance_user_id").getAsInt();
          // The selection is rebuilt from scratch and holds at most one id, so the popup opens
          // with either the earlier pick or nothing selected.
          activity.selected_ast_team_ids.clear();
          // -1 means no team was selected before
          if (activity.previously_selected_ast_teams_alliance_user_id != -1) {
            activity.selected_ast_team_ids.add(Integer.valueOf(activity.previously_selected_ast_teams_alliance_user_id));
          }
          activity.showAllStarCommanderTeamsPopup();
        }
      }
    });
  }
}
