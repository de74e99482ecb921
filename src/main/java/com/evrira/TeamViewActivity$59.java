package com.evrira;

import android.view.View;

            /**
             * Click handler that forwards jersey clicks to the activity's handleJerseyClickAction.
             * It passes both the clicked view and the captured root view.
             */
            class TeamViewActivity$59 implements View.OnClickListener {
                final TeamViewActivity activity;
                final View root_view;

                TeamViewActivity$59(TeamViewActivity activity, View root_view) {
                    this.activity = activity;
                    this.root_view = root_view;
                }

                @Override
                public void onClick(View view) {
                    activity.handleJerseyClickAction(view, root_view);
                }
            }
