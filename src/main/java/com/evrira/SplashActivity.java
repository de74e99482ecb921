/*
 * Any exception thrown while setting up the video is swallowed, so the delayed hand-off still runs
 * even without playback. The preference helpers turn stored "ENABLED" or "DISABLED" strings into
 * booleans.
 */
package com.evrira;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.VideoView;

/*************************************************************************

 * This is the splash screen, which plays the intro video while the app is

 * starting. After having a delay of 2500 ms it

 * starts the Landing Activity and Finishes itself.

 */



public class SplashActivity extends Activity {

	
	public EvriraApplication application;
	VideoView mVideoView;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
        	
        	setContentView(R.layout.activity_splash);

        	this.getWindow().setFormat(PixelFormat.UNKNOWN);

        	mVideoView = (VideoView) findViewById(R.id.videoview);

        	// The URI points at a resource inside this app's own package, addressed by its numeric
        	// id.
        	Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131165187");
        	
        	mVideoView.setVideoURI(uri);
        	mVideoView.requestFocus();

        	mVideoView.start();
        	

        } catch (Exception e) {}
        

        // The delayed task is outside the try block, so it is scheduled whether or not the video
        // set up. Calling finish afterwards removes the splash from the back stack.
        new Handler().postDelayed(new Runnable() {

            @Override

            public void run() {

                Intent mainIntent = new Intent(SplashActivity.this,LandingActivity.class);

                SplashActivity.this.startActivity(mainIntent);

                finish();

            }

        }, 2500);
        
        
        // The cast assumes the app's Application class is EvriraApplication; otherwise it throws
        // ClassCastException.
        application = (EvriraApplication) getApplication();
        if(isEnabledInPreference("mixpanel_data_upload", false)) {
        	
        }
        

    }
    
    
    /**
     * Reads from the "com.evrira" preferences file in private mode (0).
     */
    public boolean isEnabledInPreference(String key, boolean default_value) {
	    SharedPreferences prefs = this.getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
	    if(prefs==null) {
	    	return default_value;
	    } else {
	    	return isEnabledInPreference(key, prefs, default_value);
	    }
    }


    /**
     * The boolean default becomes "ENABLED" or "DISABLED" for a missing key. Only the exact string
     * "ENABLED" yields true, so a stored "enabled" reads as false.
     */
    public boolean isEnabledInPreference(String key, SharedPreferences prefs, boolean default_value) {
    	String default_string = default_value ? "ENABLED" : "DISABLED";
    	return prefs.getString(key, default_string).equals("ENABLED");
    }

}
