/*
 * Draws a fullscreen horizontal track of 22 images centred vertically in tour_match_track, placed
 * at even steps of one twelfth of the screen width. Every third image, starting with the first, is
 * a larger logo, and the rest are small arrows. All sizes and offsets are raw pixels, because
 * RelativeLayout.LayoutParams and setMargins take pixels.
 */
package com.evrira;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Displays the match track
 */
public class NewTourMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_map_new);

        // The immersive sticky flag needs API 19, so older devices keep their status and
        // navigation bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY   // Immersive
                    | View.SYSTEM_UI_FLAG_FULLSCREEN                // Fullscreen
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);         // Hide Navigation Bar
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int width = size.x;
        // A 1080 px wide screen gives a step of 90 px, so image i is centred at i*90 px from the
        // left edge.
        int padding = width/12;
        RelativeLayout main_layout = (RelativeLayout) findViewById(R.id.tour_match_track);

        for (int i=1;i<23;i++) {
            int arrow_drawable_res = R.drawable.tour_match_arrow;
            int match_arrow_image_size = 32;

            // This holds for i = 1, 4, 7, 10, 13, 16, 19 and 22, which gives 8 logos of 96 px and
            // 14 arrows of 32 px.
            if((i-1)%3==0) {
                arrow_drawable_res = R.drawable.logo_36;
                match_arrow_image_size = 96;
            }

            ImageView match_arrow_image = new ImageView(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(match_arrow_image_size,match_arrow_image_size);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // Subtracting half the size centres each image on its step. For the first logo on a
            // 1080 px screen this is 90 - 48 = 42 px.
            int position_left = (i*padding) - (match_arrow_image_size/2);
            layoutParams.setMargins(position_left,0,0,0);
            match_arrow_image.setLayoutParams(layoutParams);
            match_arrow_image.setImageResource(arrow_drawable_res);
            main_layout.addView(match_arrow_image);
        }
    }
}
