package com.evrira;

import android.view.View;
import android.widget.TextView;

import com.evrira.models.PressRelease;

            /**
             * Click handler for a press release's like label. It changes the label to show the
             * user's like, blocks further clicks and sends the like request, whose reply goes to
             * TeamViewActivity$65$1.
             */
            class TeamViewActivity$65 implements View.OnClickListener
            {
                final TeamViewActivity activity;
                final PressRelease press_release;

                TeamViewActivity$65(TeamViewActivity activity, PressRelease press_release)
                {
                    this.activity = activity;
                    this.press_release = press_release;
                }

                @Override
                public void onClick(View view)
                {
                    // The clicked view must be a TextView because it is cast here.
                    TextView view_text = (TextView) view;
                    // For likes_count 4 the text is "You and 4 others liked this Press Release".
                    // For 0 it is "You liked this Press Release".
                    String text = "You" + ((press_release.likes_count > 0) ? (" and " +
                            press_release.likes_count + " others") : "") + " liked this Press Release";
                    view_text.setText(text);
                    // Turning off clicks stops a second like request from being sent for the same
                    // label.
                    view.setClickable(false);
                    // The request carries the viewed team's id and the press release id.
                    activity.application.getApiService().likePressRelease(activity.team.id, press_release.id, new TeamViewActivity$65$1(this));
                }
            }
