/*
 * Click handler that saves the currently selected jersey type through the activity's
 * saveJerseyType.
 */
package com.evrira;

import android.view.View;

            class TeamViewActivity$57 implements View.OnClickListener
            {
                final TeamViewActivity activity;

                TeamViewActivity$57(TeamViewActivity activity) {
                    this.activity = activity;
                }

                @Override
                public void onClick(View view) {
                    activity.saveJerseyType();
                }
            }
