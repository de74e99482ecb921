/*
 * Sets up process-wide services at app start and exposes them to activities: two Retrofit REST
 * clients, a Socket.IO chat socket, Picasso, an analytics tracker, the advertising id and a
 * looping background-music player. onCreate builds these in a fixed order and reads feature
 * switches from the "com.evrira" shared preferences. Its last step registers lifecycle callbacks
 * that start and pause the music as activities come and go. The main API client's interceptor
 * reads auth_token, app_version and the display density on every request, so later changes to
 * those fields reach later calls. The GreedyGame asset agent is created lazily by the first
 * activity that asks for it.
 */
package com.evrira;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import io.socket.emitter.Emitter;
import io.socket.client.IO;
import io.socket.client.Socket;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.agent.IAgentListener;
import com.evrira.helpers.ApiServiceInterface;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.DeviceIdFactory;
import com.evrira.helpers.GreedyInitListener;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class EvriraApplication extends Application {
  public static final String SERVER_URL        = "https://game-server.example/apiThree";
  public static final String SOCKET_SERVER_URL = "http://ws1.game-server.example:3000";


	private ApiServiceInterface api_service;
	private ApiServiceInterface zero_games_api_service;
  /**
   * -1 means "not read yet". onCreate fills it, and getAppVersion re-reads it if it is still -1.
   */
  public int app_version = -1;
    Tracker google_analytics_tracker;

    GreedyGameAgent gg_agent;
    /**
     * Only the agent's download callback sets this. getGGAgent hands out the agent only after it
     * is true.
     */
    boolean has_greedy_game_loaded = false;

	/**
	 * Nothing here assigns it. When it is non-null, every request on the main API client carries
	 * it as the auth_token query parameter.
	 */
	public String auth_token;
  /**
   * -1 means "not computed yet". getDisplayDensityMultiplier stores the first real value here.
   */
  public float display_density_multiplier = -1;
  /**
   * Stays null when sockets are switched off or the URL cannot be parsed. Every chat-box method
   * checks for null before using it.
   */
  Socket chatbox_socket;
  String socket_server_url = SOCKET_SERVER_URL;

  /**
   * Null unless use_background_sound was enabled at startup. The lifecycle callbacks skip all
   * music handling while it is null.
   */
  public MediaPlayer bg_music_player = null;
  /**
   * Overwritten with the local class name of each newly created activity.
   */
  String current_activity_name = "";
  public String google_advertising_id = "";

  /**
   * Opened in onCreate and also written from the advertising-id background thread.
   */
  public SharedPreferences sharedPref;

	@Override
	public void onCreate() {
		super.onCreate();
		initSingletons();

		app_version = ApplicationHelper.getAppVersion(getApplicationContext());


    FacebookSdk.sdkInitialize(getApplicationContext()); // init Facebook SDK

    // Setting: system property evrira.stand_in = "<http url>,<socket url>" of the game-server stand-in
    // (stubs/server), read once here; unset, the addresses in the code are used.
    String[] stand_in = System.getProperty("evrira.stand_in", "").split(",");
    // The override applies only when the property splits into exactly two comma-separated parts.
    // Any other shape leaves the socket URL and both API endpoints at their defaults.
    if (stand_in.length == 2) {
      socket_server_url = stand_in[1];
    }

		// The interceptor runs for each request, so its query parameters reflect the field values
		// at call time. For example, auth_token is added only once some code has assigned it.
		api_service = new RestAdapter.Builder()
        .setEndpoint(stand_in.length == 2 ? stand_in[0] + "/apiThree" : SERVER_URL)
        .setRequestInterceptor(new RequestInterceptor() {
          @Override
          public void intercept(RequestFacade request) {
            request.addQueryParam("app_version", "" + app_version);
            request.addQueryParam("app_type", "ANDROID");
            // Goes through the lazy getter, so the first request computes and caches the density.
            request.addQueryParam("display_density_multiplier", "" + getDisplayDensityMultiplier());

            if (auth_token != null) {
              request.addQueryParam("auth_token", auth_token);
            }
          }
        })
				.setClient(new OkClient())
				.build()
				.create(ApiServiceInterface.class);

    sharedPref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
    google_advertising_id = sharedPref.getString("google_advertising_id", "");
    if (google_advertising_id == "") {
      getGoogleAdvertisingId();
    }

    // This second client has no interceptor, so none of the version, density or auth parameters
    // are added to its requests.
    zero_games_api_service = new RestAdapter.Builder()
        .setEndpoint(stand_in.length == 2 ? stand_in[0] + "/zeroGames" : "http://zero-games.example:7411")
        .setClient(new OkClient())
        .build()
        .create(ApiServiceInterface.class);

    // Called only to create the tracker early; the result is cached in google_analytics_tracker.
    getGoogleAnalyticsTracker();

    // The socket opens only if both switches allow it. use_sockets is read as an ENABLED/DISABLED
    // string and user_allows_sockets as a stored boolean; each defaults to on.
    if (isEnabledInPreference("use_sockets", true) && isBooleanEnabledInPreference("user_allows_sockets", true)) {
      initChatBox();
    }
    initPicasso();

    if (isEnabledInPreference("use_background_sound", true)) {
      // Created but not started here. The lifecycle callbacks start it on the first qualifying
      // activity.
      bg_music_player = MediaPlayer.create(this, R.raw.main_theme);
      bg_music_player.setLooping(true);
      bg_music_player.setVolume(0.81f, 0.81f);
    }

    // Registered last, so the callbacks already see the music player if one was built.
    registerActivityLifecycleCallbacks(new EvriraActivityLifecycleCallbacks());
	}


  /**
   * Runs the lookup on an AsyncTask because the Play services call blocks. The result goes to the
   * field and to preferences from the background thread; onPostExecute does nothing with it.
   */
  public void getGoogleAdvertisingId() {
    new AsyncTask<Void, Void, String>() {
      @Override
      protected String doInBackground(Void... params) {
        AdvertisingIdClient.Info adInfo = null;
        try {
          adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
        } catch (GooglePlayServicesNotAvailableException e) {
					e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
					e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
        }

        // If any of the three caught failures occurred, adInfo is still null. getId then throws,
        // the catch leaves id null, and that null is what gets stored.
        String id = null;
        try {
          id = adInfo.getId();
        } catch (NullPointerException e) {
          e.printStackTrace();
        }

        google_advertising_id = id; // we ignore that it can be null
        sharedPref.edit().putString("google_advertising_id", google_advertising_id).apply();

        return id;
      }


      @Override
      protected void onPostExecute(String id) {}
    }.execute();
  }


  /**
   * Same as the two-argument form, but with no completion listener.
   */
  public void initGreedyGame(Activity activity) {
    initGreedyGame(activity, null);
  }


  public void initGreedyGame(Activity activity, final GreedyInitListener listener) {
    // Does nothing after the first call. Only the first activity and listener passed in are used,
    // and listeners from later calls never receive onDownloadCompletion.
    if (gg_agent == null) {
      gg_agent = GreedyGameAgent.install(activity, new IAgentListener() {
        @Override
        public void onInit(GreedyGameAgent.OnInitEvent onInitEvent) {}

        @Override
        public void onError() {}

        @Override
        public void onDownload() {
          // From this point getGGAgent returns the agent instead of null.
          has_greedy_game_loaded = true;
          if (listener != null) {
            listener.onDownloadCompletion();
          }
        }

        @Override
        public void onProgress(float v) {}

        @Override
        public void onPermissionsUnavailable(ArrayList<String> missingPermissions) {}
      });

      List<String> assets_to_download = new ArrayList<String>(Arrays.asList("float-1556", "float-1555", "float-1351", "float-1262", "float-1261", "float-1137", "header_top_left.png", "splash_logo.png", "evrira_times.png", "cheque.png"));
      // The loop runs for i from 0 to 15 inclusive, adding 16 small and 16 big jersey names (32 in
      // all). With the ten fixed names and one splash image, the array holds 43 entries.
      for (int i = 0; i <= 15; i++) {
        assets_to_download.add("jersey_small_" + i + ".png");
        assets_to_download.add("jersey_big_" + i + ".png");
      }
      // The splash image name carries the density name that ApplicationHelper reports for this
      // activity.
      assets_to_download.add("splash_players_" + ApplicationHelper.getDensityName(activity) + ".png");
      String[] asset_array = assets_to_download.toArray(new String[assets_to_download.size()]);

      // Here you set the assets required and the fetch mode.
      gg_agent.init(asset_array, GreedyGameAgent.FetchType.DOWNLOAD_BY_PATH);
    }
  }


  /**
   * Returns null until the download callback has fired, even though the agent object already
   * exists, so callers must handle null.
   */
  public GreedyGameAgent getGGAgent() {
    if (has_greedy_game_loaded && gg_agent != null) {
      return gg_agent;
    }
    else {
      return null;
    }
  }


  public Bitmap getGreedyBitmapByResId(String greedy_id) {
    Bitmap b = null;

    // TODO fix this shite url handling stuff

    if (greedy_id.startsWith("float-")) {
      greedy_id = greedy_id + ".png";
    }

    GreedyGameAgent agent = getGGAgent();

    if (agent != null) {
      // The result stays null when the agent is not ready or the file does not exist under the
      // agent's active path.
      File image_file = new File(agent.getActivePath() + "/" + greedy_id);
      if (image_file.exists()) {
        b = BitmapFactory.decodeFile(image_file.getAbsolutePath());
      }
    }

    return b;
  }


  /**
   * On a device with density 2.0, the first call reads 2.0 from the display metrics and caches it.
   * Later calls return it without touching resources.
   */
  public float getDisplayDensityMultiplier() {
    if (display_density_multiplier == -1) {
      display_density_multiplier = getResources().getDisplayMetrics().density;
    }

    return display_density_multiplier;
  }


  public int getAppVersion() {
    if (app_version == -1) {
      app_version = ApplicationHelper.getAppVersion(getApplicationContext());
    }
    return app_version;
  }


	protected void initSingletons() {
		// Initialize the singletons so their instances
		// are bound to the application process.
		DeviceIdFactory.initInstance(getApplicationContext());
	}


	public ApiServiceInterface getApiService() {
		return api_service;
	}


  public ApiServiceInterface getZeroGamesApiService() {
    return zero_games_api_service;
  }


  /**
   * synchronized so that two threads calling at the same moment cannot each build a tracker. The
   * tracker is configured from R.xml.google_analytics and collects the advertising id.
   */
  synchronized Tracker getGoogleAnalyticsTracker() {
    if (google_analytics_tracker == null) {
      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
      google_analytics_tracker = analytics.newTracker(R.xml.google_analytics);
      google_analytics_tracker.enableAdvertisingIdCollection(true);
    }
    return google_analytics_tracker;
  }


  void initPicasso() {
    // Installs the global Picasso instance with an OkHttp disk cache capped at Integer.MAX_VALUE
    // bytes. Picasso allows setSingletonInstance only once per process, before its default
    // instance is first used.
    Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(new OkHttpDownloader(this, Integer.MAX_VALUE)).build());
  }


  void initChatBox() {
    try {
      // A URISyntaxException leaves chatbox_socket null, which turns the join, listen and leave
      // methods into no-ops.
      chatbox_socket = IO.socket(socket_server_url);
      chatbox_socket.connect();
    } catch (URISyntaxException ignored) {
    }
  }

  public void joinChatBoxRoom(String id) {
    // Both preferences are checked again at call time. Switching sockets off later stops these
    // emits, although the socket opened in onCreate stays connected.
    if (chatbox_socket != null && isEnabledInPreference("use_sockets", true) && isBooleanEnabledInPreference("user_allows_sockets", true)) {
      chatbox_socket.emit("joinRoom", id);
    }
  }

  public void attachChatBoxListener(String event, Emitter.Listener listener) {
    if (chatbox_socket != null && isEnabledInPreference("use_sockets", true) && isBooleanEnabledInPreference("user_allows_sockets", true)) {
      chatbox_socket.on(event, listener);
    }
  }

  public void leaveChatBoxRoom(String id) {
    if (chatbox_socket != null && isEnabledInPreference("use_sockets", true) && isBooleanEnabledInPreference("user_allows_sockets", true)) {
      // off() with no arguments removes every listener on the socket, for all events, before the
      // leave message is sent.
      chatbox_socket.off();
      chatbox_socket.emit("leaveRoom", id);
    }
  }


  public void showToast(String message) {
    android.widget.Toast.makeText(getApplicationContext(), message, android.widget.Toast.LENGTH_LONG).show();
  }

  /**
   * The activity must be a BaseActivity, or the cast throws ClassCastException.
   */
  public void showMiscTooltip(Activity activity, String tip_string, android.view.View view, it.sephiroth.android.library.tooltip.TooltipManager.Gravity tool_tip_position) {
    ((BaseActivity) activity).showTooltip(view, tip_string, tool_tip_position);
  }

  /**
   * Hands the link to whatever handles it on the device (the app's own screens where they declare
   * the link, else the browser).
   */
  public void openDeepLinkUrl(String url) {
    // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the application context,
    // not from an activity.
    startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public void openAdsUrlInWebView(String url) {
    // Opens the URL exactly as openDeepLinkUrl does.
    openDeepLinkUrl(url);
  }

  public boolean isEnabledInPreference(String preference_name, boolean default_value) {
    boolean return_value = default_value;

    SharedPreferences shared_preferences = getSharedPreferences("com.evrira", Context.MODE_PRIVATE); // TODO make this a better preference storage
    if (shared_preferences != null) {
      return_value = isEnabledInPreference(preference_name, shared_preferences, default_value);
    }

    return return_value;
  }


  public boolean isEnabledInPreference(String preference_name, SharedPreferences preferences, boolean default_value) {
    // Only the exact string ENABLED means true. A missing key falls back to ENABLED or DISABLED
    // according to default_value, and any other stored text, such as lower-case enabled, reads as
    // false.
    String default_value_str = default_value ? "ENABLED" : "DISABLED";
    // The key must hold a string; getString throws ClassCastException if the value was stored with
    // putBoolean.
    String lowercase_value = preferences.getString(preference_name, default_value_str);

    boolean return_value;
    return_value = lowercase_value.equals("ENABLED");

    return return_value;
  }


  /**
   * Expects values stored with putBoolean, unlike isEnabledInPreference, which expects
   * ENABLED/DISABLED strings.
   */
  public boolean isBooleanEnabledInPreference(String preference_name, boolean default_value) {
    boolean return_value = default_value;

    SharedPreferences shared_preferences = getSharedPreferences("com.evrira", Context.MODE_PRIVATE); // TODO make this a better preference storage
    if (shared_preferences != null) {
      return shared_preferences.getBoolean(preference_name, default_value);
    }

    return return_value;
  }


  /**
   * Counts lifecycle events across all activities to drive the background music. Starting or
   * resuming any activity other than the landing and splash screens starts the player. It pauses
   * when every started activity has stopped.
   */
  private final class EvriraActivityLifecycleCallbacks implements ActivityLifecycleCallbacks {

    /**
     * Both counters only grow; started == stopped means no activity is currently started.
     */
    private int started = 0;
    private int stopped = 0;

    /**
     * Records whether these callbacks started the player. onActivityPaused reads this flag instead
     * of asking the player.
     */
    private boolean is_music_playing = false;

    private int resumed = 0;
    private int paused = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      current_activity_name = activity.getLocalClassName();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
      paused++;

      // paused is incremented first. One activity resumed (resumed 1) and then paused gives 1 > 1,
      // which is false, so this branch needs more resumes than pauses counted.
      if (resumed > paused && bg_music_player != null) {
        Log.w("test", "resumed > paused: " + (resumed > paused));

        // Both settings must allow sound: allow_background_sound as a boolean and
        // use_background_sound as an ENABLED/DISABLED string. Screens whose class name contains
        // LandingActivity or SplashActivity never start the music.
        if (!is_music_playing && isBooleanEnabledInPreference("allow_background_sound", true) && !activity.getLocalClassName().contains("LandingActivity") && !activity.getLocalClassName().contains("SplashActivity")) {
          if (isEnabledInPreference("use_background_sound", true)) {
            is_music_playing = true;
            bg_music_player.start();
          }
        }
      }
    }

    @Override
    public void onActivityResumed(Activity activity) {
      resumed++;

      if (bg_music_player != null) {
        // The isPlaying check keeps start from being called on a player that is already running.
        if (!bg_music_player.isPlaying() && isBooleanEnabledInPreference("allow_background_sound", true) && !activity.getLocalClassName().contains("LandingActivity") && !activity.getLocalClassName().contains("SplashActivity")) {
          if (isEnabledInPreference("use_background_sound", true)) {
            is_music_playing = true;
            bg_music_player.start();
          }
        }
      }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
      started++;

      if (bg_music_player != null) {
        if (!bg_music_player.isPlaying() && isBooleanEnabledInPreference("allow_background_sound", true) && !activity.getLocalClassName().contains("LandingActivity") && !activity.getLocalClassName().contains("SplashActivity")) {
          if (isEnabledInPreference("use_background_sound", true)) {
            is_music_playing = true;
            bg_music_player.start();
          }
        }
      }
    }

    @Override
    public void onActivityStopped(Activity activity) {
      stopped++;

      if (bg_music_player != null) {
        // Example: A starts (started 1), B starts (2), A stops (stopped 1), so no pause. When B
        // stops too, 2 == 2 and the music pauses, unless B is a landing or splash screen.
        if (started == stopped) {
          if (bg_music_player.isPlaying() && isBooleanEnabledInPreference("allow_background_sound", true) && !activity.getLocalClassName().contains("LandingActivity")  && !activity.getLocalClassName().contains("SplashActivity")) {
            if (isEnabledInPreference("use_background_sound", true)) {
              is_music_playing = false;
              bg_music_player.pause();
            }
          }
        }
      }
    }
  }
}
