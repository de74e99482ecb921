/*
 * Collects a feedback message and optional screenshots and hands them to an email app. The type
 * extra read in onCreate picks the subject line. render builds the screenshot strip with an add
 * tile that launches an image picker. The picked URI comes back through onActivityResult to
 * handleImage, which stores it in selected_screenshots and shows a thumbnail with a remove button.
 * submitFeedback sends the text and the stored URIs through an ACTION_SEND_MULTIPLE chooser and
 * closes the activity.
 */
package com.evrira;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evrira.helpers.ApplicationHelper;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity{
	
	/**
	 * Raw value of the type extra. It is null when the launching intent has none, and
	 * getEmailSubject and getDisplayTitle then fall back to the generic feedback wording.
	 */
	public String type;
	public LinearLayout feedback_page_shreenshots_container;
	public View add_screenshot_view;
	/**
	 * URIs currently attached. They go out as EXTRA_STREAM, so each add and remove keeps the list
	 * in step with the visible thumbnails.
	 */
	public ArrayList<Uri> selected_screenshots = new ArrayList<Uri>();
	/**
	 * Request code sent with the picker and matched in onActivityResult.
	 */
	public static final int IMAGE_PICK_REQ_CODE = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		
		render();
	}
	
	public void render(){
		//Initialize activity inflator
		activity_layout = getActivityInflater(R.layout.activity_feedback);
		
		//Initialize screenshots
		feedback_page_shreenshots_container = 
			(LinearLayout) activity_layout
			.findViewById(R.id.feedback_page_shreenshots_container);
		
		// The screenshot layout also serves as the add tile. handleImage hides it once a picture
		// is attached, and the remove button shows it again, so another pick is only possible
		// after a remove.
		add_screenshot_view = 
			getLayoutInflater().inflate(
					R.layout.feedback_page_screenshot,
					feedback_page_shreenshots_container, false);
		add_screenshot_view
			.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					askForImage();
				}
			});
		feedback_page_shreenshots_container.addView(add_screenshot_view);
		
		//Initialize submit button
		activity_layout.findViewById(R.id.feedback_page_submit)
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						submitFeedback();
					}
				});
		
		showContentLayout();
	}
	
	@Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode) { 
			case IMAGE_PICK_REQ_CODE:
				// The URI is read only on RESULT_OK; a cancelled pick is ignored.
				if(resultCode == RESULT_OK){  
					handleImage(data.getData());
				}
		}
    }
	
	public void askForImage(){
		Intent intent = new Intent(
		  Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// The chooser lets the user pick which gallery app to use, and the result still returns
		// with IMAGE_PICK_REQ_CODE.
		startActivityForResult(
			Intent.createChooser(intent, "Choose Screenshot"), 
			IMAGE_PICK_REQ_CODE);
	}
	
	public void handleImage(Uri selected_image_uri){
		// The URI is added before the thumbnail is built, and the catch below takes it out of the
		// list again.
		selected_screenshots.add(selected_image_uri);
		try {
			final View screenshot_view = getLayoutInflater().inflate(
							R.layout.feedback_page_screenshot,
							feedback_page_shreenshots_container, false);
			// Copied into a final local so the remove listener can capture the URI it must drop.
			final Uri uri = selected_image_uri;
			((ImageView) screenshot_view
				.findViewById(R.id.feedback_page_screenshot))
				.setImageBitmap(ApplicationHelper.getBitmapFromSelectedUri(
						this, selected_image_uri, 140));
			screenshot_view
				.findViewById(R.id.feedback_page_screenshot)
				.setVisibility(View.VISIBLE);
			screenshot_view
				.findViewById(R.id.feedback_page_screenshot_add_button)
				.setVisibility(View.GONE);
			screenshot_view
				.findViewById(R.id.feedback_page_screenshot_remove_button)
				.setVisibility(View.VISIBLE);
			screenshot_view
				.findViewById(R.id.feedback_page_screenshot_remove_button)
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The thumbnail is hidden, not detached from the container, and its URI
						// leaves the list so the email no longer carries it.
						screenshot_view.setVisibility(View.GONE);
						add_screenshot_view.setVisibility(View.VISIBLE);
						selected_screenshots.remove(uri);
					}
				});
			feedback_page_shreenshots_container.addView(screenshot_view);
			add_screenshot_view.setVisibility(View.GONE);
		} catch (FileNotFoundException e) {
			selected_screenshots.remove(selected_image_uri);
			Toast.makeText(getApplicationContext(),
					"Could not open the selected image",
					Toast.LENGTH_LONG).show();
		}
	}
	
	public void submitFeedback() {
		String message = ((EditText) findViewById(R.id.feedback_page_field))
				.getText().toString(); 
		// An empty message does nothing: no email and no toast.
		if(!message.equals("")){
			try {
				Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { "app@cricketmanager.example" });
		        intent.putExtra(Intent.EXTRA_SUBJECT, getEmailSubject());
		        intent.putExtra(Intent.EXTRA_TEXT, message);
		        // EXTRA_STREAM is set only when at least one screenshot is attached.
		        if(selected_screenshots.size() > 0){
		        	intent.putParcelableArrayListExtra(
		        			Intent.EXTRA_STREAM, selected_screenshots);
		        }
		        startActivity(Intent.createChooser(intent, "Send mail..."));
		        // The activity closes only after the chooser starts; if starting it throws, the
		        // toast is shown and the activity stays open.
		        finish();
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"Email client not found!",
						Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Example: a type of REPORT_PROBLEM gives the problems subject, while null or any value other
	 * than the three listed keeps the default feedback subject.
	 */
	public String getEmailSubject(){
		String email_subject = "Feedback for Evrira Android App";
		if( type != null && type.equals("SUGGEST_SOMETHING") ){
			email_subject = "Suggestions for Evrira Android App";
		}
		else if( type != null && type.equals("REPORT_PROBLEM") ) {
			email_subject = "Problems with Evrira Android App";
		}
		else if( type != null && type.equals("BAD_RATING") ) {
			email_subject = "Rating Feedback for Evrira Android App";
		}
		return email_subject;
	}
	
	/**
	 * Only REPORT_PROBLEM gets the problems title; every other value, including null, gets the
	 * feedback title.
	 */
	public String getDisplayTitle(){
		return 
			(type != null && type.equals("REPORT_PROBLEM") )?
			"Problems with Evrira App":"Feedback for Evrira App";
	}
	
}
