/*
 * Shows a level-up celebration screen once the server returns the user's new manager level, then
 * collects feedback or a share from the user. onCreate requests the level data. handleData fills
 * the shared fields, then runs render and victoryCelebration, which draw the level label, image,
 * feature rows and particle effects. Pressing happy_button opens a form whose buttons take one of
 * two paths, chosen by show_share_story_button: sending or skipping written feedback, or posting a
 * story through the Graph API. The share path may first run a login whose result arrives through
 * onActivityResult. Each path ends by leaving for the user's own team after the server confirms.
 */
package com.evrira;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.FacebookException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.ManagerLevel;
import com.evrira.models.ManagerLevelFeature;
import com.evrira.models.RatingDialogData;
import com.plattysoft.leonids.ParticleSystem;

import java.util.Collections;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ManagerLevelUpActivity extends BaseActivity {
    /**
     * Null until handleData parses a SUCCESS response; render reads its number, features and name,
     * and the share URL reads its name.
     */
    public ManagerLevel manager_level;
    public String display_name;
    public String type, type_description;
    public SharedPreferences sharedPref;
    public RatingDialogData rating_dialog_data;
    /**
     * Chooses what the form's submit and skip buttons do: post a story when true, send or skip
     * written feedback when false.
     */
    public boolean show_share_story_button = false;
    /**
     * Drawable resource name that render resolves at runtime with getIdentifier.
     */
    public String natasha_file_name = "";
    /**
     * Created only when a login is started, so onActivityResult forwards results only after that.
     */
    public CallbackManager callbackManager;
    /**
     * Must be set before shareUsingGraphApi runs, because the Graph POST is signed with it.
     */
    public AccessToken fb_access_token;
    /**
     * Set by submitFeedback when the star rating is 4 or more, and never reset afterwards;
     * handleSubmitLevelUpFeedbackResponse reads it.
     */
    public boolean show_rating_dialog_two = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.inflator_layout_resource = -1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_level_up_layout);
        sharedPref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
        // Falls back to NON_BLONDE when no image type has been stored.
        natasha_file_name = ApplicationHelper.getNatashaFileName(sharedPref.getString("natasha_image_type", "NON_BLONDE"), "full");
        // Nothing is rendered until this call succeeds; on failure only a toast appears and the
        // screen keeps its bare layout.
        application.getApiService().managerLevelUpActivity(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                handleData(json);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * processServerResponse runs on every response, but fields are filled only on SUCCESS, and
     * each key is read with get(...).getAsX, so all these keys must be present. The fields are
     * assigned before render because render reads manager_level and the later form reads the rest.
     */
    public void handleData(com.google.gson.JsonObject json) {
        processServerResponse(json, true, null);
        if(json.get("status").getAsString().equals("SUCCESS")) {
            display_name = json.get("display_name").getAsString();
            Gson gson_instance = new Gson();
            manager_level = gson_instance.fromJson(json.get("manager_level"), ManagerLevel.class);
            show_share_story_button = json.get("show_share_story_button").getAsBoolean();
            rating_dialog_data = gson_instance.fromJson(json.get("rating_dialog_data"), RatingDialogData.class);
            type = json.get("type").getAsString();
            type_description = json.get("type_description").getAsString();
            render();
            victoryCelebration();
        }
    }

    /**
     * Starts five particle systems, each holding up to 270 particles that live 6300 ms and emit
     * for 6300 ms from their own anchor view. Most emit 8 particles per second. Emitter 3 emits 4
     * per second across 0 to 180 degrees. A small acceleration at 90 degrees, which points down in
     * screen coordinates, makes the particles fall.
     */
    void victoryCelebration() {
        ParticleSystem particleSystem = new ParticleSystem(this, 270, R.drawable.victory_celebration_material_1, 6300L);
        particleSystem.setSpeedModuleAndAngleRange(0.f, 0.45f, 0, 45).setRotationSpeed(144.0f).setAcceleration(0.00007f, 90).emit(findViewById(R.id.victory_celebration_emiter_1),8, 6300);
        particleSystem = new ParticleSystem(this, 270, R.drawable.victory_celebration_material_2, 6300L);
        particleSystem.setSpeedModuleAndAngleRange(0.f, 0.45f, 0, 45).setRotationSpeed(144.0f).setAcceleration(0.00007f, 90).emit(findViewById(R.id.victory_celebration_emiter_2),8, 6300);

        particleSystem = new ParticleSystem(this, 270, R.drawable.victory_celebration_material_5, 6300L);
        particleSystem.setSpeedModuleAndAngleRange(0.f, 0.45f, 0, 180).setRotationSpeed(144.0f).setAcceleration(0.00007f, 90).emit(findViewById(R.id.victory_celebration_emiter_3),4, 6300);
        particleSystem = new ParticleSystem(this, 270, R.drawable.victory_celebration_material_3, 6300L);
        particleSystem.setSpeedModuleAndAngleRange(0.f, 0.45f, 90, 180).setRotationSpeed(144.0f).setAcceleration(0.00007f, 90).emit(findViewById(R.id.victory_celebration_emiter_4),8, 6300);

        particleSystem = new ParticleSystem(this, 270, R.drawable.victory_celebration_material_4, 6300L);
        particleSystem.setSpeedModuleAndAngleRange(0.f, 0.45f, 90, 180).setRotationSpeed(144.0f).setAcceleration(0.00007f, 90).emit(findViewById(R.id.victory_celebration_emiter_5),8, 6300);
    }

    public void render() {
        // Levels 6 and above get the named label, coloured by the level number; lower levels get
        // the star label showing the raw number. For example, number 6 takes the first branch and
        // 5 the second. Both labels take their text from authUtil's user data, not from
        // manager_level.
        if(manager_level.number >= 6) {
            findViewById(R.id.manager_level_name).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.manager_level_name)).setText(ApplicationHelper.getPrimarySkillName(authUtil.current_user_data.manager_level));
            ((TextView) findViewById(R.id.manager_level_name)).setTextColor(Color.parseColor(ApplicationHelper.getManagerLevelColor(manager_level.number)));
        } else {
            findViewById(R.id.star_manager_level_name).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.star_manager_level_name)).setText("" + authUtil.current_user_data.manager_level);
        }
        ((ImageView) findViewById(R.id.secretary_image)).setImageResource(getResources().getIdentifier(natasha_file_name, "drawable", getPackageName()));
        // Feature rows are appended without clearing, so calling render twice would duplicate
        // them; the list stays hidden when there are no features.
        LinearLayout features_list = (LinearLayout) findViewById(R.id.features_list);
        if(manager_level.features.size() > 0) {
            features_list.setVisibility(View.VISIBLE);
            for(ManagerLevelFeature feature : manager_level.features) {
                // The row is inflated with attachToRoot false so that it picks up the list's
                // layout params, and it is added explicitly on the next lines.
                View feature_view = getLayoutInflater().inflate(R.layout.manager_level_up_feature_row, features_list, false);
                ((TextView)feature_view.findViewById(R.id.feature_title)).setText(Html.fromHtml(feature.title));
                features_list.addView(feature_view);
            }
        }
        // The listener is attached only here, so the button does nothing until the level data has
        // loaded.
        findViewById(R.id.happy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFeedBackForm();
            }
        });
    }
    /**
     * Swaps the happy button for the submit and skip container and hides the feature list. In
     * share mode the submit button is relabelled and the text form stays hidden, so only the two
     * buttons show.
     */
    public void showFeedBackForm() {
        findViewById(R.id.happy_button).setVisibility(View.GONE);
        findViewById(R.id.share_or_submit_review_container).setVisibility(View.VISIBLE);
        if(show_share_story_button) {
            ((Button)findViewById(R.id.manager_level_up_feedback_submit_button)).setText("Share Story");
            findViewById(R.id.feedback_form_wrap).setVisibility(View.GONE);
        } else
            findViewById(R.id.feedback_form_wrap).setVisibility(View.VISIBLE);
        findViewById(R.id.features_list).setVisibility(View.GONE);
        findViewById(R.id.manager_level_up_feedback_submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share flag is read at click time rather than when the listener is attached,
                // so it reflects the last handleData.
                if(show_share_story_button) {
                    // Reuse a valid token that already has the permission, otherwise log in again
                    if(AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired() && AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions")) {
                        fb_access_token = AccessToken.getCurrentAccessToken();
                        shareUsingGraphApi();
                    } else {
                        loginToFBUsingTheRequiredPermissions();
                    }
                } else
                    submitFeedback();
            }
        });
        findViewById(R.id.manager_level_up_feedback_skip_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(show_share_story_button)
                    skipShare();
                else
                    skipFeedback();
            }
        });
    }
    /**
     * Shares in three server-logged steps. logFbShareStart returns a log_id; a Graph POST is made
     * with fb_access_token; then logFbShare and postSharingActions run. A non-SUCCESS start,
     * missing user data or a Graph error falls back to skipShare, so the user still moves on. A
     * failed logFbShare call only shows a toast.
     */
    public void shareUsingGraphApi() {
        application.getApiService().logFbShareStart("ManagerLevel", new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                processServerResponse(json, true, null);
                if(json.get("status").getAsString().equals("SUCCESS") && authUtil != null && authUtil.current_user_data != null) {
                    GraphRequest request = GraphRequest.newPostRequest(fb_access_token, "/me/evrira:become", null, new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                            if(response.getError() != null) {
                                Toast.makeText(ManagerLevelUpActivity.this, response.getError().getErrorMessage(), Toast.LENGTH_LONG).show();
                                skipShare();
                            } else {
                                application.getApiService().logFbShare("ManagerLevel", new Callback<JsonObject>() {
                                    @Override
                                    public void success(JsonObject json, Response response) {
                                        processServerResponse(json, true, null);
                                        postSharingActions();
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        Toast.makeText(ManagerLevelUpActivity.this, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    });
                    // The parameters must be attached before executeAsync, since the request sends
                    // whatever it holds at that moment.
                    Bundle params = new Bundle();
                    // The link carries the team id, the level name and, as share_id, the log_id
                    // just returned by logFbShareStart.
                    params.putString("manager", "http://game.example/team/show/" + authUtil.current_user_data.team_id +"?source=level_up&manager=" + manager_level.name + "&utm_campaign=level_up_share&share_id=" + json.get("log_id").getAsString());
                    params.putBoolean("fb:explicitly_shared", true);
                    request.setParameters(params);
                    request.executeAsync();
                } else {
                    skipShare();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(ManagerLevelUpActivity.this, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Initialises the SDK and creates a new callbackManager, then starts a login asking for
     * publish_actions. The result comes back through onActivityResult into callbackManager, which
     * calls the callback registered here. Registering after the login call still catches that
     * result, because it is delivered later.
     */
    public void loginToFBUsingTheRequiredPermissions() {
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithPublishPermissions(this, Collections.singletonList("publish_actions"));
        LoginManager.getInstance().registerCallback(callbackManager, new com.facebook.FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A login that succeeds but declines publish_actions is treated as a skip rather
                // than retried.
                if(loginResult.getAccessToken().getDeclinedPermissions().contains("publish_actions")) {
                    skipShare();
                } else {
                    fb_access_token = loginResult.getAccessToken();
                    shareUsingGraphApi();
                }
            }

            // Cancel and error take no action, so the form stays open and the user can press
            // submit again.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results only once a login has created callbackManager; without this the login
        // callback would never fire.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Rejects an empty message with a toast and sends nothing. The rating is truncated to an int,
     * so 4.5 becomes 4 and 3.5 becomes 3. It only decides show_rating_dialog_two and is not sent
     * to the server, which receives just type and message.
     */
    public void submitFeedback() {
        String message = ((EditText)findViewById(R.id.manager_level_up_feedback_field)).getText().toString();
        int rating = (int)((RatingBar)findViewById(R.id.level_rating)).getRating();
        if(!message.equals("")) {
            if(rating >= 4)
                show_rating_dialog_two = true;
            application.getApiService().submitFeedback(type, message, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject json, Response response) {
                    handleSubmitLevelUpFeedbackResponse(json);
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please dont leave the feedback area blank", Toast.LENGTH_LONG).show();
        }
    }
    public void skipFeedback() {
        application.getApiService().skipFeedback(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                handleSkipLevelUpFeedbackResponse(json);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * On SUCCESS, shows the rating dialog with the data from handleData when the flag is set, and
     * otherwise goes to the team. Any other status leaves the user on this screen.
     */
    public void handleSubmitLevelUpFeedbackResponse(JsonObject json) {
        processServerResponse(json, true, null);
        if(json.get("status").getAsString().equals("SUCCESS")) {
            if(show_rating_dialog_two)
                showRatingDialogTwo("MANAGER_LEVEL_UP", rating_dialog_data);
            else
                gotoOwnTeam();
        }
    }
    /**
     * Only a SUCCESS status leaves the screen; otherwise the user stays on the form.
     */
    public void handleSkipLevelUpFeedbackResponse(JsonObject json) {
        processServerResponse(json, true, null);
        if(json.get("status").getAsString().equals("SUCCESS"))
            gotoOwnTeam();
    }
    /**
     * The common exit for the share path. It runs on the skip button, a declined permission, a
     * failed or refused share start, and a Graph error. After the server acknowledges, the
     * activity finishes and then opens the team screen.
     */
    public void skipShare() {
        application.getApiService().skipLevelUpShare(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                processServerResponse(json, true, null);
                finish();
                gotoOwnTeam();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * The last step of a completed share: after the server confirms, this screen closes and the
     * team screen opens, the same as skipShare but through levelUpShare.
     */
    public void postSharingActions() {
        application.getApiService().levelUpShare(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                processServerResponse(json, true, null);
                finish();
                gotoOwnTeam();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
