package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

        /**
         * Retrofit callback for a records request. A single JSON response feeds both the club
         * records section and the team records section of the captured root view.
         */
        class TeamViewActivity$69 implements Callback<JsonObject>
        {
            final TeamViewActivity activity;
            final View root_view;
            final View loader;

            TeamViewActivity$69(TeamViewActivity activity, View root_view, View loader)
            {
                this.activity = activity;
                this.root_view = root_view;
                this.loader = loader;
            }

            @Override
            public void success(JsonObject json_object, Response response)
            {
                // The response is processed first and then handed to both handlers without any
                // status check.
                activity.processServerResponse(json_object, true, null);

                // Club records are handled before team records. Only handleTeamRecordsData
                // receives the loader view.
                activity.handleClubRecordsData(json_object, root_view);
                activity.handleTeamRecordsData(json_object, root_view, loader);
            }

            @Override
            public void failure(RetrofitError error)
            {
                // On failure only a long toast is shown.
                Toast.makeText(activity.getApplicationContext(),
                        "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        }
