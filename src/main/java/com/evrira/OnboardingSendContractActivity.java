/*
 * An onboarding screen where the player's new contract is shown as a newspaper page filled in from
 * stored contract_* preferences, and the player then signs in or continues as a guest. After two
 * short delays renderScreenOne fills the page and animateViews fades its views in one after
 * another. The Facebook and Google paths each get a token, send it to the server through the app's
 * API service, and move the onboarding step forward. Google connection callbacks, onActivityResult
 * and the AsyncTask in getOneTimeToken pass control among themselves through the shared
 * google_api_client, with RC_GOOGLE_SIGN_IN marking Google results.
 */
package com.evrira;

import android.accounts.AccountManager;
import android.animation.Animator;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.evrira.helpers.AccountManagerHelper;
import com.evrira.helpers.ApplicationHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the Google client callbacks so that a connection, suspension or failure drives the
 * Google token flow, which always ends either in executePost or in dismissing the loading dialog.
 */
public class OnboardingSendContractActivity extends BaseActivity implements
GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Read by the connection callbacks, onActivityResult and googlePlusButtonClicked, so it must
     * be non-null before any of them run.
     */
    public GoogleApiClient google_api_client;
    /**
     * Stays null until facebookButtonClicked runs; onActivityResult uses that null to tell that no
     * Facebook login is pending and just dismisses the dialog.
     */
    public CallbackManager callbackManager;
    public static final String ARG_ACCOUNT_NAME = "ACCOUNT_NAME";
    public static final String ARG_AUTH_TYPE = "LOGIN";
    public static final String ARG_IS_ADDING_NEW_ACCOUNT = "TRUE";
    public static final String ACCOUNT_TYPE = "com.hitwicketcricketgame.android.account";
    public SharedPreferences sharedPref;
    public boolean guest_login_allowed;
    public ConnectionResult google_connection_result;
    public static final String GOOGLE_PATH = "google";
    public static final String FACEBOOK_PATH = "facebook";
    public static final String GUEST_PATH = "create";
    /**
     * Marks Google resolution and consent activities so onActivityResult can tell their results
     * apart from Facebook's.
     */
    public static final int RC_GOOGLE_SIGN_IN = 99;
    /**
     * One inner list per screen; each inner list holds the views animateViews fades in, in list
     * order. Index 0 is filled by renderScreenOne.
     */
    public List<List<View>> animation_views=new ArrayList<>();
    public LinearLayout loading_screen, send_contract_screen_1;
    List<String> loading_texts=new ArrayList<>();

    //facebook variables
    public String facebook_access_token,google_access_token;
    public List<String> facebook_read_permissions = Arrays.asList("public_profile",
            "email", "user_friends", "user_location", "user_birthday");

    //loading images
    public int loading_count=0;
    public int[] loading_icons={R.drawable.ic_finance,R.drawable.ic_players,R.drawable.ic_officials
            ,R.drawable.ic_asst_manager,R.drawable.ic_finance};
    public String[] loading_messages={"Setting up Finances","Recruiting Players","Hiring Asst. Manager"
    ,"Appointing Officials","Paying Salaries"};

    public String natasha_file_name="";
    /**
     * Set on the first Facebook success and never reset here, so any later success only dismisses
     * the dialog and sends no second token.
     */
    public boolean callback_received_from_facebook=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        this.inflator_layout_resource = -1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_contract_send);

        sharedPref=getSharedPreferences("com.evrira",MODE_PRIVATE);
        // The stored image type defaults to "NON_BLONDE"; the returned name is looked up as a
        // drawable by name further down.
        natasha_file_name= ApplicationHelper.getNatashaFileName(sharedPref.getString
                ("natasha_image_type", "NON_BLONDE"),"full");
        guest_login_allowed=sharedPref.getBoolean("guest_login_allowed",true);
        send_contract_screen_1=(LinearLayout)findViewById(R.id.send_contract_screen_1);
        // A player who already reached CONTRACT_SENT skips the newspaper screen and goes straight
        // to the net session.
        if(getCurrentTutorialStepTitle().equals("CONTRACT_SENT"))
            gotoNetSession();
        else {
            ((ImageView) findViewById(R.id.board_member_left))
                    .setImageResource(getResources()
                            .getIdentifier(natasha_file_name, "drawable",
                                    getPackageName()));
            // The image is set now but kept invisible; it is the first view animateViews fades in
            // on screen 0.
            findViewById(R.id.board_member_left)
                    .setVisibility(View.INVISIBLE);
            // Waits 630 ms before filling the page; renderScreenOne adds 270 ms more, so the first
            // fade starts about 900 ms after creation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    renderScreenOne();
                }
            }, 630);
        }
    }
    /**
     * Fills the newspaper headline and the alternate wrap from contract_* preferences, with
     * missing strings shown as "", then queues the five views for animation.
     */
    final void renderScreenOne(){
        SharedPreferences sharedPref=getSharedPreferences("com.evrira",MODE_PRIVATE);

        ((TextView)send_contract_screen_1.findViewById(R.id.newpaper_text))
                .setText(sharedPref.getString("contract_username", "")
                + " is the new Manager of " + sharedPref.getString("contract_team_name", ""));


        final ViewGroup newspaper_alternate_wrap=(ViewGroup)send_contract_screen_1
                .findViewById(R.id.newspaper_alternate_wrap);

        ((TextView)newspaper_alternate_wrap.findViewById(R.id.manager_name))
                .setText("Mr " + sharedPref.getString("contract_username", ""));

        ((TextView)newspaper_alternate_wrap.findViewById(R.id.team_name))
                .setText(sharedPref.getString("contract_team_name", ""));

        // -1 is the default for "no flag stored", in which case the layout's own flag image is
        // kept.
        if(sharedPref.getInt("contract_flag_res_id", -1)!=-1)
            ((ImageView)newspaper_alternate_wrap.findViewById(R.id.country_flag)).setImageResource
                    (sharedPref.getInt("contract_flag_res_id", -1));

        ((ImageView)newspaper_alternate_wrap.findViewById(R.id.logo_image)).setImageResource
                (getResources()
                        .getIdentifier
                                ("logo_" + sharedPref.getString("contract_team_logo_number", "26"),
                                        "drawable", getPackageName()));
        newspaper_alternate_wrap.setVisibility(View.VISIBLE);
        // Inserted at index 0 because animateViews(0, ...) reads screen 0; the order here is the
        // order of the fades.
        animation_views.add(0,Arrays.asList(findViewById(R.id.board_member_left),
                send_contract_screen_1.findViewById(R.id.anim_view_1),
                send_contract_screen_1.findViewById(R.id.anim_view_2),
                send_contract_screen_1.findViewById(R.id.anim_view_3),
                send_contract_screen_1.findViewById(R.id.anim_view_5)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starts the fade chain at the first view; the button listeners are attached in
                // this same delayed run, 270 ms after the page is filled.
                animateViews(0,0);
                send_contract_screen_1.findViewById(R.id.send_contract_fb).setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        facebookButtonClicked();
                    }
                });
                // INVISIBLE rather than GONE keeps the hidden guest button's space, so the layout
                // does not shift.
                if(guest_login_allowed)
                    send_contract_screen_1.findViewById(R.id.send_contract_guest).setOnClickListener(new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            guestButtonClicked();
                        }
                    });
                else
                    send_contract_screen_1.findViewById(R.id.send_contract_guest).setVisibility(View.INVISIBLE);
            }
        }, 270);
    }
    /**
     * A guest makes no server call: only the onboarding step is recorded before moving on.
     */
    public void guestButtonClicked(){
        updateOnboardingStep("NET_SESSION_INTRODUCTION");
        gotoNetSession();
    }

    /**
     * Fades one view from 0 to 1 alpha over 1500 ms, and its end listener calls this method again
     * for the next index, so five views take about 7.5 s. The size checks stop the chain past the
     * last view or on a screen that was never added. A cancelled animation does not call
     * onAnimationEnd, so the chain stops there.
     */
    final void animateViews(final int screenNumber, final int viewNumber) {
        if(animation_views.size()>screenNumber && animation_views.get(screenNumber).size()>viewNumber) {
            final View v = animation_views.get(screenNumber).get(viewNumber);
            // Alpha goes to 0 before the view is made visible in onAnimationStart, so the view
            // never shows at full opacity before fading.
            v.setAlpha(0f);
            v.animate().alpha(1f)
                    .setDuration(1500)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            v.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animateViews(screenNumber,viewNumber + 1);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {}

                        @Override
                        public void onAnimationRepeat(Animator animation) {}
                    });
        }
    }

    //Google connection methods
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // If result has no resolution, stop.
        if (!result.a()) {
            return;
        }
        // Kept so resolveGoogleSignInError can start its resolution.
        google_connection_result = result;
        resolveGoogleSignInError();
    }

    /**
     * Starts the resolution with RC_GOOGLE_SIGN_IN, so its outcome arrives in onActivityResult; if
     * the intent cannot be sent, it just tries to connect again.
     */
    private void resolveGoogleSignInError() {
        try {
            google_connection_result.a(this, RC_GOOGLE_SIGN_IN);
        } catch (IntentSender.SendIntentException e) {
            // There was an error with the resolution intent. Try again.
            google_api_client.connect();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Reached both on a first connect and on a reconnect after a resolution, so the token
        // fetch starts from here in either case.
        getOneTimeToken();
    }

    @Override
    public void onConnectionSuspended(int i) {
        google_api_client.connect();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED: on success the client reconnects and
        // onConnected fetches the token, on cancel the dialog closes. Neither runs while a connect
        // is already in progress.
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            if (!google_api_client.isConnecting() &&
                    responseCode==-1) {
                google_api_client.connect();
            }
            if (!google_api_client.isConnecting() &&
                    responseCode==0){
                dismissLoadingDialog();
            }
        }
        else {
            // Every other request code goes to the Facebook callback manager, which passes it on
            // to the callback registered in facebookButtonClicked.
            if(callbackManager!=null)
                callbackManager.onActivityResult(requestCode, responseCode, intent);
            else
                dismissLoadingDialog();
        }
    }

    
    /**
     * Initializes the SDK, creates a fresh callback manager, starts the login and registers the
     * callback. The login result comes back through onActivityResult, then callbackManager, then
     * this callback.
     */
    public void facebookButtonClicked(){
        showLoadingDialog("Contacting Facebook...");
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(this, facebook_read_permissions);
        LoginManager.getInstance().logInWithPublishPermissions(this,Collections.singletonList("publish_actions"));

        LoginManager.getInstance().registerCallback(callbackManager, new com.facebook.FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                dismissLoadingDialog();
                // Only the first success sends the token; cancel and error just close the dialog.
                if(!callback_received_from_facebook) {
                    callback_received_from_facebook=true;
                    showLoadingDialog("Logging in..");
                    facebook_access_token=(loginResult.getAccessToken().getToken());
                    sendFbToken(facebook_access_token);
                }
            }

            @Override
            public void onCancel() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(FacebookException exception) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Adds six signup fields from the contract preferences to the given map, with missing ones
     * sent as "", and returns the same map it was given.
     */
    public Map<String, String> addSignupFields(Map<String, String> postData){
        SharedPreferences sharedPref=getSharedPreferences("com.evrira",MODE_PRIVATE);
        postData.put("User[username]",
                sharedPref.getString("contract_username", ""));
        postData.put("User[team_name]",
                sharedPref.getString("contract_team_name", ""));
        postData.put("User[country_id]", sharedPref.getString
                ("contract_country_id", ""));
        postData.put("User[region]", sharedPref.getString
                ("contract_region_id", ""));
        postData.put("User[logo_number]",
                sharedPref.getString("contract_team_logo_number", ""));
        postData.put("jersey_type",
                sharedPref.getString("contract_jersey_type", ""));
        return postData;
    }
    
    /**
     * Posts to "session/" plus the path, e.g. "session/google", along with the platform, device
     * id, device name, OS release and screen size in pixels.
     */
    public void executePost(Map<String, String> postData, String path){
    // Holds the Android OS release string, which is sent as app_version.
    String app_version= android.os.Build.VERSION.RELEASE;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    application.getApiService().executePost("session/" + path, "ANDROID",
            deviceId, postData, getDeviceName(),
            app_version, displayMetrics.widthPixels,displayMetrics.heightPixels,
            new Callback<com.google.gson.JsonObject>() {
                @Override
                public void success(com.google.gson.JsonObject jsonObject, Response response) {
                    // Runs for every response, before the status is checked.
                    processServerResponse(jsonObject, true, null);
                    if (jsonObject.get("status").getAsString()
                            .equals("SUCCESS")) {
                        // On SUCCESS any account EvriraAuthUtil finds is replaced by the one built
                        // from this response.
                        EvriraAuthUtil authUtil=new
                                EvriraAuthUtil(getApplicationContext());
                        // Any account EvriraAuthUtil already holds is removed before the new
                        // data is stored under ACCOUNT_TYPE.
                        if(authUtil.account!=null)
                            authUtil.removeAccount();
                        AccountManagerHelper.setupDataToAccount(getApplicationContext(),
                                AccountManager.get(getApplicationContext()), jsonObject,
                                ACCOUNT_TYPE);

                        fetchCurrentUserdataAndUpdateViews(jsonObject);
                        // A new account moves on to the net session and reports a registration; an
                        // existing one shows a toast and starts the logged-in flow with
                        // current_user_data.
                        if (jsonObject.get("new_account_created").getAsBoolean()) {
                            updateOnboardingStep("NET_SESSION_INTRODUCTION");
                            gotoNetSession();
                            AppEventsLogger.newLogger(OnboardingSendContractActivity.this).logEvent("fb_mobile_complete_registration");
                            com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "0.00", true);
                        }
                        else {
                            Toast.makeText(getApplicationContext(), "Looks"
                                            + " like you already have a team on Evrira!"
                                    , Toast.LENGTH_LONG).show();
                            ApplicationHelper.startActivityWithLogin(current_user_data,
                                    OnboardingSendContractActivity.this);
                        }
                    }
                    // Reached for both SUCCESS and any other status, so the dialog always closes
                    // after a server reply.
                    dismissLoadingDialog();
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(getApplicationContext(), "Something went"
                            + " wrong, please try again later!", Toast.LENGTH_LONG)
                            .show();
                    dismissLoadingDialog();
                }
            }
    );}

    /**
     * Records the next onboarding step first, then finishes this screen and opens either the fake
     * match or the man-of-the-match screen, depending on showFakeMatch().
     */
    public void goToFakeMatch(){
        if(showFakeMatch()) {
            updateOnboardingStep("FAKE_MATCH");
            finish();
            startActivity(new Intent(getApplicationContext(), FakeMatchActivity.class));
        }
        else {
            updateOnboardingStep("CAPTAIN_SKILLS_HIGHLIGHT");
            finish();
            startActivity(new Intent(getApplicationContext(), OnboardingManOfMatchActivity.class));
        }
    }

    //Google Plus Login Methods

    public void googlePlusButtonClicked(){
        // If connected, fetches the token now; if idle, connects and onConnected fetches it; if
        // already connecting, the pending callback will.
        showLoadingDialog("Contacting Google...");
        if(google_api_client.isConnected())
            getOneTimeToken();
        else if (!google_api_client.isConnecting()) {
                google_api_client.connect();
        }
    }

    /**
     * Gets a Google token off the main thread, and onPostExecute then either posts it with the
     * signup fields or closes the dialog. Any failure leaves the token null.
     */
    public void getOneTimeToken() {

        new AsyncTask<Void, Void, String>(){
            @Override
            protected String doInBackground(Void... params) {
                String scope = "oauth2:https://www.googleapis.com/auth/plus.login email";
                String token = null;
                Bundle appActivities = new Bundle();
                appActivities.putString("request_visible_actions",
                        "OnboardingSendContractActivity");
                try {
                    token = GoogleAuthUtil.getToken(OnboardingSendContractActivity.this,
                            Plus.AccountApi.getAccountName(google_api_client), scope);
                } catch (IOException transientEx) {
                    // token stays null
                }
                catch (UserRecoverableAuthException e) {
                    // Launches the consent screen under RC_GOOGLE_SIGN_IN; the token stays null,
                    // so onPostExecute closes the dialog, and the consent result arrives later in
                    // onActivityResult.
                    startActivityForResult(e.getIntent(), RC_GOOGLE_SIGN_IN);
                }
                catch (com.google.android.gms.auth.GoogleAuthException authEx) {
                    // token stays null
                } catch (Exception e) {
                    // token stays null
                }
                return token;
            }

            @Override
            protected void onPostExecute(String token) {
                // The token is merged with the signup fields and sent to the "google" session
                // path.
                if(token!=null) {
                    Map<String, String> postData = new HashMap<>();
                    postData.put("access_token", token);
                    Map<String, String> postAllData = addSignupFields(postData);
                    executePost(postAllData, GOOGLE_PATH);
                }
                else
                    dismissLoadingDialog();
            }
        }.execute();
    }

    //General Methods
    @Override
    public String getDeviceName() {
        // A model name that starts with the manufacturer is used alone so the name is not
        // repeated. For manufacturer "Google" and model "Pixel 5" the result is the capitalized
        // manufacturer followed by " Pixel 5". The startsWith check is case-sensitive.
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return ApplicationHelper.capitalizeString(model);
        } else {
            return ApplicationHelper.capitalizeString(manufacturer) + " " + model;
        }
    }

    /**
     * Sends only the token and the constant 1, not the signup fields. On SUCCESS the step moves to
     * NET_SESSION_INTRODUCTION; on failure the dialog closes and a toast is shown.
     */
    public void sendFbToken(String token){
        application.getApiService().userFacebookConnectLeagueSelectionActivity(1, token,
                new Callback<com.google.gson.JsonObject>() {
                    @Override
                    public void success(com.google.gson.JsonObject jsonObject, Response response) {
                        processServerResponse(jsonObject, true, null);
                        if (jsonObject.get("status").getAsString()
                                .equals("SUCCESS")) {
                            updateOnboardingStep("NET_SESSION_INTRODUCTION");
                            gotoNetSession();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(), "Something went "
                                        + "wrong, please try again later!",
                                Toast.LENGTH_LONG).show();
                    }
                });
    }
    
    
}
