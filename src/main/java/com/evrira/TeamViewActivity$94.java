/*
 * Callback whose success forwards the JSON reply to activity.handleRequestAcceptRejectData with
 * true, and whose failure shows a long error toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$94
  implements Callback<JsonObject>
{

  final TeamViewActivity activity;

  public void failure(RetrofitError error)
  {
    Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
  }

  public void success(JsonObject json, Response response)
  {
    // No status is checked here; handleRequestAcceptRejectData receives the reply unchanged.
    activity.handleRequestAcceptRejectData(json, true);
  }

    TeamViewActivity$94(final TeamViewActivity team) {
        this.activity = team;
        return;
    }
}
