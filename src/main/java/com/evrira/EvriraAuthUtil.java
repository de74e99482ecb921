/*
 * Loads the signed-in user's state from the first Android account of the app's type and writes
 * changes back to it as string user data. The constructor calls getAccount, which also sets am.
 * Most other methods use am and account directly, so they assume an account was found. When the
 * account exists but holds no usable userId, the constructor marks it invalid, removes it and
 * starts the after-logout screen.
 */
package com.evrira;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.gson.Gson;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.DeviceIdFactory;
import com.evrira.models.CurrentUserData;

public class EvriraAuthUtil {

	public AccountManager am;
	public Context context;
	public Account account;
	/**
	 * True only when the account has a userId and is not flagged invalid.
	 */
	public boolean loggedIn = false;
	public int userId;
  public int teamId;
	public String username;
  public String teamName;
	public String authToken;
	public String registrationId;
	public int appVersion;
  public long notificationSoundPlayedAt;
  public boolean drawerOpened;
  public CurrentUserData current_user_data;


	public EvriraAuthUtil(Context context) {
		this.context = context;
    // getAccount also assigns am, so it must run before any other AccountManager use in this
    // class.
    account = getAccount();

    if (account != null) {
      // Checks to see if account info exists. Otherwise, prompts the user to input it.
      if (am.getUserData(account, "userId") != null && !am.getUserData(account, "userId").equals("null")) {
        loggedIn = true;
        // Integer.parseInt throws NumberFormatException if teamId or appVersion is missing or not
        // a number, so these keys must be present whenever userId is.
        userId = Integer.parseInt(am.getUserData(account, "userId"));
			  teamId = Integer.parseInt(am.getUserData(account, "teamId"));
        username = am.getUserData(account, "username");
			  teamName = am.getUserData(account, "teamname");
        authToken = am.getUserData(account, "auth_token");
        appVersion = Integer.parseInt(am.getUserData(account, "appVersion"));
        registrationId = am.getUserData(account, "registrationId");
        drawerOpened = getAccountBoolean("drawerOpened", false);

        if (am.getUserData(account, "notificationSoundPlayedAt") != null) {
          notificationSoundPlayedAt = Long.parseLong(am.getUserData(account, "notificationSoundPlayedAt"));
        }
        else {
          notificationSoundPlayedAt = 0;
        }

        // logout only sets this flag, so a logged-out account still has its data loaded here, but
        // loggedIn ends up false.
        if ("true".equals(am.getUserData(account, "invalid"))) {
          loggedIn = false;
        }

        String current_user_data_string = am.getUserData(account, "current_user_data");
        if (current_user_data_string != null && !current_user_data_string.equals("")) {
          // Written as JSON by updateCurrentUserData and decoded here with Gson. It stays null
          // when the stored value is absent or empty.
          current_user_data = new Gson().fromJson(current_user_data_string, CurrentUserData.class);
        }
      }
      else {
        logout();
        removeAccount();
        context.startActivity(ApplicationHelper.getAfterLogoutIntent(context));
      }
    }
	}


  public boolean getAccountBoolean(String key, boolean default_value) {
    boolean return_value = default_value;

    String val = am.getUserData(account, key);
    if (val != null) {
      // Only the exact strings true and false override the default. A stored TRUE or yes returns
      // default_value.
      if (val.equals("true")) {
        return_value = true;
      }
      else if (val.equals("false")) {
        return_value = false;
      }
    }

    return return_value;
  }


	/**
	 * Unlike getAccountBoolean, the fallback is fixed at false: a missing key or any text other
	 * than true gives false.
	 */
	public Boolean getSettings(String key) {
		String val = am.getUserData(account, key);
		if (val == null) {
			return false;
		} else if (val.equals("true")) {
			return true;
		} else if (val.equals("false")) {
			return false;
		}
		return false;
	}


	public void setSettings(String key, Boolean value) {
		// String.valueOf writes null for a null value, and getSettings reads that back as false.
		am.setUserData(account, key, String.valueOf(value));
	}


	public void setNotificationSoundPlayedAt(Long time) {
		// Long.toString unboxes time, so a null argument throws NullPointerException.
		am.setUserData(account, "notificationSoundPlayedAt", Long.toString(time));
	}


	public Long getNotificationSoundPlayedAt() {
    if (am.getUserData(account, "notificationSoundPlayedAt") != null) {
      return Long.parseLong(am.getUserData(account, "notificationSoundPlayedAt"));
    }
    else {
      return 0L;
    }
	}


	public Account getAccount() {
		am = AccountManager.get(context);
		// When several accounts of this type exist, only the first is used.
		Account[] accounts = am.getAccountsByType("com.hitwicketcricketgame.android.account");
		if (accounts.length > 0) {
			return accounts[0];
		}
		return null;
	}


	public void logout(){
		if (account != null) {
      // Flags the account instead of removing it; the constructor then treats it as logged out.
      am.setUserData(account, "invalid", "true");
		}
	}


	public void updateRegistrationIdAndAppVersion(String registrationId, int appVersion){
		this.registrationId = registrationId;
		this.appVersion = appVersion;
		am.setUserData(account, "registrationId", registrationId);
		am.setUserData(account, "appVersion", Integer.toString(appVersion));
	}


  /**
   * Keeps the push registration id in the "com.evrira" preferences while onboarding, when there is
   * no account to hold it yet (BaseActivity.updateInitialOnboardingStep reads it back).
   */
  public void persistAllExistingToPreference(String registration_id, boolean is_onboarding) {
    if (is_onboarding) {
      context.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putString("initial_onboarding_regid", registration_id).apply();
    }
  }

  /**
   * Stores the push registration id with the account and registers this device for it on the server.
   */
  public void registerGcmId(String registration_id, Context context) {
    // Stores the id and the current app version on the account first. It then sends the id, this
    // device's id and ANDROID to the main API, with ApplicationHelper's empty callback receiving
    // the result.
    updateRegistrationIdAndAppVersion(registration_id, ApplicationHelper.getAppVersion(context));
    ((EvriraApplication) context.getApplicationContext()).getApiService().registerInBackground(registration_id,
        DeviceIdFactory.getInstance(context).getDeviceId(), "ANDROID", ApplicationHelper.getEmptyRetrofitCallback());
  }

  public void updateCurrentUserData(CurrentUserData current_user_data) {
    this.current_user_data = current_user_data;
    // The field is updated even without an account; only the stored JSON copy needs am and
    // account.
    if (am != null && account != null) {
      am.setUserData(account, "current_user_data", new Gson().toJson(current_user_data));
    }
  }

	public void removeAccount(){
	    // With a null callback and handler, the removal starts and its result is not reported back
	    // here.
	    am.removeAccount(account,null,null);
	}
}
