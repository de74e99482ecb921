/*
 * Retrofit callback for a request that returns marketing data as JSON. On success it passes the
 * response and the captured root view to the activity's handleMarketingData, which fills that
 * view.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

                class TeamViewActivity$55 implements Callback<JsonObject>
                {
                    final TeamViewActivity activity;
                    final View root_view;

                    /**
                     * The root view is captured when the request is made, so the response is drawn
                     * into that same view hierarchy.
                     */
                    TeamViewActivity$55(TeamViewActivity activity, View root_view)
                    {
                        this.activity = activity;
                        this.root_view = root_view;
                    }

                    @Override
                    public void success(JsonObject json_object, Response response)
                    {
                        activity.handleMarketingData(json_object, root_view);
                    }

                    @Override
                    public void failure(RetrofitError error)
                    {
                        // On failure there is no retry and the view is left unchanged. The user
                        // only sees a long toast.
                        Toast.makeText(activity.getApplicationContext(),
                                "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                }
