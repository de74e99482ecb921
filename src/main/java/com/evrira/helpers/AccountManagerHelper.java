/*
 * Turns a signed-in user's JSON into an Android account. It registers the account with the
 * AccountManager, stores its auth token, and copies the token into the application object so later
 * requests use it.
 */
package com.evrira.helpers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.evrira.EvriraApplication;

public class AccountManagerHelper {
    
    /**
     * Reads each required field from user_data, packs the fields into a Bundle of account user
     * data, and then adds the account. The same AccountManager is returned so callers can chain
     * calls.
     */
    public static AccountManager setupDataToAccount(Context context, AccountManager am, JsonObject user_data, String account_type) {

        final Bundle data = new Bundle();

        // Every key read here and below must be present: Gson's get returns null for a missing
        // key, and the getAs call on it then throws. current_user_data must be a JSON object.
        String username = user_data.get("username").getAsString();
        int user_id = user_data.get("user_id").getAsInt();
        String auth_token = user_data.get("auth_token").getAsString();
        String drawer_opened = user_data.get("drawer_opened").getAsString();

        Account account = new Account(username, account_type);

        int appVersion = ApplicationHelper.getAppVersion(context);

        // fill account manager with user data
        data.putString(AccountManager.KEY_ACCOUNT_NAME, username);
        data.putString(AccountManager.KEY_ACCOUNT_TYPE, account_type);
        data.putString(AccountManager.KEY_AUTHTOKEN, auth_token);
        // Numeric ids are stored as strings, for example user_id 42 becomes "42".
        data.putString("userId", Integer.toString(user_id));
        data.putString("username", username);
        data.putString("teamname", user_data.get("team_name").getAsString());
        data.putString("teamId", Integer.toString(user_data.get("team_id").getAsInt()));
        data.putString("auth_token", auth_token);
        data.putString("appVersion", Integer.toString(appVersion));
        data.putString("drawerOpened", drawer_opened);
        // registrationId starts empty for each newly added account.
        data.putString("registrationId", "");
        data.putString("current_user_data", user_data.get("current_user_data").getAsJsonObject().toString());
             
        // The account is added with an empty password; the Bundle becomes its user data. The token
        // is then stored again under the "LOGIN" token type.
        am.addAccountExplicitly(account, "", data);
        am.setAuthToken(account, "LOGIN", auth_token);
        // The calls that follow the sign-in (tutorial step, next screen) go out with the new token.
        ((EvriraApplication) context.getApplicationContext()).auth_token = auth_token;
        
        return am;

    }
}
