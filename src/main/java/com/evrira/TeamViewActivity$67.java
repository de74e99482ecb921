package com.evrira;

import android.view.View;

import com.evrira.models.PressRelease;

            /**
             * Click handler for one press release entry that loads that release in full through
             * the activity's getPressRelease.
             */
            class TeamViewActivity$67 implements View.OnClickListener
            {
                final TeamViewActivity activity;
                final PressRelease press_release;
                final View root_view;

                /**
                 * The root view is captured so the loaded release is drawn into the same hierarchy
                 * the list belongs to.
                 */
                TeamViewActivity$67(TeamViewActivity activity, PressRelease press_release, View root_view) {
                    this.activity = activity;
                    this.press_release = press_release;
                    this.root_view = root_view;
                }

                @Override
                public void onClick(View view) {
                    // Only the press release id is sent. The full content arrives later through
                    // the request's callback.
                    activity.getPressRelease(press_release.id, root_view);
                }
            }
