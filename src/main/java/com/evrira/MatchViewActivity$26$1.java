package com.evrira;

import android.widget.Toast;

import com.google.a.j;
import com.google.a.v;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchViewActivity$26$1 implements Callback<v> {
	final MatchViewActivity$26 parent;

	MatchViewActivity$26$1(MatchViewActivity$26 parent) {
		this.parent = parent;
	}

	/**
	 * The flag is cleared first. It becomes true again only after a SUCCESS load, so later focus
	 * events skip the fetch.
	 */
	@Override
	public void success( v result,  Response response) {
		this.parent.activity.tag_suggestions_retrieve_processing = false;
		this.parent.activity.processServerResponse(result, Boolean.valueOf( true), null);
		if (result.b( "status").c().equals( "SUCCESS")) {
			j gson = new j();
			this.parent.activity.tag_suggestions = (List)gson.a( result.b( "tag_suggestions"),  new MatchViewActivity$26$1$1( this).getType());
			this.parent.activity.tag_suggestions_retrieve_processing = true;
		}

	}

	/**
	 * Clearing the flag lets the next focus retry the fetch.
	 */
	@Override
	public void failure( RetrofitError retrofitError) {
		Toast.makeText( this.parent.activity.getApplicationContext(), "Something went wrong please try again later!", 1).show();
		this.parent.activity.tag_suggestions_retrieve_processing = false;
	}
}
