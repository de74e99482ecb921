package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

        /**
         * Retrofit callback for a submit request. A successful JSON response goes to the
         * activity's handleSubmitResponse.
         */
        class TeamViewActivity$60 implements Callback<JsonObject>
        {
            final TeamViewActivity activity;

            TeamViewActivity$60(TeamViewActivity activity)
            {
                this.activity = activity;
            }

            @Override
            public void success(JsonObject json_object, Response response)
            {
                activity.handleSubmitResponse(json_object);
            }

            @Override
            public void failure(RetrofitError error)
            {
                // The failure path only shows a long toast and touches no other activity state.
                Toast.makeText(activity.getApplicationContext(),
                               "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();

            }
        }
