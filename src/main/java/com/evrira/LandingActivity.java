package com.evrira;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;

import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Router after the splash. A logged-in account loads /site/index and goes on to its tutorial step
 * or the dashboard; a device without an account asks the server whether it has signed up and goes
 * to the login page or the sign-up path. EXIT (after an auth error or logout) goes to the login page
 * without auto-login. The server's feature flags in "preferences" are stored for the screens that read them.
 */
public class LandingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		show_top_menu = false;
		show_bottom_menu = false;
		show_drawers = false;
		super.onCreate(savedInstanceState);

		if (getIntent().getBooleanExtra("EXIT", false)) {
			finish();
			startActivity(ApplicationHelper.getAfterLogoutIntent(this));
		} else if (authUtil.loggedIn) {
			application.getApiService().landingPageLoggedIn(new Callback<JsonObject>() {
				@Override
				public void success(JsonObject json, Response response) {
					handleLoggedInData(json);
				}

				@Override
				public void failure(RetrofitError error) {
					Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
				}
			});
		} else {
			application.getApiService().landingPageNotLoggedIn(deviceId, "ANDROID", new Callback<JsonObject>() {
				@Override
				public void success(JsonObject json, Response response) {
					handleNotLoggedInData(json);
				}

				@Override
				public void failure(RetrofitError error) {
					Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	public void handleLoggedInData(JsonObject json) {
		processServerResponse(json, true, null);
		if (json.get("status").getAsString().equals("SUCCESS")) {
			savePreferences(json);
			ApplicationHelper.startActivityWithLogin(authUtil.current_user_data, this);
		}
	}

	/**
	 * SIGNUP_REQUIRED means a new device: the invited-user welcome when the reply names an inviter,
	 * else the onboarding secretary. SUCCESS means the device has an account: the login page.
	 */
	public void handleNotLoggedInData(JsonObject json) {
		processServerResponse(json, true, null);
		savePreferences(json);
		String status = json.get("status").getAsString();
		Intent i = null;
		if (status.equals("SIGNUP_REQUIRED")) {
			i = new Intent(this, OnboardingSecretaryActivity.class);
			if (json.has("inviter_username")) {
				i = new Intent(this, WelcomeUserActivity.class);
				for (String key : new String[]{"inviter_username", "inviter_profile_picture", "inviter_adjective"})
					if (json.has(key) && !json.get(key).isJsonNull())
						i.putExtra(key, json.get(key).getAsString());
			}
		} else if (status.equals("SUCCESS")) {
			i = new Intent(this, LoginPageActivity.class);
		}
		if (i != null) {
			finish();
			startActivity(i);
		}
	}

	/**
	 * Flags are kept as the reply gives them: true/false as booleans, anything else (ENABLED,
	 * DISABLED, network names) as strings.
	 */
	public void savePreferences(JsonObject json) {
		if (!json.has("preferences"))
			return;
		SharedPreferences.Editor editor = getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, JsonElement> entry : json.get("preferences").getAsJsonObject().entrySet()) {
			String value = entry.getValue().getAsString();
			if (value.equals("true") || value.equals("false"))
				editor.putBoolean(entry.getKey(), Boolean.parseBoolean(value));
			else
				editor.putString(entry.getKey(), value);
		}
		editor.apply();
	}
}
