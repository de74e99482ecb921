/*
 * Shows a full-screen page whose single button asks the server to reclaim the user's league
 * position. The top menu, drawers and bottom menu are switched off before the base onCreate runs;
 * then the layout is inflated and render wires the button. A click disables the button and shows a
 * loader until the server answers. On SUCCESS the page closes and opens the user's own league;
 * otherwise the button and loader are reset.
 */
package com.evrira;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReclaimLeagueActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		show_top_menu = false;
		show_drawers = false;
		show_bottom_menu = false;
		super.onCreate(savedInstanceState);

		activity_layout = getActivityInflater(R.layout.activity_reclaim_league);

		render();
	}

	public void handleActionResponse(JsonObject json)
	{
		processServerResponse(json, true, null);

		if(json.get("status").getAsString().equals("SUCCESS"))
		{
			finish();
			gotoOwnLeague();

		}
		else
		{
			activity_layout.findViewById(R.id.reclaim_league_button).setClickable(true);
			activity_layout.findViewById(R.id.reclaim_league_loader).setVisibility(View.GONE);
		}
	}

	public void render()
	{
		activity_layout.findViewById(R.id.reclaim_league_button).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				// Disabling the button blocks a second request while one is pending. Every reply
				// path re-enables it except SUCCESS, which finishes the activity instead.
				v.setClickable(false);
				activity_layout.findViewById(R.id.reclaim_league_loader).setVisibility(View.VISIBLE);

				application.getApiService().reclaimLeaguePosition(new Callback<JsonObject>()
				{

					@Override
					public void success(final JsonObject json, Response response1) {
						handleActionResponse(json);
					}

					@Override
					public void failure(RetrofitError error) {

						Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
						activity_layout.findViewById(R.id.reclaim_league_button).setClickable(true);
						activity_layout.findViewById(R.id.reclaim_league_loader).setVisibility(View.GONE);
					}

				});
			}
		});

		showContentLayout();
	}

}
