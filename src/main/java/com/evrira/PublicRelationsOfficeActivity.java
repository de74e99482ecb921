/*
 * Provides a form for writing and submitting a press release. The click handler checks both
 * fields, shows a loading dialog and sends the title and content to the API. A SUCCESS reply shows
 * the server's message, closes this screen and calls gotoOwnTeam with "PRESS". A network failure
 * shows an error and dismisses the dialog.
 */
package com.evrira;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PublicRelationsOfficeActivity extends BaseActivity {

	public EditText press_release_title_field, press_release_content_field;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		headerTooltip("Keep your fans/friends updated about the latest happenings about your team with your own press release.");
		// activity_layout must be assigned before the fields below are looked up in it.
		activity_layout = getActivityInflater(R.layout.public_relations_office);
		showContentLayout();
		renderNewPageHeader("Public Relations Office");
		press_release_title_field = (EditText) activity_layout.findViewById(R.id.press_release_title);
		press_release_content_field = (EditText) activity_layout.findViewById(R.id.press_release_content);
		activity_layout.findViewById(R.id.press_release_submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// Only completely empty text is rejected; whitespace-only input passes this check
            	// and is submitted.
            	if(press_release_title_field.getText().toString().equals("")|| press_release_content_field.getText().toString().equals("")){
    				Toast.makeText(getApplicationContext(), "Please fill the title and the content fields",  Toast.LENGTH_LONG).show();
            	} else {
                	showLoadingDialog("Submitting...");
                	application.getApiService().newPressRelease(press_release_title_field.getText().toString(), press_release_content_field.getText().toString(),new Callback<JsonObject>() {
		        	        @Override
		        	        public void success(JsonObject json, Response response) {
		        	        	processServerResponse(json, true, null);
		        	        	// On any other status this screen stays open with the entered text
		        	        	// still in the fields.
		        	        	if(json.get("status").getAsString().equals("SUCCESS")){
		        	        		Toast.makeText(getApplicationContext(), json.get("message").getAsString(),  Toast.LENGTH_LONG).show();
		        	        		finish(); gotoOwnTeam("PRESS");
		        	        	}
		        	        }
		        	        @Override
		        	        public void failure(RetrofitError error) {
		        	        	Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!",  Toast.LENGTH_LONG).show();
		        	        	dismissLoadingDialog();
		        	        }
		        	    });
            	}
            }
		});
	}
}
