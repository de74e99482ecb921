/*
 * Shows one team's press release with its comments. onCreate reads team_id from the launching
 * intent, requests the release and shows a progress dialog. A successful reply goes through
 * handleData, which parses the team and the release and calls render. render fills the date, title
 * and content, then adds one renderComment view per comment.
 */
package com.evrira;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.PressRelease;
import com.evrira.models.PressReleaseComment;
import com.evrira.models.Team;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PressReleaseActivity extends BaseActivity {

	public int team_id;
	Team team;
	PressRelease press_release;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate, so the layout already exists when the
		// base class's onCreate runs.
		setContentView(R.layout.activity_press_release);
		super.onCreate(savedInstanceState);
		team_id = getIntent().getIntExtra("team_id", -1);
		// Without a team_id extra the getIntExtra default of -1 applies, and the activity closes
		// and opens LandingActivity instead.
		if(team_id == -1){
			finish(); startActivity(new Intent(this, LandingActivity.class));
			return;
		}
		application.getApiService().pressReleaseActivity(team_id, new Callback<JsonObject>() {
	        @Override
	        public void success(JsonObject json, Response response) {
	        	handleData(json);
	        }
	        @Override
	        public void failure(RetrofitError error) {
	        	loading_dialog.dismiss();
	        	Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!",  Toast.LENGTH_LONG).show();
	        }
	    });
		// Retrofit delivers its callbacks on the main thread, so this dialog exists before either
		// callback can run; the failure callback dismisses it.
		loading_dialog = ProgressDialog.show(this, "Loading..", "Loading Content");
	}
	
	public void handleData(JsonObject json){
		processServerResponse(json, true, null);
    	// Only a SUCCESS status renders; any other status leaves the page unfilled after
    	// processServerResponse.
    	if(json.get("status").getAsString().equals("SUCCESS")){
    		team = new Gson().fromJson(json.get("team"), Team.class);
    		press_release = new Gson().fromJson(json.get("press_release"), PressRelease.class);
    		render();
    	} 
	}
	
	public void render(){
		LinearLayout press_release_layout = (LinearLayout) findViewById(R.id.press_release);
		((TextView) press_release_layout.findViewById(R.id.press_release_date)).setText(press_release.date);
		((TextView) press_release_layout.findViewById(R.id.press_release_title)).setText(press_release.title);
		((TextView) press_release_layout.findViewById(R.id.press_release_content)).setText(Html.fromHtml(press_release.content));
		LinearLayout para = (LinearLayout) findViewById(R.id.comments) ;
		// Comments are appended in the order the server sent them.
		for (PressReleaseComment com: press_release.comments) {
			para.addView(renderComment(com));
		}
	}
	
	public View renderComment(PressReleaseComment comment){
		LayoutInflater inflate =  (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// Inflated with no parent, so the root's layout params are not applied; the explicit
    	// params below make the view full width and as tall as its content.
    	View current_view = inflate.inflate(R.layout.press_release_comment, null, false);
    	((TextView) current_view.findViewById(R.id.username_string)).setText(comment.user.display_name);
    	((TextView) current_view.findViewById(R.id.username_string)).setTextColor(Color.parseColor(comment.user.getManagerLevelColor()));
    	((TextView) current_view.findViewById(R.id.activity_time_string)).setText(comment.activity_time_string);
    	((TextView) current_view.findViewById(R.id.comment_content)).setText(Html.fromHtml(comment.content));
    	
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        current_view.setLayoutParams(layoutParams);
        // The tag, e.g. "comment_42", lets a comment view be found later with findViewWithTag.
        current_view.setTag("comment_" + comment.id);
        return current_view;
	}

}
