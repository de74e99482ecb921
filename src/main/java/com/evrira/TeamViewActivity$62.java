package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

    /**
     * Retrofit callback for loading press release data. On success it passes the JSON, the
     * captured root view and the captured loader view to the activity's handlePressReleaseData.
     */
    class TeamViewActivity$62 implements Callback<JsonObject>
    {
        final TeamViewActivity activity;
        final View root_view;
        final View loader;

        /**
         * The loader is stored only so it can be handed to handlePressReleaseData along with the
         * root view.
         */
        TeamViewActivity$62(TeamViewActivity activity, View root_view, View loader)
        {
            this.activity = activity;
            this.root_view = root_view;
            this.loader = loader;
        }

        @Override
        public void success(JsonObject json_object, Response response)
        {
            activity.handlePressReleaseData(json_object, root_view, loader);
        }

        @Override
        public void failure(RetrofitError error)
        {
            // On failure only a long toast is shown.
            Toast.makeText(activity.getApplicationContext(),
                    "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        }
    }
