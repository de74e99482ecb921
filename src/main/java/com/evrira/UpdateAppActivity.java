/*
 * Builds a full-screen page in code with a centred message and an update button. The message is
 * the intent's "message" extra, or a fixed text when it is absent. The button calls
 * gotoAppPlayStore.
 */
package com.evrira;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Forced update page, opened when the server answers UPDATE_REQUIRED. Shows the server's "message"
 * extra and a button to the store page.
 */
public class UpdateAppActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Menus and drawers are switched off before super.onCreate, so they are in place during
		// the base class's setup.
		show_top_menu = false;
		show_bottom_menu = false;
		show_drawers = false;
		super.onCreate(savedInstanceState);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		TextView message = new TextView(this);
		String text = getIntent().getStringExtra("message");
		message.setText(text != null ? text : "Please update the app to continue.");
		message.setGravity(Gravity.CENTER);
		layout.addView(message);
		Button update = new Button(this);
		update.setText("Update Now");
		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoAppPlayStore();
			}
		});
		layout.addView(update);
		// The layout is handed to the base class through activity_layout before showContentLayout
		// is called.
		activity_layout = layout;
		showContentLayout();
	}
}
