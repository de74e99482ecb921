/*
 * Implements the Android account authenticator for the app's account type. Adding an account
 * returns an intent that opens LoginPageActivity. Token requests are answered from the token
 * already cached in AccountManager. Credential confirmation, credential updates and property
 * editing return null, and hasFeatures returns an empty bundle.
 */
package com.evrira;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class EvriraAuthenticator extends AbstractAccountAuthenticator {

	private final Context mContext;
	private String TAG="EvriraAuthenticator";

	public EvriraAuthenticator(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
		final Intent intent = new Intent(mContext, LoginPageActivity.class);
		intent.putExtra("com.hitwicketcricketgame.android.account", accountType);
		intent.putExtra("LOGIN", authTokenType);
		intent.putExtra("TRUE", "TRUE");
		// Passing the response lets the login screen complete the system's pending add-account
		// request.
		intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

		final Bundle bundle = new Bundle();
		bundle.putParcelable(AccountManager.KEY_INTENT, intent);
		return bundle;
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
		return null;
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,Bundle options) {
		final AccountManager am = AccountManager.get(mContext);
		// peekAuthToken only reads the cached token and never contacts a server.
		String authToken = am.peekAuthToken(account, authTokenType);

		// When no token is cached, the caller receives the literal text NULL as the token, not a
		// null value.
		if (TextUtils.isEmpty(authToken)) {
			final Bundle bundle = new Bundle();
			bundle.putString(AccountManager.KEY_AUTHTOKEN, "NULL");
			return bundle;
		} else {
			final Bundle bundle = new Bundle();
			bundle.putString(AccountManager.KEY_AUTHTOKEN, authToken);
			return bundle;
		}
	}

	@Override
	public String getAuthTokenLabel(String authTokenType) {
		// For example, type LOGIN gives the label "LOGIN (Label)".
		return authTokenType + " (Label)";
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,Bundle options) {
		return null;
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
		final Bundle result = new Bundle();
		return result;
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse arg0, String arg1) {
		return null;
	}
}
