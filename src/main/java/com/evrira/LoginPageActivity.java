/*
 * Signs a user in to the game's server through one of three routes: an email and password form, a
 * Facebook access token, or a Google OAuth token. The signed-in user data is then handed to the
 * next screen. onCreate builds the Google API client and, unless the intent carries the EXIT
 * extra, first tries a silent login with a stored Facebook token or an existing Google connection
 * before the form is usable. All three routes post through executePost, which calls "session/"
 * plus a path name and passes a login reply to handleLoginResponse. The performing_auto_login flag
 * is cleared by any login button press, and it decides whether failures quietly redraw the page or
 * show errors and restore the buttons.
 */
package com.evrira;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.evrira.helpers.AccountManagerHelper;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.ConnectionHelper;
import com.evrira.helpers.DeviceIdFactory;
import com.evrira.helpers.GreedyInitListener;
import com.evrira.models.Country;
import com.evrira.models.CurrentUserData;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginPageActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

  /**
   * Path suffixes that executePost appends to "session/"; GOOGLE_PATH, for example, yields
   * "session/google".
   */
  public static final String GOOGLE_PATH = "google";
  public static final String LOGIN_PATH = "login";
  public static final String FACEBOOK_PATH = "facebook";
  public static final String SIGNUP = "USER_SIGNUP";
  /**
   * Every shown caller passes LOGIN as the login_type to executePost; only the text
   * "SEND_PASSWORD_RESET_EMAIL" selects the other reply handler.
   */
  public static final String LOGIN = "USER_LOGIN";
  public static final String ARG_ACCOUNT_NAME = "ACCOUNT_NAME";
  public static final String ARG_AUTH_TYPE = "LOGIN";
  public static final String ARG_IS_ADDING_NEW_ACCOUNT = "TRUE";
  public static final String ACCOUNT_TYPE = "com.hitwicketcricketgame.android.account";

  /**
   * Requested in facebookButtonClicked; autoLoginOrRender reuses a stored token only when its
   * declined permissions do not include "email".
   */
  public List<String> facebook_read_permissions = Arrays.asList("public_profile", "email",
      "user_friends", "user_location", "user_birthday");
  /**
   * True from creation until a login button is pressed; while true, failures call render(), and
   * signup redirects and server error text are skipped.
   */
  public Boolean performing_auto_login = true;
  /**
   * Read from the "EXIT" intent extra; when true, onCreate skips the silent login attempt and
   * draws the form at once.
   */
  public Boolean coming_from_logout;
  // Request code to use when launching the resolution activity
  public static final int RC_GOOGLE_SIGN_IN = 99;
  public GoogleApiClient google_api_client;
  CallbackManager callbackManager;
  public ProgressDialog loading_dialog;
  /**
   * Stored by onConnectionFailed when result.a() is true and read by resolveGoogleSignInError; it
   * stays null until then.
   */
  public ConnectionResult google_connection_result;
  public String deviceId;
  public String step_title;
  public int tutorial_step_action_id;
  public String facebook_access_token;
  public String google_access_token;
  /**
   * Set on the first Facebook onSuccess so that a repeated callback does not post the token a
   * second time.
   */
  public boolean callback_received_from_facebook = false;
  public EvriraApplication application;
  private AccountManager mAccountManager;
  public Spinner country_spinner;
  public Country default_country;
  public List<Country> countries;
  public CurrentUserData current_user_data;
  public Spinner region_spinner;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Immersive sticky fullscreen needs API 19, so older versions keep the normal system bars.
    if (Build.VERSION.SDK_INT >= 19) {
      View decorView = getWindow().getDecorView();
      int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
      decorView.setSystemUiVisibility(uiOptions);
    }

    deviceId = DeviceIdFactory.getInstance(getApplicationContext()).getDeviceId();
    application = (EvriraApplication) getApplication();
    application.getGoogleAnalyticsTracker();

    // The preference is stored as the text "ENABLED" or "DISABLED"; with the default false, an
    // absent key leaves this initialisation off.
    if (isEnabledInPreference("greedy_games", false)) {
      application.initGreedyGame(this, new GreedyInitListener() {

        @Override
        public void onDownloadCompletion() {
          // Posted to the UI thread because replaceGreedyImages changes a view.
          runOnUiThread(new Runnable() {
            public void run() {
              replaceGreedyImages();
            }
          });
        }
      });
    }
    coming_from_logout = getIntent().getBooleanExtra("EXIT", false);
    // Built before autoLoginOrRender runs, because that method may call connect() on it; onDestroy
    // disconnects it.
    google_api_client = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this).addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
        .addScope(new Scope("email")).addApi(Games.API)
        .addScope(Games.SCOPE_GAMES)
        .build();
    if (!coming_from_logout) {
      // The dialog stays up until render() or a login reply dismisses it.
      showLoadingDialog("Loading..");
      autoLoginOrRender();
    } else {
      render();
    }
  }

  public void autoLoginOrRender() {
    // A Facebook silent login happens only with a stored token whose email permission was not
    // declined. Otherwise the Google client connects and ends in onConnected (a silent login) or
    // onConnectionFailed, while the form is drawn at once.
    if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().getDeclinedPermissions().contains("email")) {
      facebook_access_token = AccessToken.getCurrentAccessToken().getToken();
      Map<String, String> request_map = new HashMap<String, String>();
      request_map.put("access_token", facebook_access_token);
      executePost(LOGIN, request_map, FACEBOOK_PATH);
    } else {
      google_api_client.connect(); // Autologs in user if already logged in, otherwise do nothing
      render();
    }
  }

  public void render() {
    dismissLoadingDialog();
    // Replaces the whole view tree, so render can run again (for example from handleLoginResponse
    // during a silent login) and rewires listeners on the fresh views. showLoginButtons and
    // removeLoginButtons look up views from this layout.
    setContentView(R.layout.activity_login_page);
    findViewById(R.id.login_form_post).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Clearing the flag before each route makes later failures show errors and restore the
        // buttons instead of silently re-rendering.
        performing_auto_login = false;
        submitLogin();
      }
    });
    findViewById(R.id.authButton).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        performing_auto_login = false;
        facebookButtonClicked();
      }
    });
    findViewById(R.id.googleAuthButton).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        performing_auto_login = false;
        googlePlusButtonClicked();
      }
    });
    findViewById(R.id.signup_button).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Finishing first removes this screen from the back stack before onboarding opens.
        finish();
        startActivity(new Intent(LoginPageActivity.this, OnboardingSecretaryActivity.class));
      }
    });
  }

  public void replaceGreedyImages() {
    // The logo is swapped only when the agent exists, it has an active campaign and the bitmap
    // loads; otherwise the layout's own logo stays.
    if (application.getGGAgent() != null && application.getGGAgent().activeCampaign() != null) {
      Bitmap bitmap = application.getGreedyBitmapByResId("splash_logo.png");
      if (bitmap != null) {
        ImageView logo = (ImageView) findViewById(R.id.big_logo);
        logo.setImageBitmap(bitmap);
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    GoogleAnalytics.getInstance(this).reportActivityStart(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    GoogleAnalytics.getInstance(this).reportActivityStop(this);
  }

  @Override
  protected void onDestroy() {
    // Releases the connection opened by autoLoginOrRender, googlePlusButtonClicked or a reconnect
    // before the activity goes away.
    google_api_client.disconnect();
    super.onDestroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // RC_GOOGLE_SIGN_IN is the code given to the resolution in resolveGoogleSignInError. OK
    // reconnects so that onConnected fetches a token, and cancel restores the buttons. Other codes
    // go to the Facebook CallbackManager, which exists only after the Facebook button is pressed;
    // without it the dialog is simply dismissed.
    if (requestCode == RC_GOOGLE_SIGN_IN) {
      if (!google_api_client.isConnecting() && resultCode == RESULT_OK) {
        google_api_client.connect();
      }
      if (!google_api_client.isConnecting() && resultCode == RESULT_CANCELED) {
        showLoginButtons();
      }
    } else if (callbackManager != null) {
      callbackManager.onActivityResult(requestCode, resultCode, data);
    } else {
      dismissLoadingDialog();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, including the first one after onCreate.
    ConnectionHelper.checkInternet(this);
    AppEventsLogger.activateApp(this, getResources().getString(R.string.fbApplicationId));
  }

  /*
   * Facebook Login Methods
   */

  public void facebookButtonClicked() {
    removeLoginButtons();
    // Each press initialises the SDK and creates a fresh CallbackManager, which onActivityResult
    // then forwards results to.
    FacebookSdk.sdkInitialize(getApplicationContext());
    callbackManager = CallbackManager.Factory.create();
    LoginManager.getInstance().logInWithReadPermissions(LoginPageActivity.this, facebook_read_permissions);
    LoginManager.getInstance().logInWithPublishPermissions(LoginPageActivity.this, Collections.singletonList("publish_actions"));
    // The callback is registered on the manager just created, so results from this press reach
    // these handlers.
    LoginManager.getInstance().registerCallback(callbackManager,
        new com.facebook.FacebookCallback<LoginResult>() {
          @Override
          public void onSuccess(LoginResult login_result) {
            if (!callback_received_from_facebook) {
              callback_received_from_facebook = true;
              showLoadingDialog("Logging in..");
              facebook_access_token = login_result.getAccessToken().getToken();
              Map<String, String> request_map = new HashMap<String, String>();
              request_map.put("access_token", facebook_access_token);
              executePost(LOGIN, request_map, FACEBOOK_PATH);
            }
          }

          @Override
          public void onCancel() {
            // Cancel and error both bring back the buttons hidden by removeLoginButtons.
            showLoginButtons();
          }

          @Override
          public void onError(FacebookException exception) {
            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!",
                Toast.LENGTH_LONG).show();
            showLoginButtons();
          }
        });
  }

  public void googlePlusButtonClicked() {
    removeLoginButtons();
    // If connected, a token is fetched directly. If a connect is already pending, nothing is done,
    // since it will reach onConnected. Otherwise a connection is started.
    if (google_api_client.isConnected()) {
      getOneTimeToken();
    } else if (!google_api_client.isConnecting()) {
      google_api_client.connect();
    }
  }

  /*
   * Google Plus Login Methods
   */
  private void resolveGoogleSignInError() {
    // Uses request code RC_GOOGLE_SIGN_IN so onActivityResult can recognise the reply; if the
    // intent cannot be sent, the client tries to connect again instead.
    try {
      google_connection_result.a(this, RC_GOOGLE_SIGN_IN);
    } catch (IntentSender.SendIntentException e) {
      google_api_client.connect();
    }
  }

  @Override
  public void onConnectionFailed(ConnectionResult result) {
    // During a silent login a failed connection just means no Google user is signed in, so the
    // form is drawn. The result is still stored when result.a() is true, but a resolution is
    // started only after a button press.
    if (performing_auto_login) {
      render();
    }
    if (result.a()) {
      this.google_connection_result = result;
      if (!performing_auto_login) {
        resolveGoogleSignInError();
      }
    } else if (!performing_auto_login) {
      showLoginButtons();
    }
  }

  @Override
  public void onConnected(Bundle connectionHint) {
    // Every successful connection, whether silent, after a resolution or after a reconnect, goes
    // straight to fetching a token.
    getOneTimeToken();
  }

  @Override
  public void onConnectionSuspended(int cause) {
    // A reconnect that succeeds lands in onConnected again, which starts another token fetch.
    google_api_client.connect();
  }

  public void getOneTimeToken() {
    // GoogleAuthUtil.getToken blocks, so it runs in doInBackground, and the result comes back to
    // onPostExecute on the UI thread.
    new AsyncTask<Void, Void, String>() {
      @Override
      protected String doInBackground(Void... params) {
        String token = null;
        Bundle appActivities = new Bundle();
        appActivities.putString("request_visible_actions", "LoginPageActivity");
        try {
          // The account name comes from the client, so this needs a connected google_api_client;
          // the scope string joins plus.login and email.
          token = com.google.android.gms.auth.GoogleAuthUtil.getToken(LoginPageActivity.this, Plus.AccountApi.getAccountName(google_api_client),
              "oauth2:https://www.googleapis.com/auth/plus.login email");
        } catch (IOException transientEx) {
        } catch (com.google.android.gms.auth.GoogleAuthException authEx) {
        } catch (UserRecoverableAuthException e) {
        } catch (Exception e) {
        }
        return token;
      }

      @Override
      protected void onPostExecute(String token) {
        // A null token covers every swallowed exception above. Auto-login falls back to rendering
        // the page; otherwise the login buttons are restored.
        if (token != null) {
          callServerWithGoogleToken(token);
        } else if (performing_auto_login) {
          render();
        } else {
          showLoginButtons();
        }
      }
    }.execute();
  }

  public void callServerWithGoogleToken(String access_token) {
    // During a silent login no dialog is shown and the token is not kept in google_access_token.
    if (!performing_auto_login) {
      showLoadingDialog("Logging in..");
      google_access_token = access_token;
    }
    Map<String, String> request_map = new HashMap<String, String>();
    request_map.put("access_token", access_token);
    executePost(LOGIN, request_map, GOOGLE_PATH);
  }

  public void submitLogin() {
    Map<String, String> request_map = new HashMap<String, String>();
    // Field values are sent exactly as typed, so empty fields reach the server unchanged.
    request_map.put("email", ((EditText) findViewById(R.id.email)).getText().toString());
    request_map.put("password", ((EditText) findViewById(R.id.password)).getText().toString());
    showLoadingDialog("Logging in..");
    executePost(LOGIN, request_map, LOGIN_PATH);
  }

  public void executePost(final String login_type, Map<String, String> extras,
      String auth_method) {
    String osVersion = android.os.Build.VERSION.RELEASE;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    // The post carries the path "session/" + auth_method, the platform "ANDROID", the device id,
    // the extras, the device name, the OS release and the default display's pixel width and
    // height.
    application.getApiService().executePost("session/" + auth_method, "ANDROID", deviceId, extras,
        getDeviceName(), osVersion, displayMetrics.widthPixels,
        displayMetrics.heightPixels, new Callback<com.google.gson.JsonObject>() {
          public void success(com.google.gson.JsonObject jsonElement, Response response) {
            // Only "SEND_PASSWORD_RESET_EMAIL" selects the reset handler; every other login_type
            // goes to handleLoginResponse.
            if (login_type.equals("SEND_PASSWORD_RESET_EMAIL")) {
              handleSendPasswordResetEmailResponse(jsonElement);
            } else {
              handleLoginResponse(jsonElement);
            }
          }

          @Override
          public void failure(RetrofitError error) {
            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!",
                Toast.LENGTH_LONG).show();
            // The Facebook silent login path never called render, so the layout must be set here
            // before showLoginButtons looks up its views.
            if (performing_auto_login) {
              render();
            }
            showLoginButtons();
            dismissLoadingDialog();
          }
        });
  }

  public void handleLoginResponse(com.google.gson.JsonObject jsonElement) {
    // Same reason as on failure: in the Facebook silent path the form is not drawn yet, and the
    // button views are needed below.
    if (performing_auto_login) {
      render();
    }
    // The reply is split on "status" into three cases: SUCCESS, SIGNUP_REQUIRED, and anything
    // else.
    if (jsonElement.get("status").getAsString().equals("SUCCESS")) {
      mAccountManager = AccountManager.get(this);
      EvriraAuthUtil util = new EvriraAuthUtil(this);
      // Any existing account is removed first so that the account set up from this reply replaces
      // it.
      if (util.account != null) {
        util.removeAccount();
      }
      mAccountManager = AccountManagerHelper.setupDataToAccount(this, mAccountManager, jsonElement,
          ACCOUNT_TYPE);
      current_user_data =
          new Gson().fromJson(jsonElement.get("current_user_data"), CurrentUserData.class);
      // A SUCCESS reply must contain step_title and tutorial_step_action_id; if either key is
      // missing, get returns null and the call on it throws.
      step_title = jsonElement.get("step_title").getAsString();
      tutorial_step_action_id = jsonElement.get("tutorial_step_action_id").getAsInt();

      // The step is saved only for a user who has not finished the tutorial and has no stored step
      // title (an empty string is read as none). Example: has_completed_tutorial false, stored "",
      // step "Intro" and id -1 give a saved title but no saved id.
      if (!current_user_data.has_completed_tutorial
          && getSharedPreferences("com.evrira", MODE_PRIVATE).getString(
              "current_tutorial_step_title", "").equals("")) {
        getSharedPreferences("com.evrira", MODE_PRIVATE).edit().putString(
            "current_tutorial_step_title", step_title).apply();
        if (tutorial_step_action_id != -1) {
          getSharedPreferences("com.evrira", MODE_PRIVATE).edit().putInt(
              "tutorial_step_action_id", tutorial_step_action_id).apply();
        }
      }
      initializeMediationAgent(current_user_data.user_id);
      ApplicationHelper.startActivityWithLogin(current_user_data, this);
    } else if (jsonElement.get("status").getAsString().equals("SIGNUP_REQUIRED")) {
      // The server message is shown only when the key is present and not JSON null.
      if (jsonElement.get("message") != null && !jsonElement.get("message").isJsonNull()) {
        Toast.makeText(getApplicationContext(), jsonElement.get("message").getAsString(),
            Toast.LENGTH_LONG).show();
      }
      if (!performing_auto_login) {
        startActivity(new Intent(LoginPageActivity.this, OnboardingSecretaryActivity.class));
      }
    } else {
      if (!performing_auto_login) {
        ApplicationHelper.processOtherServerResponse(jsonElement.toString(), this, true,
            (TextView) findViewById(R.id.errors), null);
      }
    }
    // Runs for all three outcomes, so the form is usable again whether or not another screen was
    // started.
    showLoginButtons();
    dismissLoadingDialog();
  }

  private void initializeMediationAgent(int user_id) {
  }

  public void showLoadingDialog(String message) {
    // Each call builds a fresh dialog and keeps the newest one in loading_dialog, which is the one
    // dismissLoadingDialog closes.
    loading_dialog = new ProgressDialog(this);
    ApplicationHelper.showLoadingDialog(message, loading_dialog);
  }

  public void dismissLoadingDialog() {
    // The null check covers calls made before any dialog exists, and isShowing skips a dialog that
    // is already closed.
    if (loading_dialog != null && loading_dialog.isShowing())
      loading_dialog.dismiss();
  }

  public void showLoginButtons() {
    // These two methods toggle between the buttons wrap and the waiting loader; both views come
    // from activity_login_page, so render must have run first.
    findViewById(R.id.login_buttons_wrap).setVisibility(View.VISIBLE);
    findViewById(R.id.waiting_loader).setVisibility(View.GONE);
  }

  public void removeLoginButtons() {
    findViewById(R.id.login_buttons_wrap).setVisibility(View.GONE);
    findViewById(R.id.waiting_loader).setVisibility(View.VISIBLE);
  }

  public void handleSendPasswordResetEmailResponse(com.google.gson.JsonObject jsonElement) {
    // SUCCESS shows a confirmation toast; any other status goes through the shared error handling
    // into the errors TextView.
    if (jsonElement.get("status").getAsString().equals("SUCCESS")) {
      Toast.makeText(getApplicationContext(),
          "Instructions to create password have been sent to your email", Toast.LENGTH_LONG).show();
    } else {
      ApplicationHelper.processOtherServerResponse(jsonElement.toString(), this, true,
          (TextView) findViewById(R.id.errors), null);
    }
  }

  @Override
  public void onBackPressed() {
    // Back opens the home screen and then ends the whole process instead of returning to an
    // earlier activity.
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_HOME);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);

    android.os.Process.killProcess(android.os.Process.myPid());
    super.onBackPressed();
  }

  public String getDeviceName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    // Example: manufacturer "acme" with model "acme x1" gives capitalizeString("acme x1"), while
    // model "x1" gives capitalizeString("acme") + " x1".
    if (model.startsWith(manufacturer)) {
      return ApplicationHelper.capitalizeString(model);
    } else {
      return ApplicationHelper.capitalizeString(manufacturer) + " " + model;
    }
  }

  public boolean isEnabledInPreference(String key, boolean default_val) {
    SharedPreferences settings = getSharedPreferences("com.evrira", MODE_PRIVATE);
    // If no preferences object comes back, the caller's default is returned.
    if (settings != null) {
      return isEnabledInPreference(key, settings, default_val);
    } else {
      return default_val;
    }
  }

  public boolean isEnabledInPreference(String key, SharedPreferences settings, boolean default_val) {
    // Example: with default true and the key absent, "ENABLED" is read and the result is true; any
    // stored value other than "ENABLED" gives false.
    String default_text = default_val ? "ENABLED" : "DISABLED";
    return settings.getString(key, default_text).equals("ENABLED");
  }
}
