package com.evrira;

import android.view.View;

            /**
             * Click handler that switches the press release section between list mode and detail
             * mode. In list mode the list container shows and the content and comments hide; in
             * detail mode the reverse.
             */
            class TeamViewActivity$66 implements View.OnClickListener
            {
                final TeamViewActivity activity;
                final View root_view;

                TeamViewActivity$66(TeamViewActivity activity, View root_view)
                {
                    this.activity = activity;
                    this.root_view = root_view;
                }

                @Override
                public void onClick(View view)
                {
                    // The list container's visibility decides the direction. Anything other than
                    // VISIBLE, including INVISIBLE, counts as detail mode and switches to the
                    // list.
                    if(root_view.findViewById(R.id.press_release_list_container).getVisibility() == View.VISIBLE)
                    {
                        // All three views change together, so the list and the content/comments
                        // pair are never visible at the same time.
                        root_view.findViewById(R.id.press_release_list_container).setVisibility(View.GONE);
                        root_view.findViewById(R.id.content_container).setVisibility(View.VISIBLE);
                        root_view.findViewById(R.id.comments).setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        // Showing the list hides both the content container and the comments, so
                        // switching back needs one more click.
                        root_view.findViewById(R.id.press_release_list_container).setVisibility(View.VISIBLE);
                        root_view.findViewById(R.id.content_container).setVisibility(View.GONE);
                        root_view.findViewById(R.id.comments).setVisibility(View.GONE);
                    }
                }
            }
