/*
 * Click handler that starts the activity's image-picking flow through askForImage.
 */
package com.evrira;

import android.view.View;

            class TeamViewActivity$56 implements View.OnClickListener
            {
                final TeamViewActivity activity;

                TeamViewActivity$56(TeamViewActivity activity) {
                    this.activity = activity;
                }

                @Override
                public void onClick(View view) {
                    activity.askForImage();
                }
            }
