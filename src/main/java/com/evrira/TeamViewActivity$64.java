/*
 * Click handler that opens PublicRelationsOfficeActivity.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;

            class TeamViewActivity$64 implements View.OnClickListener
            {
                final TeamViewActivity activity;

                TeamViewActivity$64(TeamViewActivity activity) {
                    this.activity = activity;
                }

                @Override
                public void onClick(View view) {
                    // The application context only resolves the target component. The launch
                    // itself goes through the activity's startActivity.
                    activity.startActivity(new Intent(activity.getApplicationContext(), PublicRelationsOfficeActivity.class));
                }
            }
