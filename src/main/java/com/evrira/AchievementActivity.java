/*
 * Shows the user's achievements and connects the account to Google Play Games. On create it
 * fetches achievement data, parses the unlocked and locked lists, builds an Overview and a FAQ
 * tab, and renders one row per achievement. Collecting a reward posts to the server, polls every 3
 * seconds while the reply is WAITING_FOR_PROCESSING, and on PROCESSED clears the rows and reloads
 * with load_refresh set. The first load also connects a GoogleApiClient. Once connected, an
 * account the server already links goes straight to the Games achievements screen, and any other
 * account first gets an OAuth token in the background and sends it to the server.
 */
package com.evrira;

import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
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
import com.evrira.helpers.FaqHelper;
import com.evrira.models.UserMatchStats;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AchievementActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Filled by handleObjectivesData from the response's user_achievements list; rows with a -1
     * value in it are not drawn.
     */
    public List<UserMatchStats> user_achievements;
    /**
     * Locked achievements, drawn after user_achievements with only image, title and description.
     */
    public List<UserMatchStats> achievements_to_be_unlocked;
    /**
     * Set by renderObjectivesTab, so a refresh through addAchievementsToContainer needs the first
     * render to have run.
     */
    public LinearLayout user_achievements_container;

    /**
     * Comes from the server on each load and is set to true once the token exchange succeeds;
     * onConnected branches on it.
     */
    public boolean has_google_authentication;

    public GoogleApiClient google_api_client;
    /**
     * Kept so resolveGoogleSignInError can act on the last failed connection.
     */
    public ConnectionResult google_connection_result;

    /**
     * Read by the delayed poll in recheckIfCollectionProcessed so that no request goes out after
     * the activity is gone.
     */
    private boolean is_destroyed;

    public final static String GOOGLE_PATH = "google";

    public static final String LOGIN = "USER_LOGIN";
    public final static int RC_GOOGLE_ACHIEVEMENTS = 1990;

    public final static int RC_GOOGLE_SIGN_IN = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both the layout and the tab flag are set before super.onCreate, so they are in place
        // when the base setup runs; the tabs are built later by handleObjectivesData once the data
        // is in.
        inflator_layout_resource = R.layout.tabbed_page_inflator;

        super.intiate_tabs = false;
        super.onCreate(savedInstanceState);

        // The response goes to handleObjectivesData with load_refresh false, which builds the tabs
        // and starts the Google connection; a failure only shows a toast and leaves the loader in
        // place.
        application.getApiService().getAchievementData(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                handleObjectivesData(jsonObject, false);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();

            }
        });

    }

    @Override
    protected void onDestroy() {
        is_destroyed = true;
        if (google_api_client != null) google_api_client.disconnect();
        super.onDestroy();
    }

    public void handleObjectivesData(JsonObject jsonObject, boolean load_refresh) {
        processServerResponse(jsonObject, true, null);

        // Any status other than SUCCESS leaves the lists, tabs and Google client untouched.
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
            user_achievements = new Gson().fromJson(jsonObject.get("user_achievements"), new TypeToken<List<UserMatchStats>>() {
            }.getType());
            achievements_to_be_unlocked = new Gson().fromJson(jsonObject.get("achievements_to_be_unlocked"), new TypeToken<List<UserMatchStats>>() {
            }.getType());
            has_google_authentication = jsonObject.get("has_google_authentication").getAsBoolean();

            // On a refresh the tabs and the Google client from the first load are kept.
            if (!(load_refresh)) {
                tab_titles = Arrays.asList(new String[]{"Overview", "FAQ"});
                tab_weights = Arrays.asList(new Integer[]{1, 1});
                initiateTabs();
                google_api_client = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this).addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
                        .addScope(new Scope("email")).addApi(com.google.android.gms.games.Games.API)
                        .addScope(com.google.android.gms.games.Games.SCOPE_GAMES)
                        .build();
                google_api_client.connect();
            }

            // On a refresh the container was emptied by handleServeResponseForCollectMilestone, so
            // only the rows are drawn again; the first load renders the whole Overview tab.
            if (load_refresh) addAchievementsToContainer();
            else
                renderObjectivesTab(0);
        }
    }

    public void renderObjectivesTab(int index) {
        // Index 0 is the Overview tab from tab_titles.
        LinearLayout tab_content_container = (LinearLayout) tab_views.get(index).findViewById(R.id.scrollview_tab_content_box);

        View tab_content = getLayoutInflater().inflate(R.layout.user_objective_tab_layout, tab_content_container, false);

        // Removes the loading placeholder before the real content is added at the end.
        tab_content_container.removeView(tab_content_container.findViewById(R.id.initial_loader));

        user_achievements_container = (LinearLayout) tab_content.findViewById(R.id.user_achievements_container);

        // render achievements
        addAchievementsToContainer();
        // The "all completed" text depends on the list size, not on how many rows were drawn.
        if (user_achievements.size() == 0)
            tab_content.findViewById(R.id.all_objectives_completed_text).setVisibility(View.VISIBLE);

        tab_content.findViewById(R.id.top_menu_play_now_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPlayNowOpponentSelection();
            }
        });

        renderNewPageHeader("Achievements");
        // 1 is the index of the FAQ tab.
        headerHelpButtonTriggerFAQ(1);

        tab_content_container.addView(tab_content);
    }

    public void addAchievementsToContainer() {
        // Shared by both loops, so locked rows continue the zebra pattern right after the unlocked
        // ones; skipped rows don't advance it.
        int row_counter = 1;

        for (final UserMatchStats stats : user_achievements) {
            // A -1 in either value skips the row entirely, which also keeps -1 out of the
            // percentage below.
            if (stats.current_value == -1 || stats.max_value == -1) continue;

            View user_objective_row = getLayoutInflater().inflate(R.layout.achievement_row, user_achievements_container, false);

            //Type Name
            Picasso.with(this).load(stats.type_image_url).into((ImageView) user_objective_row.findViewById(R.id.achievement_row_type_image));

            //Title
            ((TextView) user_objective_row.findViewById(R.id.achievement_row_title)).setText(stats.title);

            //Level
            Picasso.with(this).load(stats.level_image_url).into((ImageView) user_objective_row.findViewById(R.id.achievement_row_level));

            //Description
            ((TextView) user_objective_row.findViewById(R.id.achievement_row_description)).setText(Html.fromHtml(stats.description));
            ((TextView) user_objective_row.findViewById(R.id.achievement_row_description)).setMovementMethod(LinkMovementMethod.getInstance());
            // Tapping the description lets it wrap over several lines instead of one.
            user_objective_row.findViewById(R.id.achievement_row_description).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TextView) user_objective_row.findViewById(R.id.achievement_row_description)).setSingleLine(false);
                }
            });

            //Progress
            ((TextView) user_objective_row.findViewById(R.id.achievement_row_current_value)).setText(stats.current_value + "/");
            ((TextView) user_objective_row.findViewById(R.id.achievement_row_max_value)).setText(stats.max_value + "");

            // Integer percentage for the bar, truncated: current 3 of max 8 gives 300 / 8 = 37.
            int progress_percentage = (stats.current_value * 100) / stats.max_value;
            ((ProgressBar) user_objective_row.findViewById(R.id.achievement_row_progress)).setProgress(progress_percentage);

            // Rewards
            if (stats.points_award > 0)
                ((TextView) user_objective_row.findViewById(R.id.achievement_row_mrp)).setText(stats.points_award + "");
            else user_objective_row.findViewById(R.id.achievement_row_mrp_container).setVisibility(View.GONE);
            // Each reward shows only when positive; a zero or negative award hides its whole
            // container.
            if (stats.credits_award > 0)
                ((TextView) user_objective_row.findViewById(R.id.achievement_row_credits)).setText(stats.credits_award + "");
            else
                user_objective_row.findViewById(R.id.achievement_row_credits_container).setVisibility(View.GONE);
            if (stats.money_award > 0) {
                String display_money_award;
                // Millions are shown in whole units, truncated: 2,500,000 gives 2500000 / 1000000
                // = 2, shown as "2M", while 999,999 is shown in full.
                if(stats.money_award >= 1000000) // 1 Mill+
                    display_money_award = stats.money_award/1000000+"M";
                else
                    display_money_award = stats.money_award+"";


                ((TextView) user_objective_row.findViewById(R.id.achievement_row_money)).setText(display_money_award);
            }
            else user_objective_row.findViewById(R.id.achievement_row_money_container).setVisibility(View.GONE);

            // collect button
            if (stats.is_collection_pending) {
                // The button is hidden as soon as it is tapped, whatever the server answers, so
                // one tap sends one request.
                user_objective_row.findViewById(R.id.achievement_row_collect_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collectRewardForUserAchievementCompletion(stats.id);
                        v.setVisibility(View.GONE);
                    }
                });
            } else
                user_objective_row.findViewById(R.id.achievement_row_collect_button).setVisibility(View.GONE);

            user_achievements_container.addView(user_objective_row);
            setZebraStyle(row_counter++, user_objective_row, false);
        }


        // Locked achievements are not filtered for -1 values, since they show no numbers.
        for (final UserMatchStats stats : achievements_to_be_unlocked) {

            View user_objective_row = getLayoutInflater().inflate(R.layout.achievement_row, user_achievements_container, false);

            // Progress, rewards and level are hidden, leaving the type image, title and
            // description.
            user_objective_row.findViewById(R.id.achievement_row_progress).setVisibility(View.GONE);
            user_objective_row.findViewById(R.id.achievement_rewards_container).setVisibility(View.GONE);
            user_objective_row.findViewById(R.id.progress_level_text).setVisibility(View.GONE);

            //Type Name
            Picasso.with(this).load(stats.type_image_url).into((ImageView) user_objective_row.findViewById(R.id.achievement_row_type_image));

            //Title
            ((TextView) user_objective_row.findViewById(R.id.achievement_row_title)).setText(stats.title);

            //Description
            ((TextView) user_objective_row.findViewById(R.id.achievement_row_description)).setText(Html.fromHtml(stats.description));
            user_objective_row.findViewById(R.id.achievement_row_description).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TextView) user_objective_row.findViewById(R.id.achievement_row_description)).setSingleLine(false);
                }
            });

            user_achievements_container.addView(user_objective_row);
            setZebraStyle(row_counter++, user_objective_row, false);
        }
    }

    public void collectRewardForUserAchievementCompletion(int user_objective_id) {
        // The failure path dismisses this dialog; a successful reply goes to
        // handleServeResponseForCollectMilestone.
        showLoadingDialog("Collecting points...");
        application.getApiService().collectRewardForUserAchievementCompletion(user_objective_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                handleServeResponseForCollectMilestone(jsonObject);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    // polls the server again after a short delay until the collection is processed
    public void recheckIfCollectionProcessed(final int id) {

        // The check runs 3000 ms later. Each WAITING_FOR_PROCESSING reply schedules another one,
        // with no limit on the number of rounds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the polling loop once the activity is destroyed.
                if (is_destroyed) return;
                application.getApiService().recheckIfPointCollectionProcessed(id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonObject, Response response) {
                        handleServeResponseForCollectMilestone(jsonObject);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }, 3000);

    }

    /**
     * Shared by the first collect reply and every poll reply. Only WAITING_FOR_PROCESSING and
     * PROCESSED lead anywhere; any other status stops after processServerResponse.
     */
    public void handleServeResponseForCollectMilestone(JsonObject jsonObject) {
        processServerResponse(jsonObject, true, null, false);
        if (jsonObject.get("status").getAsString().equals("WAITING_FOR_PROCESSING")) {
            // Polls again with the id the server returns, not the one first sent.
            recheckIfCollectionProcessed(jsonObject.get("id").getAsInt());
        } else if (jsonObject.get("status").getAsString().equals("PROCESSED")) {
            // Emptied before the reload so the refresh in handleObjectivesData does not append
            // duplicate rows.
            user_achievements_container.removeAllViews();
            application.getApiService().getAchievementData(new Callback<JsonObject>() {
                @Override
                public void success(JsonObject jsonObject, Response response) {
                    handleObjectivesData(jsonObject, true);
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Unlocks the achievements earned by the user's level, then opens the Games achievements
     * screen; onActivityResult has no case for RC_GOOGLE_ACHIEVEMENTS.
     */
    public void displayGoogleAchievements() {
        unlockAchievements();
        startActivityForResult(com.google.android.gms.games.Games.Achievements.getAchievementsIntent(google_api_client), RC_GOOGLE_ACHIEVEMENTS);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Without server-side linking the token exchange runs first, and callServerWithGoogleToken
        // opens the screen when it succeeds.
        if (has_google_authentication) displayGoogleAchievements();
        else getOneTimeToken();
    }

    public void getOneTimeToken() {

        // GoogleAuthUtil.getToken blocks and must not run on the main thread, so it runs in
        // doInBackground and the result is handled in onPostExecute.
        new AsyncTask<Void, Void, String>() {
            // Set when the user is shown a recovery prompt, so onPostExecute doesn't add an error
            // toast on top of it.
            boolean prompted = false;

            @Override
            protected String doInBackground(Void... params) {

                // The "oauth2:" prefix followed by space-separated scopes asks GoogleAuthUtil for
                // an OAuth2 access token for those scopes.
                String scopes = "oauth2:https://www.googleapis.com/auth/plus.login email";
                String token = null;

                Bundle appActivities = new Bundle();
                appActivities.putString("request_visible_actions", "ManagerPointsLogActivity");

                // A recoverable failure asks the user through its intent (onActivityResult
                // reconnects on RESULT_OK); any other failure leaves the token null, and
                // onPostExecute then shows a message.
                try {
                    // The account name comes from the connected client, so this needs onConnected
                    // to have fired.
                    token = GoogleAuthUtil.getToken(AchievementActivity.this, Plus.AccountApi.getAccountName(google_api_client), scopes);
                } catch (IOException e) {
                } catch (UserRecoverableAuthException e) {
                    prompted = true;
                    startActivityForResult(e.getIntent(), RC_GOOGLE_SIGN_IN);
                } catch (com.google.android.gms.auth.GoogleAuthException authEx) {
                } catch (Exception authEx) {
                }
                return token;
            }

            @Override
            protected void onPostExecute(String token) {
                if (token != null)
                    callServerWithGoogleToken(token);
                else if (!prompted)
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }

        }.execute();
    }

    public void callServerWithGoogleToken(String token) {
        showLoadingDialog("Connecting with Google..");

        // The server links the Google account from this token; only a SUCCESS status marks the
        // user as authenticated.
        application.getApiService().userGoogleConnectLeagueSelectionActivity(0, token, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                processServerResponse(jsonObject, true, null);
                if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
                    // Later onConnected calls now go straight to displayGoogleAchievements.
                    has_google_authentication = true;
                    displayGoogleAchievements();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is reopened right away.
        google_api_client.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        // Nothing happens when connectionResult.a() is false; the client stays disconnected.
        if (connectionResult.a()) {
            google_connection_result = connectionResult;
            resolveGoogleSignInError();
        }
    }

    private void resolveGoogleSignInError() {
        try {
            // RC_GOOGLE_SIGN_IN is the request code onActivityResult handles; if the send fails,
            // the client tries to connect again instead.
            google_connection_result.a(this, RC_GOOGLE_SIGN_IN);
        } catch (IntentSender.SendIntentException e) {
            google_api_client.connect();
        }
    }

    public void unlockAchievements() {
        // Without loaded user data no achievement is unlocked, and displayGoogleAchievements still
        // opens the screen.
        if (authUtil == null || authUtil.current_user_data == null) return;

        // ApplicationHelper maps the user's manager level to the Games achievement ids to unlock.
        for (final String id : ApplicationHelper.getUnlockedGoogleAchievements(authUtil.current_user_data.manager_level)) {
            com.google.android.gms.games.Games.Achievements.unlock(google_api_client, id);
        }
    }

    @Override
    public void onActivityResult(int request_code, int result_code, Intent data) {
        super.onActivityResult(request_code, result_code, data);

        switch (request_code) {
            case RC_GOOGLE_SIGN_IN:
                // After a successful sign-in a connected client (the token prompt) fetches the
                // token again, otherwise a new connect is started when no attempt is already
                // running; a cancelled sign-in leaves the client as it was.
                if (!google_api_client.isConnecting()) {
                    if (result_code == RESULT_OK && google_api_client.isConnected())
                        getOneTimeToken();
                    else if (result_code == RESULT_OK)
                        google_api_client.connect();
                }
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // The FAQ tab is rendered only the first time page 1 is selected; the flag stops it from
        // being rendered again.
        if (!tab_pages_is_rendered.get(position) && position == 1) {
            FaqHelper.renderFaqTab((LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box), this, 27);
            tab_pages_is_rendered.set(position, true);
        }
    }


}
