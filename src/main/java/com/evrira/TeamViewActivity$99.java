/*
 * Callback that passes the reply to activity.processServerResponse and, when the status is
 * SUCCESS, calls activity.gotoOwnTeam with PENDING_REQUESTS; a failure shows a long error toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$99
  implements Callback<JsonObject>
{

  final TeamViewActivity activity;

  public void failure(RetrofitError error)
  {
    Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
  }

  public void success(JsonObject json, Response response)
  {
    activity.processServerResponse(json, Boolean.valueOf(true), null);
    // For any other status this callback does nothing more after processServerResponse.
    if(json.get("status").getAsString().equals("SUCCESS"))
    {
      activity.gotoOwnTeam("PENDING_REQUESTS");
    }
  }

    TeamViewActivity$99(final TeamViewActivity team) {
        this.activity = team;
        return;
    }
}
