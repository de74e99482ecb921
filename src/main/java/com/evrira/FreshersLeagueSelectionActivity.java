/*
 * Shows the step that moves a player from the tutorial into a league, after first asking the
 * server whether the account is a guest. Non-guests see a join button that posts a join request
 * and then polls the league status every three seconds until the server answers SUCCESS, which
 * records onboarding, logs completion events and opens the league screen. Guests see connect
 * buttons instead. The Google path connects the Play services client, fetches an OAuth token on a
 * background thread, sends it to the server and, on SUCCESS, relaunches this activity so the guest
 * check runs again. The google_api_client field is shared by the click handler, the connection
 * callbacks, result handling and onDestroy.
 */
package com.evrira;

import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FreshersLeagueSelectionActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built in onCreate but only connected when the Google button is tapped or after a sign-in
     * result; disconnected in onDestroy.
     */
    public GoogleApiClient google_api_client;
    /**
     * One request code serves both the consent intent from getOneTimeToken and the resolution
     * intent from resolveGoogleSignInError, so onActivityResult handles both in a single branch.
     */
    public static final int RC_GOOGLE_SIGN_IN = 99;
    /**
     * Written by onConnectionFailed just before resolveGoogleSignInError reads it.
     */
    public ConnectionResult google_connection_result;
    /**
     * Set from the guestUser response; it picks between render and renderConnectButtons.
     */
    public boolean is_guest_user;
    public List<String> facebook_read_permissions = Arrays.asList("public_profile", "email",
            "user_friends", "user_location", "user_birthday");
    public String facebook_access_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The menu and drawer flags are set before super.onCreate, so they are in place when the
        // base class's onCreate runs.
        if (isTutorialTypeB()) {
            show_top_menu = false;
        }
        show_drawers = false;
        show_bottom_menu = false;
        super.onCreate(savedInstanceState);

        activity_layout = getActivityInflater(R.layout.activity_league_selection);

        // Adds the Plus and Games APIs with the login, email and games scopes. The client is only
        // built here, so no sign-in happens until connect is called.
        google_api_client = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
                .addScope(new Scope("email")).addApi(com.google.android.gms.games.Games.API)
                .addScope(com.google.android.gms.games.Games.SCOPE_GAMES)
                .build();

        // The content layout stays hidden until this check returns, because only render and
        // renderConnectButtons show it; on a network failure only a toast appears.
        application.getApiService().guestUser(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                handleIsGuestUserData(data);
            };

            @Override
            public void failure(RetrofitError retrofitError) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!",
                        Toast.LENGTH_LONG).show();
            }
        });
    };

    /**
     * processServerResponse runs for every response, but a layout is chosen only when the status
     * is SUCCESS; any other status leaves the content hidden.
     */
    public void handleIsGuestUserData(JsonObject data) {
        processServerResponse(data, true, null);
        if (data.get("status").getAsString().equals("SUCCESS")) {
            is_guest_user = data.get("is_guest_user").getAsBoolean();
            if (!is_guest_user) {
                render();
            } else {
                renderConnectButtons();
            }
        }
    }

    public void renderConnectButtons() {
        activity_layout.findViewById(R.id.connect_buttons).setVisibility(View.VISIBLE);
        ((TextView) activity_layout.findViewById(R.id.message))
                .setText("Boss, our team played like champions in the last few matches! \n"
                        + "Your influence on the team has been impressive. We have secured qualification into the Evrira Cricket League. \n\n"
                        + "But first you need to connect your Facebook or Google+ Account to save your progress. "
                        + "Don't worry we will not post on your wall without your permission.\n");

        activity_layout.findViewById(R.id.send_contract_fb).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showLoadingDialog("Contacting Facebook...");
            }
        });

        activity_layout.findViewById(R.id.send_contract_google).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showLoadingDialog("Contacting Google...");
                // Handles three client states. Connected: fetch the token now. Idle: start
                // connecting, and onConnected then fetches the token. Already connecting: do
                // nothing, since the pending attempt will end in onConnected or
                // onConnectionFailed.
                if (google_api_client.isConnected()) {
                    getOneTimeToken();
                } else if (!google_api_client.isConnecting()) {
                    google_api_client.connect();
                }
            }
        });
        showContentLayout();
    }

    /**
     * Reached only when the status poll returns SUCCESS.
     */
    public void markCompleteAndGotoLeague() {
        updateOnboardingStep("");
        com.facebook.appevents.AppEventsLogger.newLogger(this).logEvent("fb_mobile_tutorial_completion");
        com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID",
                "YOUR_CONVERSION_LABEL", "0.00", true);
        // The activity finishes before the league screen opens, so back navigation does not return
        // here.
        finish();
        gotoFreshersLeague();
    }

    public void render() {
        activity_layout.findViewById(R.id.join_league).setVisibility(View.VISIBLE);
        ((TextView) activity_layout.findViewById(R.id.message))
                .setText("Boss, our team played like champions in the last few matches! Your influence on the team has been impressive.\n"
                        + "We have secured qualification into the Evrira Cricket League. Greater challenges await\u2026");

        activity_layout.findViewById(R.id.join_league).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View join_league) {
                // Hiding the button blocks repeat taps while the request is in flight. Every
                // non-success branch, here and in checkFreshersLeagueStatus, shows it again.
                join_league.setVisibility(View.GONE);
                showLoadingDialog("Please wait...");
                application.getApiService().tutorialJoinFreshersLeague(new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject data, Response response) {
                        processServerResponse(data, true, null, false);
                        if (data.get("status").getAsString().equals("SUCCESS")) {
                            // The loading dialog stays open through polling.
                            checkFreshersLeagueStatus();
                        } else {
                            dismissLoadingDialog();
                            join_league.setVisibility(View.VISIBLE);
                        }
                    };

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        dismissLoadingDialog();
                        join_league.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(),
                                "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        showContentLayout();
    }

    /**
     * Each call waits 3000 ms, asks the server once, and schedules itself again on WAIT. For
     * example, two WAIT answers followed by SUCCESS make three requests and take at least 9
     * seconds.
     */
    public void checkFreshersLeagueStatus() {
        // The handler binds to the calling thread. That is the main thread here, because it is
        // reached from a click or a Retrofit callback, so the delayed request and its UI changes
        // also run there.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                application.getApiService().checkFreshersLeagueStatus(new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject data, Response response) {
                        processServerResponse(data, true, null, false);
                        if (data.get("status").getAsString().equals("SUCCESS")) {
                            markCompleteAndGotoLeague();
                        } else if (data.get("status").getAsString().equals("WAIT")) {
                            // Polling continues for as long as the server keeps answering WAIT.
                            checkFreshersLeagueStatus();
                        } else {
                            // Any status other than SUCCESS or WAIT ends polling and brings back
                            // the join button.
                            dismissLoadingDialog();
                            activity_layout.findViewById(R.id.join_league).setVisibility(View.VISIBLE);
                        }
                    };

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        dismissLoadingDialog();
                        activity_layout.findViewById(R.id.join_league).setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(),
                                "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }, 3000);
    }

    /**
     * Runs the blocking token request off the main thread. onPostExecute then either sends the
     * token or closes the dialog when every attempt left code null.
     */
    public void getOneTimeToken() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String code = null;
                Bundle appActivities = new Bundle();
                appActivities.putString("request_visible_actions", "FreshersLeagueSelectionActivity");
                try {
                    // The "oauth2:" prefix followed by space-separated scopes asks for an access
                    // token for the signed-in account. This needs a connected client, which holds
                    // because callers run this only from onConnected or after isConnected.
                    code = GoogleAuthUtil.getToken(FreshersLeagueSelectionActivity.this, Plus.AccountApi.getAccountName(google_api_client),
                            "oauth2:"
                                    + "https://www.googleapis.com/auth/plus.login email");
                } catch (IOException transientEx) {
                    // Network or server error
                } catch (UserRecoverableAuthException e) {
                    // The consent screen returns through onActivityResult with RC_GOOGLE_SIGN_IN,
                    // where an OK result reconnects and leads back here through onConnected.
                    startActivityForResult(e.getIntent(), RC_GOOGLE_SIGN_IN);
                } catch (GoogleAuthException authEx) {
                } catch (Exception e) {

                }
                return code;
            }

            @Override
            protected void onPostExecute(String token) {
                // A null token covers every caught exception, including the recoverable case that
                // has just launched the consent screen.
                if (token != null) {
                    sendGoogleToken(token);
                } else {
                    dismissLoadingDialog();
                }
            }
        }.execute();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        if (result.a()) {
            // Stored so resolveGoogleSignInError can act on it.
            google_connection_result = result;
            resolveGoogleSignInError();
        } else {
            // Any other failure ends the Google attempt and closes the dialog.
            dismissLoadingDialog();
            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!",
                    Toast.LENGTH_LONG).show();
        }
    }

    private void resolveGoogleSignInError() {
        try {
            google_connection_result.a(FreshersLeagueSelectionActivity.this, RC_GOOGLE_SIGN_IN);
        } catch (IntentSender.SendIntentException e) {
            // If the resolution intent cannot be sent, it connects again, which can lead back to
            // onConnectionFailed.
            google_api_client.connect();
        }
    }

    @Override
    public void onConnected(Bundle arg0) {
        // All connect calls, whether from the button, a suspension or a sign-in result, return to
        // the token fetch through here.
        getOneTimeToken();
    }

    @Override
    public void onConnectionSuspended(int arg0) {
        // Reconnecting after a suspension calls onConnected again, so a token fetch is repeated.
        google_api_client.connect();
    }

    @Override
    protected void onDestroy() {
        google_api_client.disconnect();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Both checks skip the action while a connect is already in progress. OK reconnects and
        // continues to the token. Cancel only closes the dialog.
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            if (!google_api_client.isConnecting() && responseCode == RESULT_OK) {
                google_api_client.connect();
            }
            if (!google_api_client.isConnecting() && responseCode == RESULT_CANCELED) {
                dismissLoadingDialog();
            }
        }
    }

    public void sendGoogleToken(String access_token) {
        // Success goes to renderLeagueSelection, the same handler sendFbToken uses.
        application.getApiService().userGoogleConnectLeagueSelectionActivity(1, access_token,
                new Callback<JsonObject>() {
                    public void success(JsonObject data, Response response) {
                        renderLeagueSelection(data);
                    };

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(),
                                "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
    }

    public void sendFbToken(String access_token) {
        application.getApiService().userFacebookConnectLeagueSelectionActivity(1, access_token,
                new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject data, Response response) {
                        renderLeagueSelection(data);
                    };

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(),
                                "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * On SUCCESS the activity starts its own intent and finishes. onCreate then runs afresh and
     * repeats the guest check for the newly connected account.
     */
    public void renderLeagueSelection(JsonObject data) {
        processServerResponse(data, true, null);
        if (data.get("status").getAsString().equals("SUCCESS")) {
            startActivity(getIntent());
            finish();
        }
    }
}
