package com.evrira;

import android.widget.Toast;

import com.google.a.v;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$104 implements Callback<v> {

    final TeamViewActivity activity;

    TeamViewActivity$104(TeamViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(v result, Response response) {
        // The accept/reject callbacks share this handler. The true flag goes through unchanged,
        // and failure only toasts.
        this.activity.handleChallengeRequestAcceptRejectData(result, true);
    }

    @Override
    public void failure(RetrofitError error) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
