/*
 * Runs the end-of-tutorial screen where a user either finishes onboarding directly or first links
 * a Facebook or Google account. onCreate asks the server for the screen state, and handleData
 * picks between a Proceed button (render) and the connect buttons (renderConnectButtons). Each
 * path ends in render(false, true), which posts tutorial completion, and handleActionReponse
 * branches on the returned status: it shows friend leagues, moves to another activity, re-enables
 * the button or retries. The methods share activity_layout, the inherited loading dialog, the
 * Google API client and the Facebook callback flag. Google results and Facebook login results both
 * come back through onActivityResult.
 */
package com.evrira;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.facebook.CallbackManager;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.FacebookFriendLeague;
import com.evrira.models.User;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the Google client callbacks itself, so connect() results arrive in onConnected,
 * onConnectionSuspended and onConnectionFailed below.
 */
public class LeagueSelectionActivity extends BaseActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Read permissions requested when the Facebook button is clicked in renderConnectButtons.
     */
    public List<String> facebook_read_permissions = Arrays.asList("public_profile", "email", "user_friends", "user_location", "user_birthday");
    /**
     * Set from the first successful Facebook login result and passed straight to sendFbToken.
     */
    public String facebook_access_token;
    /**
     * Request code for Google resolution intents; onActivityResult uses it to tell Google results
     * apart from Facebook ones.
     */
    public static final int RC_GOOGLE_SIGN_IN = 99;
    /**
     * Built in onCreate but connected only after the Google button is clicked; disconnected in
     * onDestroy.
     */
    public GoogleApiClient google_api_client;
    public SharedPreferences sharedPref;
    /**
     * Holds the failed result between onConnectionFailed and resolveGoogleSignInError.
     */
    public ConnectionResult google_connection_result;

    /**
     * Replaced on every Facebook button click; onActivityResult forwards non-Google results only
     * once one exists.
     */
    CallbackManager callbackManager;
    /**
     * Set by handleData from the server response and decides which buttons the screen shows.
     */
    public boolean is_guest_user;
    public boolean is_guest_signup_allowed;
    /**
     * Filled only on a SHOW_MULTIPLE_LEAGUES response and then read by showFacebookFriendLeagues.
     */
    public List<FacebookFriendLeague> friend_leagues;

    /**
     * Drawable name built in onCreate from the stored image type, then resolved to a resource id
     * at runtime.
     */
    public String natasha_file_name = "";
    // Guards against handling the Facebook login result more than once
    public boolean callback_received_from_facebook=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These flags are assigned before super.onCreate so they are already set when the base
        // class's onCreate runs.
        if(isTutorialTypeB())
            show_top_menu = false;

        show_drawers = false;
        show_bottom_menu = false;

        super.onCreate(savedInstanceState);

        sharedPref = this.getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
        // Falls back to "NON_BLONDE" when no image type has been stored.
        natasha_file_name = ApplicationHelper.getNatashaFileName(sharedPref.getString("natasha_image_type", "NON_BLONDE"), "mail");
        activity_layout = getActivityInflater(R.layout.activity_league_selection);

        ImageView natasha_image = (ImageView)activity_layout.findViewById(R.id.natasha_mail_image);
        natasha_image.setImageResource(getResources().getIdentifier(natasha_file_name, "drawable", getPackageName()));

        // The client is only configured here; connect() is called later from the Google button,
        // onActivityResult or a suspension.
        google_api_client = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addScope(new Scope("email"))
                .addApi(com.google.android.gms.games.Games.API)
                .addScope(com.google.android.gms.games.Games.SCOPE_GAMES)
                .build();

        // On failure a toast is shown and the content layout is displayed. No render path runs
        // for this screen.
        application.getApiService().leagueSelectionActivity(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json_data, Response response) {
                handleData(json_data);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                showContentLayout();
            }
        });
    }

    /**
     * Calls processServerResponse first, then reads the two flags only on SUCCESS; any other
     * status does nothing more here. A non-guest gets the Proceed button with the content shown,
     * and a guest gets the connect buttons.
     */
    public void handleData(JsonObject json_data) {
        processServerResponse(json_data, true, null);
        if (json_data.get("status").getAsString().equals("SUCCESS")) {
            is_guest_user = json_data.get("is_guest_user").getAsBoolean();
            is_guest_signup_allowed = json_data.get("is_guest_signup_allowed").getAsBoolean();
            if (!is_guest_user) {
                render(true, false);
            } else {
                renderConnectButtons();
            }
        }
    }

    /**
     * Handles the reply to newCompleteTutorial. Each branch except RETRY closes the loading
     * dialog. RETRY keeps it open and, after 900 ms, calls render(false, true) again, which posts
     * completion once more and does not open a second dialog. An unlisted status leaves the dialog
     * open.
     */
    public void handleActionReponse(JsonObject json_data) {
        processServerResponse(json_data, true, null, false);
        if (json_data.get("status").getAsString().equals("SHOW_MULTIPLE_LEAGUES")) {
            dismissLoadingDialog();
            // The anonymous TypeToken subclass carries the full List<FacebookFriendLeague> type so
            // Gson can build typed elements despite erasure.
            friend_leagues = new Gson().fromJson(json_data.get("fb_friends_leagues"), new TypeToken<List<FacebookFriendLeague>>(){}.getType());
            showFacebookFriendLeagues();
        }
        else if (json_data.get("status").getAsString().equals("SUCCESS")) {
            dismissLoadingDialog();
            markCompleteAndGotoLeague();
        }
        else if (json_data.get("status").getAsString().equals("TOUR_REDIRECT")) {
            updateOnboardingStep("");
            dismissLoadingDialog();
            com.facebook.appevents.AppEventsLogger.newLogger(this).logEvent("fb_mobile_tutorial_completion");
            com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "0.00", true);
            // finish() only schedules the close, so the startActivity call after it still runs
            // from this activity.
            finish();
            Intent intent = new Intent(this, LeagueViewActivity.class);
            intent.putExtra("show_tour_map_arrow", true);
            startActivity(intent);
        }
        else if(json_data.get("status").getAsString().equals("ERROR")) {
            dismissLoadingDialog();
            // Brings the button back so the user can try again; it keeps whatever click listener
            // was last set on it.
            activity_layout.findViewById(R.id.join_league).setVisibility(View.VISIBLE);
        }
        else if(json_data.get("status").getAsString().equals("RETRY")) {
            // The Handler is created on the main thread, so the delayed render runs on the UI
            // thread.
            final LeagueSelectionActivity that = this;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    that.render(false, true);
                }
            }, 900);
        }

    }

    /**
     * Handles the reply to joining a chosen friend league: SUCCESS finishes onboarding, and any
     * other status only shows a toast.
     */
    public void handleFriendSelectionReponse(JsonObject json_data) {
        processServerResponse(json_data, true, null);
        if (json_data.get("status").getAsString().equals("SUCCESS")) {
            markCompleteAndGotoLeague();
        }
        else {
            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shared end point for a successful completion response and a successful friend-league join.
     * It records the completion events, clears the onboarding step and replaces this screen with
     * JoinLeagueActivity.
     */
    public void markCompleteAndGotoLeague() {
        sendMixPanelEvent("TUTORIAL_COMPLETED");
        updateOnboardingStep("");
        com.facebook.appevents.AppEventsLogger.newLogger(this).logEvent("fb_mobile_tutorial_completion");
        com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "0.00", true);
        finish();
        Intent intent = new Intent(getApplicationContext(), JoinLeagueActivity.class);
        startActivity(intent);
    }

    /**
     * With complete_tutorial set, it hides the button and posts completion right away. Otherwise
     * it turns join_league into a Proceed button whose click calls this method again with
     * complete_tutorial true. show_screen only controls whether the content layout is revealed.
     */
    public void render(boolean show_screen, boolean complete_tutorial) {

        if(complete_tutorial) {
            ((TextView)activity_layout.findViewById(R.id.join_league)).setVisibility(View.GONE);

            // Reuses a dialog that is already showing, such as one left open by a login flow or a
            // RETRY, instead of opening another.
            if(loading_dialog == null || (!loading_dialog.isShowing()))
                showLoadingDialog("Please wait...");

            application.getApiService().newCompleteTutorial(new Callback<JsonObject>() {
                @Override
                public void success(JsonObject json_data, Response response) {
                    handleActionReponse(json_data);
                }
                @Override
                public void failure(RetrofitError error) {
                    dismissLoadingDialog();
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            });
        }
        else {
            ((TextView) activity_layout.findViewById(R.id.message)).setText("Greater challenges await us...");
            activity_layout.findViewById(R.id.join_league).setVisibility(View.VISIBLE);
            ((TextView) activity_layout.findViewById(R.id.join_league)).setText("Proceed");
            ((TextView) activity_layout.findViewById(R.id.join_league)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendMixPanelEvent("TutorialCompletion Proceed clicked");
                    render(false, true);
                }
            });
        }

        if(show_screen)
            showContentLayout();
    }

    /**
     * Adds one inflated row per friend league under friend_leagues_list. Each row's join button
     * posts that league's id and hands the reply to handleFriendSelectionReponse.
     */
    public void showFacebookFriendLeagues() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout league_parent = (LinearLayout) activity_layout.findViewById(R.id.friend_leagues_list);

        ((TextView) activity_layout.findViewById(R.id.friend_leagues_list_text)).setText("Some of your friends are already playing Pitchside");

        // league is final so each row's click listener captures its own league id.
        for (final FacebookFriendLeague league : friend_leagues) {
            // Passing the parent with attachToRoot false applies its layout params, and the row is
            // added explicitly at the end of the loop.
            final View league_row = inflater.inflate(R.layout.facebook_friend_league_selection_row, league_parent, false);
            ((TextView) league_row.findViewById(R.id.league_name)).setText("League " + league.league.name);
            league_row.findViewById(R.id.join_selected_league).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    application.getApiService().showFacebookFriendLeagues(league.league.id, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject json_data, Response response) {
                            handleFriendSelectionReponse(json_data);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                        }
                    });


                }
            });

            // index starts at 1 for manager_pic_1 and moves to the second and third image views.
            // For example, with 5 friends the loop shows three pictures, then at index 4 sets "and
            // 2 more ..." on the join button and stops. With 3 or fewer friends, the button's
            // visibility is left as the layout sets it.
            ImageView image=(ImageView) league_row.findViewById(R.id.manager_pic_1);
            int index = 1;

            // Show up to three friend pictures, then a count of the rest
            for(User user: league.friends) {
                if(index>3) {
                    ((TextView)league_row.findViewById(R.id.join_selected_league)).setText("and " + (league.friends.size()-3) + " more ...");
                    league_row.findViewById(R.id.join_selected_league).setVisibility(View.VISIBLE);
                    break;
                }

                if(index==2) image=(ImageView) league_row.findViewById(R.id.manager_pic_2);
                if(index==3) image=(ImageView) league_row.findViewById(R.id.manager_pic_3);

                image.setVisibility(View.VISIBLE);
                Picasso.with(this).load(user.profile_picture_url).into(image);

                index++;
            }

            league_parent.addView(league_row);
        }
    }


    /**
     * Fetches a Google OAuth token on a background thread, because GoogleAuthUtil.getToken blocks.
     * A token goes to sendGoogleToken; otherwise the dialog closes.
     */
    public void getOneTimeToken() {
        new AsyncTask<Void, Void, String>() {
            // Tells a failure that needs a message apart from the recoverable case, which hands
            // control to a system screen instead.
            boolean fetch_failed = false;

            @Override
            protected String doInBackground(Void... params) {
                // Scope string in GoogleAuthUtil's "oauth2:" form, with scopes separated by a
                // space.
                String scopes = "oauth2:https://www.googleapis.com/auth/plus.login email";
                String token = null;
                Bundle appActivities = new Bundle();
                appActivities.putString("request_visible_actions", "FreshersLeagueSelectionActivity");
                try {
                    String accountName = Plus.AccountApi.getAccountName(google_api_client);
                    token = GoogleAuthUtil.getToken( LeagueSelectionActivity.this, accountName, scopes);
                } catch (IOException e) {
                    fetch_failed = true;
                } catch (UserRecoverableAuthException e) {
                    // The launched intent returns through onActivityResult with RC_GOOGLE_SIGN_IN.
                    // token stays null here, so onPostExecute dismisses the dialog. Every other
                    // exception also leaves token null and shows a message.
                    startActivityForResult(e.getIntent(), RC_GOOGLE_SIGN_IN);
                } catch (com.google.android.gms.auth.GoogleAuthException e) {
                    fetch_failed = true;
                } catch ( Exception e ) {
                    fetch_failed = true;
                }
                return token;


            }

            @Override
            protected void onPostExecute(String token) {
                // Runs on the main thread, so it can use the dialog, toast and Retrofit call
                // directly.
                if(token!=null) sendGoogleToken(token);
                else {
                    dismissLoadingDialog();
                    if(fetch_failed) Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            }

        }.execute();


    }

    /**
     * Shows the connect section and wires its buttons. Facebook and Google clicks start a login
     * whose token ends in renderLeagueSelection. The guest button, shown only when the server
     * allows it, skips linking and posts completion directly.
     */
    public void renderConnectButtons() {

        activity_layout.findViewById(R.id.connect_buttons).setVisibility(View.VISIBLE);

        activity_layout.findViewById(R.id.send_contract_fb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                sendMixPanelEvent("TutorialCompletion Save FB clicked");
                logEventOnServer("TUTORIAL_END_FB_CONNECT_TRY");

                showLoadingDialog("Contacting Facebook...");
                // The SDK is initialized before LoginManager is used, since the Facebook classes
                // need it set up first.
                com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());

                // A new manager per click; onActivityResult forwards login results to the most
                // recent one.
                callbackManager = CallbackManager.Factory.create();
                com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(LeagueSelectionActivity.this, facebook_read_permissions);
                com.facebook.login.LoginManager.getInstance().logInWithPublishPermissions(LeagueSelectionActivity.this, Collections.singletonList("publish_actions"));

                com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new com.facebook.FacebookCallback<com.facebook.login.LoginResult>() {
                    @Override
                    public void onSuccess(com.facebook.login.LoginResult loginResult) {
                        dismissLoadingDialog();
                        // The flag is reset only if sending the token fails, so otherwise only the
                        // first successful login in this activity instance sends a token. Later
                        // successes only dismiss the dialog.
                        if (!callback_received_from_facebook) {
                            callback_received_from_facebook = true;
                            showLoadingDialog("Logging in..");
                            facebook_access_token = loginResult.getAccessToken().getToken();
                            sendFbToken(facebook_access_token);
                        }
                    }

                    @Override
                    public void onCancel() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(com.facebook.FacebookException exception) {
                        dismissLoadingDialog();
                    }
                });

            }
        });

        activity_layout.findViewById(R.id.send_contract_google).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog("Contacting Google...");
                // When neither connected nor connecting, connect() is called and onConnected
                // fetches the token. While a connection is pending, only the dialog is shown and
                // that pending connect leads on to onConnected.
                if(google_api_client.isConnected()) getOneTimeToken();
                else if(!google_api_client.isConnecting()) google_api_client.connect();
            }
        });

        if (is_guest_signup_allowed) {
            activity_layout.findViewById(R.id.send_contract_guest).setVisibility(View.VISIBLE);
            activity_layout.findViewById(R.id.send_contract_guest).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendMixPanelEvent("TutorialCompletion Save Later clicked");
                    activity_layout.findViewById(R.id.connect_buttons).setVisibility(View.GONE);
                    // Lets a guest finish without linking; the dialog is opened inside render.
                    render(false, true);
                }
            });
        }

        showContentLayout();
    }



    /**
     * Handle failed sign-in
     **/
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (connectionResult.a()) {
            google_connection_result = connectionResult;
            resolveGoogleSignInError();
        } else {
            dismissLoadingDialog();
            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Helper method to resolve the current ConnectionResult error.
     **/
    private void resolveGoogleSignInError() {
        try {
            google_connection_result.a(this, RC_GOOGLE_SIGN_IN);
        } catch (IntentSender.SendIntentException e) {
            // If the intent cannot be sent, the connection is simply tried again, which can call
            // onConnectionFailed again.
            google_api_client.connect();
        }
    }

    /**
     * Google+ SDK Callbacks
     **/
    @Override
    public void onConnected(Bundle connectionHint) {
        getOneTimeToken();
    }



    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects right away; success comes back through onConnected.
        google_api_client.connect();
    }

    @Override
    protected void onDestroy() {
        // Disconnects before the base class tears down the activity.
        google_api_client.disconnect();
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK fetches the token if connected, otherwise reconnects and onConnected then
        // fetches the token. RESULT_CANCELED only closes the dialog. Other result codes do nothing.
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            if (google_api_client.isConnected() && resultCode==RESULT_OK) {
                getOneTimeToken();
            }
            else if (!google_api_client.isConnecting() && resultCode==RESULT_OK) {
                google_api_client.connect();
            }
            if (!google_api_client.isConnecting() && resultCode==RESULT_CANCELED) {
                dismissLoadingDialog();
            }
        }

        else if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * Sends the Google token to the server. On success the reply goes to renderLeagueSelection; on
     * network failure the dialog closes with a message.
     */
    public void sendGoogleToken(String token) {
        application.getApiService().userGoogleConnectLeagueSelectionActivity(1, token, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json_data, Response response) {
                renderLeagueSelection(json_data);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the Facebook token to the server. The success path matches sendGoogleToken.
     */
    public void sendFbToken(String token) {
        application.getApiService().userFacebookConnectLeagueSelectionActivity(1, token, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json_data, Response response) {
                renderLeagueSelection(json_data);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                // Clearing the flag lets the next successful Facebook login send a token again.
                callback_received_from_facebook = false;
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * After an account is linked, SUCCESS posts tutorial completion through render. The login
     * dialog is still showing, so render opens no new one. Other statuses only go through
     * processServerResponse, and the dialog is left as it is.
     */
    public void renderLeagueSelection(JsonObject json_data) {
        processServerResponse(json_data, true, null);
        if (json_data.get("status").getAsString().equals("SUCCESS")) {
            render(false, true);
        }
    }
}
