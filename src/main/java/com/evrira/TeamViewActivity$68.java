package com.evrira;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.PressRelease;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

        /**
         * Retrofit callback for fetching a single press release. It closes the loading dialog,
         * lets the activity process the response with the press error TextView as the error target
         * and, on SUCCESS, parses the release and renders it into the captured root view.
         */
        class TeamViewActivity$68 implements Callback<JsonObject>
        {
            final TeamViewActivity activity;
            final View root_view;

            TeamViewActivity$68(TeamViewActivity activity, View root_view) {
                this.activity = activity;
                this.root_view = root_view;
            }

            @Override
            public void success(JsonObject json_object, Response response) {
                // The loading dialog is closed first so it disappears whatever the response status
                // is.
                activity.dismissLoadingDialog();

                // processServerResponse runs before the status check and is given the errors_press
                // TextView, unlike the other callbacks here, which pass null.
                activity.processServerResponse(json_object, false, ((TextView) root_view.findViewById(R.id.errors_press)));

                if(json_object.get("status").getAsString().equals("SUCCESS"))
                {
                    // The "press_release" element is mapped to PressRelease with a new Gson
                    // instance.
                    PressRelease press_release = new Gson().fromJson(
                            json_object.get("press_release"), PressRelease.class);
                    activity.renderPressRelease(press_release, root_view);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The failure path also closes the loading dialog, so it closes on both outcomes.
                Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                activity.dismissLoadingDialog();

            }
        }
