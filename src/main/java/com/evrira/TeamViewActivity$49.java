/*
 * Click handler that shows a fixed tooltip above the clicked view. The tooltip explains why the
 * amount received for a transfer can be lower than the highest bid.
 */
package com.evrira;

import android.view.View;

import it.sephiroth.android.library.tooltip.TooltipManager;

                                class TeamViewActivity$49 implements View.OnClickListener
                                {
                                    final TeamViewActivity activity;

                                    TeamViewActivity$49(TeamViewActivity activity)
                                    {
                                        this.activity = activity;
                                    }

                                    @Override
                                    public void onClick(View view)
                                    {
                                         // The clicked view is the tooltip's anchor, and
                                         // Gravity.TOP places the tooltip above it. The message
                                         // text is fixed and does not depend on any transfer's
                                         // data.
                                         activity.showTooltip(view,
                                                "Amount received could be less than the highest bid due to the player being a scout " +
                                                "with bid above 1.5 RSP or player receiving more than the Market Price for it",
                                                TooltipManager.Gravity.TOP);
                                    }
                                }
