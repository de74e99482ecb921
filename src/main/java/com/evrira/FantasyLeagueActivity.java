/*
 * Shows the fantasy game page. It inflates its layout with the inherited getActivityInflater,
 * wires the play button to open a fantasy league web page with ACTION_VIEW, sets the header, then
 * reveals the content.
 */
package com.evrira;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class FantasyLeagueActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity_layout = getActivityInflater(R.layout.activity_fantasy_league);
		
		activity_layout.findViewById(R.id.lets_play_button)
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
						"http://cricketmanager.example/fantasyLeague/5")));
			}
		});
		
		renderNewPageHeader("Evrira Fantasy Game");
		showContentLayout();
	}

}
