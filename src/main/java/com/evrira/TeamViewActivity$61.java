package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

            /**
             * Retrofit callback for a submit request. A successful JSON response goes to the
             * activity's handleSubmitResponse, and a failure shows a toast and closes the loading
             * dialog.
             */
            class TeamViewActivity$61 implements Callback<JsonObject>
            {
                final TeamViewActivity activity;

                TeamViewActivity$61(TeamViewActivity activity)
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
                    Toast.makeText(activity.getApplicationContext(),
                                    "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();

                    // The loading dialog is dismissed after the toast so that the blocking
                    // progress UI does not stay on screen once the request has failed.
                    activity.dismissLoadingDialog();
                }
            }
