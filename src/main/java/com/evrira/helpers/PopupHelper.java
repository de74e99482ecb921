/*
 * Builds a full-screen, swipeable popup with one page per server notification, and wires each
 * page's buttons to server calls and screen changes. showPopups inflates the outer layout and asks
 * addPopup to build each page's body by type string. It keeps the pages that got a body in
 * matching lists of views and notes, which feed a pager adapter and a circle page indicator.
 * setNatshaHeader sets the shared header label from the same type strings, and each set…Popup
 * builder fills its own body and reconfigures the page's main and skip buttons. The static
 * currentPosition is shared by every popup built here and drives the previous and next arrows.
 */
package com.evrira.helpers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.JsonObject;
import com.evrira.AchievementActivity;
import com.evrira.BaseActivity;
import com.evrira.EvriraApplication;
import com.evrira.MatchViewActivity;
import com.evrira.PlayerViewActivity;
import com.evrira.R;
import com.evrira.SettingsActivity;
import com.evrira.TeamMatchesActivity;
import com.evrira.TeamTrainingActivity;
import com.evrira.TeamViewActivity;
import com.evrira.TeamYouthScoutActivity;
import com.evrira.UserDashboardActivity;
import com.evrira.models.EvriraNotification;
import com.viewpagerindicator.CirclePageIndicator;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import java.util.ArrayList;
import java.util.List;

public class PopupHelper {
    /**
     * Index of the visible page as last reported by the indicator's listener, read by the next and
     * previous arrows. It is static, so every call of showPopups shares it, and nothing here
     * resets it when a new popup is built; until the new pager reports a page, it still holds the
     * value left by the previous popup.
     */
    static int currentPosition = 0;

    /**
     * Shows the notifications as pages of one window over the activity, or a long toast when the
     * list is null or empty. The activity must be a BaseActivity, because the skip, page-change
     * and show paths cast it to reach the API service. A note is left out when it is null, when it
     * has no type, or when addPopup returns no view for it, so the page count can be smaller than
     * popupNotes.size().
     */
    public static void showPopups(ArrayList<EvriraNotification> popupNotes, final Activity activity, final EvriraApplication application) {
        if (popupNotes == null || popupNotes.size() == 0) {
            Toast.makeText(activity, "Currently there are no pop-up notifications", Toast.LENGTH_LONG).show();
            return;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent; its size comes from the PopupWindow below, which matches the
        // parent in both directions.
        View layout = inflater.inflate(R.layout.new_natasha_pop_up, null, false);
        CirclePageIndicator indicator = (CirclePageIndicator) layout.findViewById(R.id.indicator);
        ViewPager pager = (ViewPager) layout.findViewById(R.id.pager);
        // tabViews and tabNotes are filled together, so index i in either list and pager position
        // i all refer to the same notification.
        final List<View> tabViews = new ArrayList<>();
        final List<EvriraNotification> tabNotes = new ArrayList<>();
        // The final true makes the window focusable, which the location and college pages need so
        // their text fields can take keyboard input.
        final PopupWindow window = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        // Counts pages actually built, not notes visited, so it equals the position the next built
        // page will take in tabViews.
        int counter = 0;
        for (EvriraNotification popupNote : popupNotes) {
            // Both addPopup and setNatshaHeader call equals on the type, so a note without one is
            // skipped before either is reached.
            if (popupNote == null || popupNote.type == null)
                continue;
            LayoutInflater tab_inflator = activity.getLayoutInflater();
            // Inflated against the pager only for layout params and not attached (false); the
            // adapter attaches it later in instantiateItem.
            RelativeLayout tabView = (RelativeLayout) tab_inflator.inflate(R.layout.popup_tab_layout, pager, false);
            final LinearLayout tab_wrap = (LinearLayout) tabView.findViewById(R.id.scrollview_tab_content_box);
            // Builds the type-specific body and may already relabel or hide the tab's main and
            // skip buttons. It returns null for unknown types and for expired points donation
            // requests.
            View popup_content_view = addPopup(popupNote, activity, application, tab_wrap, tabView);
            // Runs while no page has been built yet. If the first note reached gets no body,
            // counter stays 0, so this block runs again for the next note and overwrites the
            // header.
            if (counter == 0) {
                layout.findViewById(R.id.previous_banner).setVisibility(View.INVISIBLE);
                setNatshaHeader(popupNote, layout);
            }
            // Uses the size of the input list: a single note hides the next arrow, while two notes
            // keep it visible here even if only one of them gets a page.
            if (popupNotes.size() == 1) {
                layout.findViewById(R.id.next_banner).setVisibility(View.INVISIBLE);
            }
            if (popup_content_view != null) {
                // A builder that hides the skip button only changes its visibility, so the
                // listener is still attached. setAdminPopup depends on this, since its main button
                // can trigger this listener through performClick.
                if (tabView.findViewById(R.id.skip_button) != null) {
                    // With three notes and none dropped, skip on pages 0 and 1 moves to pages 1
                    // and 2, and skip on page 2 dismisses. Skip on the last page that was built
                    // dismisses too, when notes were dropped.
                    final Boolean isLast = counter + 1 == popupNotes.size() ? true : false;
                    // Captured per iteration so each page's skip listener marks its own note as
                    // read, not the last one in the loop.
                    final EvriraNotification notification = popupNote;
                    // This page has not been counted yet, because counter is incremented only
                    // after it is added below, so counter + 1 is the position of the next built
                    // page.
                    final int nextIndex = counter + 1;
                    tabView.findViewById(R.id.skip_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // tabViews.size() is read at click time, after the loop has finished,
                            // so it is the final page count. That covers the last built page when
                            // some notes were dropped and isLast never became true.
                            if (isLast || nextIndex >= tabViews.size())
                                window.dismiss();
                            else
                                pager.setCurrentItem(nextIndex);
                            ((BaseActivity) activity).application.getApiService().markNotificationAsRead(notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                        }
                    });
                }
                // The body goes into the scrollable content box inside the tab, while the main,
                // skip and share controls belong to the tab layout itself.
                tab_wrap.addView(popup_content_view);
                tabViews.add(tabView);
                tabNotes.add(popupNote);
                ++counter;
            }
        }
        // Closing always dismisses the window, starts the dashboard and finishes the current
        // activity. By contrast, skip on the last page only dismisses the window.
        layout.findViewById(R.id.dismiss_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                Intent i = new Intent(activity, UserDashboardActivity.class);
                activity.startActivity(i);
                activity.finish();
            }
        });
        // Reads the shared currentPosition at click time. onPageSelected hides this arrow on index
        // popupNotes.size() - 1, so clicks normally come from earlier pages.
        layout.findViewById(R.id.next_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition != popupNotes.size())
                    pager.setCurrentItem(currentPosition + 1);
            }
        });
        // Page 0 has no previous page; the guard stops a request for position -1, and the arrow is
        // also hidden there by onPageSelected.
        layout.findViewById(R.id.previous_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition != 0)
                    pager.setCurrentItem(currentPosition - 1);
            }
        });
        // Serves the prebuilt tab views by index and inflates nothing. Each page therefore keeps
        // its listeners and any typed text while the pager detaches and reattaches it.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tabViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the view itself as the page key, so an identity
                // comparison is enough to match a key to its view.
                return o == view;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = getViewForindex(position);
                container.addView(view);
                return view;
            }

            public View getViewForindex(int index) {
                return tabViews.get(index);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view from the pager only; it stays in tabViews and is attached again
                // by instantiateItem when the page comes back into range.
                container.removeView((View) object);
            }
        });
        // After this binding, page events are received through the listener set on the indicator
        // below, not through one set directly on the pager.
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // During a swipe, i is the first page currently being displayed, so it can lag by
                // one page until onPageSelected settles the value.
                currentPosition = i;
            }

            @Override
            public void onPageSelected(int i) {
                // The loop never adds a null note to tabNotes, so the check on the note only
                // guards against a change to how the list is filled.
                if (activity == null || tabNotes.get(i) == null)
                    return;
                currentPosition = i;
                // Arrow visibility is recomputed on every selection. Because it compares with the
                // input list size, it lines up with the last page only when no note was dropped.
                if (i == popupNotes.size() - 1)
                    layout.findViewById(R.id.next_banner).setVisibility(View.INVISIBLE);
                else
                    layout.findViewById(R.id.next_banner).setVisibility(View.VISIBLE);
                if (i == 0)
                    layout.findViewById(R.id.previous_banner).setVisibility(View.INVISIBLE);
                else
                    layout.findViewById(R.id.previous_banner).setVisibility(View.VISIBLE);
                // Page index i is used as an index into the notes that got a page, for the header
                // and for the seen mark.
                setNatshaHeader(tabNotes.get(i), layout);
                ((BaseActivity) activity).application.getApiService().markPopupSeen(tabNotes.get(i).id, ApplicationHelper.getEmptyRetrofitCallback());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The window gets a background drawable, and touches outside it are turned off. The popup
        // is then left through its own close, skip or main buttons.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(false);

        if (activity != null) {
            // Showing is run on the UI thread and skipped when the activity is finishing, since a
            // window cannot be attached to the decor view of an activity that is going away.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (!activity.isFinishing()) {
                        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        // The first page is marked seen here because the pager does not call
                        // onPageSelected for the page it shows initially. Later pages are marked
                        // in onPageSelected.
                        if (tabNotes.size() > 0) {
                            ((BaseActivity) activity).application.getApiService().markPopupSeen(tabNotes.get(0).id, ApplicationHelper.getEmptyRetrofitCallback());
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets the header label shared by all pages from a note's type; the type strings match those
     * in addPopup. popupNote.type must be non-null. An unknown type, or an expired points donation
     * request, leaves the label unchanged, so it keeps whatever text it had before.
     */
    static void setNatshaHeader(EvriraNotification popupNote, View layout) {
        if (popupNote.type.equals("TRANSFER_IN")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("TRANSFER");
        } else if (popupNote.type.equals("YOUTH")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("SCOUT");
        } else if (popupNote.type.equals("TRAINING")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("TRAINING");
        } else if (popupNote.type.equals("POINTS_DONATION_REQUEST")) {
            // Matches addPopup, which builds no page for an expired donation request, so such a
            // note never changes the header.
            if (!popupNote.expired)
                ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("POINTS DONATION");
        } else if (popupNote.type.equals("LOCATION_INFO")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("PROFILE");
        } else if (popupNote.type.equals("COLLEGE_INFO")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("COLLEGE");
        } else if (popupNote.type.equals("WELCOME_NEW_USER")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("WELCOME");
        } else if (popupNote.type.equals("MESSAGE_FROM_ADMIN_FOR_ANDROID")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("ANOUNCEMENT");
        } else if (popupNote.type.equals("FACEBOOK_CONNECT")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("SAVE PROGRESS");
        } else if (popupNote.type.equals("MATCH")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("MATCH RESULT");
        } else if (popupNote.type.equals("CHALLENGE")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("CHALLENGE");
        } else if (popupNote.type.equals("LEAGUE_SWITCH_REQUEST")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("SWITCH LEAGUE");
        } else if (popupNote.type.equals("LEAGUE_MATCH_RESCHEDULE_REQUEST")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("RESCHEDULE MATCH");
        } else if (popupNote.type.equals("NEWBIE_POINTS_COLLECTOR")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("COLLECT MRP");
        } else if (popupNote.type.equals("BILATERAL_SERIES_REQUEST")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("BILATERAL SERIES");
        } else if (popupNote.type.equals("USER_ACHIEVEMENT")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("ACHIEVEMENT COMPLETED!");
        } else if (popupNote.type.equals("DIWALI_OFFER")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("DIWALI OFFER");
        } else if (popupNote.type.equals("DIWALI_POPUP")) {
            ((TextView) layout.findViewById(R.id.checklist_popup_label)).setText("DIWALI OFFER");
        }
    }

    /**
     * Dispatches on the exact, case-sensitive type string to the matching builder. Each builder
     * inflates a body using layout only for params and configures the buttons of tabView as a side
     * effect. Returns null for any type not listed and for an expired points donation request, and
     * showPopups then drops the note.
     */
    public static View addPopup(EvriraNotification popupNote, Context context, final EvriraApplication application, final ViewGroup layout, final RelativeLayout tabView) {
        View popupView = null;
        if (popupNote.type.equals("TRANSFER_IN")) {
            popupView = setTransferPopup(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("YOUTH")) {
            popupView = setYouthPopup(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("TRAINING")) {
            popupView = setTrainingPopup(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("POINTS_DONATION_REQUEST")) {
            if (!popupNote.expired)
                popupView = setPointsDonationRequestPopup(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("LOCATION_INFO")) {
            popupView = setLocationPopup(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("COLLEGE_INFO")) {
            popupView = setCollegePopup(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("WELCOME_NEW_USER")) {
            popupView = setWelcomePopup(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("MESSAGE_FROM_ADMIN_FOR_ANDROID")) {
            popupView = setAdminPopup(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("FACEBOOK_CONNECT")) {
            popupView = setFacebookConnectPopup(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("MATCH")) {
            popupView = setMatchPopup(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("CHALLENGE")) {
            popupView = setChallengePopup(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("LEAGUE_SWITCH_REQUEST")) {
            popupView = setLeagueSwitchPopup(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("LEAGUE_MATCH_RESCHEDULE_REQUEST")) {
            popupView = setLeagueMatchReschedulePopup(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("NEWBIE_POINTS_COLLECTOR")) {
            popupView = setNewbiePointsCollector(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("BILATERAL_SERIES_REQUEST")) {
            popupView = setBilateralSeriesRequest(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("USER_ACHIEVEMENT")) {
            popupView = setAchievementPopup(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("DIWALI_OFFER")) {
            popupView = setDiwaliOfferPopup(popupNote, context, application, layout, tabView);
        } else if (popupNote.type.equals("DIWALI_POPUP")) {
            popupView = setDiwaliPopup(popupNote, context, application, layout, tabView);
        }
        return popupView;
    }

    /**
     * Reuses the challenge layout for a series request. The main button marks the note read and
     * opens the team matches screen with requests shown.
     */
    public static View setBilateralSeriesRequest(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = above_inflater.inflate(R.layout.popup_challenge, layout, false);
        ((TextView) view.findViewById(R.id.challenger_team_name)).setText(notification.challenger_team_name);
        // Colours the first batting_level icons in the row: a level of 3 recolours children 0, 1
        // and 2. A level above the number of icons in the layout makes getChildAt return null and
        // the cast call fail.
        for (int i = 0; i < notification.batting_level; ++i)
            ((ImageView) ((LinearLayout) view.findViewById(R.id.batting_difficulty)).getChildAt(i)).setImageResource(R.drawable.cricket_bat_coloured);
        for (int i = 0; i < notification.bowling_level; ++i)
            ((ImageView) ((LinearLayout) view.findViewById(R.id.bowling_difficulty)).getChildAt(i)).setImageResource(R.drawable.red_ball_play_now);
        // A photo_url that starts with logo_ and names a bundled drawable is shown from resources.
        // Anything else, including a logo_ name for which getIdentifier returns 0, goes to Picasso
        // as a URL or path. photo_url must be non-null.
        if (notification.photo_url.startsWith("logo_") && context.getResources().getIdentifier(notification.photo_url, "drawable", context.getPackageName()) != 0)
            ((ImageView) view.findViewById(R.id.challenger_club_logo)).setImageResource(context.getResources().getIdentifier(notification.photo_url, "drawable", context.getPackageName()));
        else
            Picasso.with(context)
                    .load(notification.photo_url)
                    .into((ImageView) view.findViewById(R.id.challenger_club_logo));

        ((TextView) tabView.findViewById(R.id.main_button)).setText("View");
        // Marks the note read before leaving; the empty callback discards the server's reply.
        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).application.getApiService().markNotificationAsRead(notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                Intent i = new Intent(context, TeamMatchesActivity.class);
                // show_requests is sent as an int and coming_from_popup as a string, so the
                // receiving screen must read each with the matching type.
                i.putExtra("show_requests", 1);
                i.putExtra("coming_from_popup", "1");
                context.startActivity(i);
            }
        });
        return view;
    }

    /**
     * Shows the server's message and keeps the layout's main button text. The main button reports
     * the collection to the server and opens the dashboard; it does not call
     * markNotificationAsRead.
     */
    public static View setNewbiePointsCollector(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = above_inflater.inflate(R.layout.popup_newbie_points_collector, layout, false);
        ((TextView) view.findViewById(R.id.notification_text)).setText(notification.message);
        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).application.getApiService().notifyServerNewbiePointsCollector(notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                Intent i = new Intent(context, UserDashboardActivity.class);
                i.putExtra("coming_from_popup", "1");
                context.startActivity(i);
            }
        });
        // With skip hidden, this page is left by the main button, the arrows, swiping or the close
        // button.
        tabView.findViewById(R.id.skip_button).setVisibility(View.GONE);
        return view;
    }

    /**
     * Fills the player's name and the amount (shown as its decimal string); the main button marks
     * the note read and opens the player screen for intent_id.
     */
    public static View setTransferPopup(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = above_inflater.inflate(R.layout.pop_up_transfer, layout, false);
        ((TextView) view.findViewById(R.id.player_name)).setText(notification.player_name);
        ((TextView) view.findViewById(R.id.amount)).setText("" + notification.amount);
        // message must be non-null. An empty message leaves extra_message at the visibility set in
        // the layout.
        if (!(notification.message.equals(""))) {
            ((TextView) view.findViewById(R.id.extra_message)).setText(notification.message);
            view.findViewById(R.id.extra_message).setVisibility(View.VISIBLE);
        }
        ((TextView) tabView.findViewById(R.id.main_button)).setText("See Player");
        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).application.getApiService().markNotificationAsRead(notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                Intent i = new Intent(context, PlayerViewActivity.class);
                i.putExtra("id", notification.intent_id);
                i.putExtra("coming_from_popup", "1");
                context.startActivity(i);
            }
        });
        return view;
    }


    /**
     * The body shows no note data. The main button marks the note read and opens the youth
     * scouting screen.
     */
    public static View setYouthPopup(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = above_inflater.inflate(R.layout.popup_youth, layout, false);
        ((TextView) tabView.findViewById(R.id.main_button)).setText("Recruit Player");
        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).application.getApiService().markNotificationAsRead(notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                Intent i = new Intent(context, TeamYouthScoutActivity.class);
                i.putExtra("coming_from_popup", "1");
                context.startActivity(i);
            }
        });
        return view;
    }

    /**
     * Shows the training type and how many players were trained; the main button marks the note
     * read and opens the training screen with two boolean extras set.
     */
    public static View setTrainingPopup(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = above_inflater.inflate(R.layout.popup_training, layout, false);
        ((TextView) view.findViewById(R.id.training_type)).setText(notification.training_type);
        ((TextView) view.findViewById(R.id.training_count)).setText(notification.training_count + " players");
        // The extra line appears only while fewer players were trained than allowed. For example,
        // 3 of 5 shows "5 players", while 5 of 5 hides the line.
        if (notification.training_count < notification.max_trainable_players_count) {
            ((TextView) view.findViewById(R.id.can_train_more)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.can_train_more)).setText(notification.max_trainable_players_count + " players");
        } else
            ((TextView) view.findViewById(R.id.can_train_more)).setVisibility(View.GONE);
        ((TextView) tabView.findViewById(R.id.main_button)).setText("View report");
        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).application.getApiService().markNotificationAsRead(notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                Intent i = new Intent(context, TeamTrainingActivity.class);
                i.putExtra("coming_from_popup", "1");
                i.putExtra("open_reports_tab", true);
                i.putExtra("check_training_logs", true);
                context.startActivity(i);
            }
        });
        return view;
    }

    /**
     * Builds a request card showing the requester's picture (with a placeholder while loading),
     * name, points and target level. Color.parseColor throws if the colour string from
     * ApplicationHelper cannot be parsed.
     */
    public static View setPointsDonationRequestPopup(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = above_inflater.inflate(R.layout.popup_endorse, layout, false);
        Picasso.with(context)
                .load(notification.photo_url)
                .transform(new RoundedTransformation(5, 0)) // set transform to make image rounded
                .placeholder(R.drawable.default_manager_pic)
                .into((ImageView) view.findViewById(R.id.endorse_username_image));
        ((TextView) view.findViewById(R.id.endorsee_team_name)).setText(notification.asking_user_name);
        ((TextView) view.findViewById(R.id.endorsee_points)).setText(notification.donation_points + " MRP");
        ((TextView) view.findViewById(R.id.endorsee_to_be_manager_level)).setText(notification.manager_level_name + " Manager");
        ((TextView) view.findViewById(R.id.endorsee_to_be_manager_level)).setTextColor(Color.parseColor(ApplicationHelper.getPrimarySkillColor(notification.manager_level_name)));
        ((TextView) tabView.findViewById(R.id.main_button)).setText("Donate Points");
        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).application.getApiService().markNotificationAsRead(notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                Intent i = new Intent(context, TeamViewActivity.class);
                // Opens the team screen on its pending requests tab. Unlike most builders here, it
                // sends no coming_from_popup extra.
                i.putExtra("DEFAULT_TAB", "PENDING_REQUESTS");
                context.startActivity(i);
            }
        });
        return view;
    }

    /**
     * Collects a city and a birthday. The date parts live in one-element arrays so the anonymous
     * listeners can change them after this method has returned.
     */
    public static View setLocationPopup(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, final RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = above_inflater.inflate(R.layout.popup_location, layout, false);

        final int[] year = new int[1];
        final int[] month = new int[1];
        final int[] day = new int[1];
        // Until a date is picked, month stays -1 and year and day stay 0, so the submit call sends
        // month 0, day 0 and year 0.
        month[0] = -1;
        year[0] = 0;
        day[0] = 0;
        final TextView dateDisplay = (TextView) view.findViewById(R.id.showMyDate);

        // Only this phrase gets the orange span; concat then joins it with plain text on each side
        // and keeps the span on the middle part.
        String message = "special birthday offers";
        SpannableString offerMessage = new SpannableString(message);
        offerMessage.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7f00")), 0, offerMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        CharSequence desc = TextUtils.concat("Enter your information and get ", offerMessage, " and meetups info!");
        ((TextView) view.findViewById(R.id.location_popup_description)).setText(desc);

        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            // Picker months are zero-based, so both the display and the submit call add one.
            // Picking day 5 of the third month stores m = 2 and shows "5-3-" followed by the year
            // and a trailing space.
            public void onDateSet(DatePicker view, int y, int m, int d) {
                year[0] = y;
                month[0] = m;
                day[0] = d;
                dateDisplay.setText(new StringBuilder().append(day[0]).append("-").append((month[0] + 1)).append("-").append(year[0]).append(" "));
            }
        };
        // The values passed here only set where the picker starts; the arrays change only when the
        // user confirms a date in onDateSet.
        final DatePickerDialog dialog = new DatePickerDialog(context, listener, 1970, 0, 1);
        dateDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        // Also opens the picker when the field gains focus, so reaching it without a tap still
        // shows the dialog.
        dateDisplay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    dialog.show();
            }
        });

        ((EditText) view.findViewById(R.id.city_name)).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Waits 500 ms before scrolling the tab's scroll view down to the field's bottom
                // edge, so the scroll runs after the layout has had time to change for the soft
                // keyboard.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ScrollView scrollLayout = (ScrollView) tabView.findViewById(R.id.scroll_layout);
                        scrollLayout.smoothScrollTo(0, v.getBottom());
                    }
                }, 500);
            }

        });

        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String city_name = ((EditText) view.findViewById(R.id.city_name)).getText().toString();
                // Only an empty city blocks submission. A city made only of spaces is sent as is,
                // and the date is never checked.
                if (city_name.length() > 0) {
                    application.getApiService().submitCityAndBirthday(city_name, month[0] + 1, day[0], year[0], new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject response, Response response2) {
                            ((BaseActivity) context).processServerResponse(response, true, null);
                            // Expects a status field in the reply; get returns null when it is
                            // missing, and getAsString would then throw.
                            String status = response.get("status").getAsString();
                            // Only SUCCESS marks the note read, shows the toast and opens the
                            // dashboard. Any other status leaves the popup as it was, after
                            // processServerResponse has handled the reply.
                            if (status.equals("SUCCESS")) {
                                ((BaseActivity) context).application.getApiService().markNotificationAsRead(notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                                Toast.makeText(context, "Details submitted", Toast.LENGTH_LONG).show();
                                Intent i = new Intent(context, UserDashboardActivity.class);
                                i.putExtra("coming_from_popup", "1");
                                context.startActivity(i);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A network or conversion failure only shows a toast, so the user can
                            // press the button again with the same input.
                            Toast.makeText(context, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                        }
                    });
                } else
                    Toast.makeText(context, "Hey... Dont leave city blank", Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }

    /**
     * Follows the same flow as the location page, for a college name. It submits only a non-empty
     * name, and on SUCCESS marks the note read and opens settings with coming_from_popup.
     */
    public static View setCollegePopup(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, final RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = above_inflater.inflate(R.layout.popup_college, layout, false);
        ((TextView) tabView.findViewById(R.id.main_button)).setText("Submit");
        ((EditText) view.findViewById(R.id.college_name)).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ScrollView scrollLayout = (ScrollView) tabView.findViewById(R.id.scroll_layout);
                        scrollLayout.smoothScrollTo(0, v.getBottom());
                    }
                }, 500);
            }
        });
        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String college_name = ((EditText) view.findViewById(R.id.college_name)).getText().toString();
                if (college_name.length() > 0) {
                    application.getApiService().submitCollegeName(college_name, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject response, Response response2) {
                            ((BaseActivity) context).processServerResponse(response, true, null);
                            String status = response.get("status").getAsString();
                            if (status.equals("SUCCESS")) {
                                ((BaseActivity) context).application.getApiService().markNotificationAsRead(notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                                Toast.makeText(context, "College name submitted", Toast.LENGTH_LONG).show();
                                Intent i = new Intent(context, SettingsActivity.class);
                                i.putExtra("coming_from_popup", "1");
                                context.startActivity(i);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(context, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                        }
                    });
                } else
                    Toast.makeText(context, "Hey... Dont leave it blank", Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }

    public static View setWelcomePopup(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = above_inflater.inflate(R.layout.popup_welcome, layout, false);
        Picasso.with(context)
                .load(notification.photo_url)
                .transform(new RoundedTransformation(5, 0)) // set transform to make image rounded
                .placeholder(R.drawable.default_manager_pic)
                .into((ImageView) view.findViewById(R.id.friend_pic));
        ((TextView) view.findViewById(R.id.friend_name)).setText(notification.asking_user_name);
        ((TextView) view.findViewById(R.id.team_name)).setText(notification.team_name);
        ((TextView) tabView.findViewById(R.id.main_button)).setText("Visit Team");
        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).application.getApiService().markNotificationAsRead(notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                Intent i = new Intent(context, TeamViewActivity.class);
                i.putExtra("coming_from_popup", "1");
                i.putExtra("id", notification.intent_id);
                context.startActivity(i);
            }
        });
        return view;
    }

    /**
     * Renders the message as HTML, with UrlImageParser supplying images for img tags and
     * LinkMovementMethod making links clickable. intent_type decides what the main button does,
     * and whether skip reads "Later" or is hidden.
     */
    public static View setAdminPopup(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, final RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = above_inflater.inflate(R.layout.popup_admin_message, layout, false);
        TextView announcement = (TextView) view.findViewById(R.id.announcement);
        announcement.setText(Html.fromHtml(notification.message, new UrlImageParser(announcement, context), null));
        announcement.setMovementMethod(LinkMovementMethod.getInstance());

        // new_main_button_label must be non-null; an empty label, compared without regard to case,
        // falls back to "Got it".
        if (!(notification.new_main_button_label.equalsIgnoreCase("")))
            ((TextView) tabView.findViewById(R.id.main_button)).setText(notification.new_main_button_label);
        else
            ((TextView) tabView.findViewById(R.id.main_button)).setText("Got it");
        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contains finds the marker anywhere, but substring drops exactly the first four
                // characters, so the marker must come first: "URL:abc" yields "abc".
                if (notification.intent_type.contains("URL:")) {
                    String urlString = notification.intent_type.substring(4);
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                    context.startActivity(i);
                } else if (notification.intent_type.contains("Activity:")) {
                    // "Activity:" is nine characters long, so "Activity:Xyz" yields "Xyz", which
                    // ApplicationHelper turns into an intent.
                    String activityName = notification.intent_type.substring(9);
                    context.startActivity(ApplicationHelper.getIntentFromActivityName(activityName, context));
                } else
                    tabView.findViewById(R.id.skip_button).performClick();
            }
        });
        // With an action, skip reads "Later". Without one, skip is hidden, and the main button's
        // performClick still runs the skip listener from showPopups, which marks the note read and
        // moves to the next page or dismisses.
        if (notification.intent_type.contains("URL:") || notification.intent_type.contains("Activity:"))
            ((TextView) tabView.findViewById(R.id.skip_button)).setText("Later");
        else
            ((TextView) tabView.findViewById(R.id.skip_button)).setVisibility(View.GONE);
        return view;
    }

    /**
     * Reuses the admin layout but sets the message as plain text, not HTML. The main button opens
     * a fixed web address in a viewer; it neither marks the note read nor closes the popup.
     */
    public static View setDiwaliOfferPopup(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = above_inflater.inflate(R.layout.popup_admin_message, layout, false);
        TextView announcement = (TextView) view.findViewById(R.id.announcement);
        announcement.setText((notification.message));

        if (!(notification.new_main_button_label.equalsIgnoreCase("")))
            ((TextView) tabView.findViewById(R.id.main_button)).setText(notification.new_main_button_label);
        else
            ((TextView) tabView.findViewById(R.id.main_button)).setText("Got it");
        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cricketgame.example/subscription/order?months=3&offer=1&referral=app_redirect")));
            }
        });
        return view;
    }

    /**
     * Only the banner reacts to taps and opens the same fixed web address. Both tab buttons are
     * hidden, so the page is left by swiping, the arrows or the close button.
     */
    public static View setDiwaliPopup(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = above_inflater.inflate(R.layout.diwali_popup, layout, false);
        view.findViewById(R.id.diwali_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cricketgame.example/subscription/order?months=3&offer=1&referral=app_redirect")));
            }
        });
        tabView.findViewById(R.id.main_button).setVisibility(View.GONE);
        tabView.findViewById(R.id.skip_button).setVisibility(View.GONE);
        return view;
    }

    /**
     * Shows the achievement message as HTML, its image through Picasso and its title. The main
     * button marks the note read and opens the achievement screen for intent_id.
     */
    public static View setAchievementPopup(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = above_inflater.inflate(R.layout.popup_achievement, layout, false);
        TextView announcement = (TextView) view.findViewById(R.id.announcement);
        announcement.setText(Html.fromHtml(notification.message, new UrlImageParser(announcement, context), null));
        Picasso.with(context)
                .load(notification.user_achievement_image_link)
                .into((ImageView) view.findViewById(R.id.user_achievement_image));
        ((TextView) view.findViewById(R.id.user_achievement_title)).setText(notification.user_achievement_title);

        ((TextView) tabView.findViewById(R.id.main_button)).setText("Get rewards");
        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).application.getApiService().markNotificationAsRead(notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                Intent i = new Intent(context, AchievementActivity.class);
                i.putExtra("coming_from_popup", "1");
                i.putExtra("id", notification.intent_id);
                context.startActivity(i);
            }
        });

        return view;
    }

    /**
     * The body shows no note data. The click itself only marks the note read and opens the
     * dashboard with coming_from_popup.
     */
    public static View setFacebookConnectPopup(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = above_inflater.inflate(R.layout.popup_connect_to_fb, layout, false);

        ((TextView) tabView.findViewById(R.id.main_button)).setText("Connect with Facebook!");
        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).application.getApiService().markNotificationAsRead(notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                Intent i = new Intent(context, UserDashboardActivity.class);
                i.putExtra("coming_from_popup", "1");
                context.startActivity(i);
            }
        });
        return view;
    }

    /**
     * Builds the same body as setBilateralSeriesRequest, with the same icon-count and logo rules.
     * The difference is that the main button opens the dashboard with show_requests.
     */
    public static View setChallengePopup(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = above_inflater.inflate(R.layout.popup_challenge, layout, false);
        ((TextView) view.findViewById(R.id.challenger_team_name)).setText(notification.challenger_team_name);
        for (int i = 0; i < notification.batting_level; ++i)
            ((ImageView) ((LinearLayout) view.findViewById(R.id.batting_difficulty)).getChildAt(i)).setImageResource(R.drawable.cricket_bat_coloured);
        for (int i = 0; i < notification.bowling_level; ++i)
            ((ImageView) ((LinearLayout) view.findViewById(R.id.bowling_difficulty)).getChildAt(i)).setImageResource(R.drawable.red_ball_play_now);
        if (notification.photo_url.startsWith("logo_") && context.getResources().getIdentifier(notification.photo_url, "drawable", context.getPackageName()) != 0)
            ((ImageView) view.findViewById(R.id.challenger_club_logo)).setImageResource(context.getResources().getIdentifier(notification.photo_url, "drawable", context.getPackageName()));
        else
            Picasso.with(context)
                    .load(notification.photo_url)
                    .into((ImageView) view.findViewById(R.id.challenger_club_logo));

        ((TextView) tabView.findViewById(R.id.main_button)).setText("View");
        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).application.getApiService().markNotificationAsRead(notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                Intent i = new Intent(context, UserDashboardActivity.class);
                i.putExtra("show_requests", 1);
                i.putExtra("coming_from_popup", "1");
                context.startActivity(i);
            }
        });
        return view;
    }

    /**
     * Shows the asking team and the league, and shows the credits row only for a positive count (0
     * or less hides it). The main button keeps the layout's text and opens the team screen on
     * pending requests.
     */
    public static View setLeagueSwitchPopup(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = above_inflater.inflate(R.layout.league_switch_notification, layout, false);
        ((TextView) view.findViewById(R.id.challenger_team_name)).setText(notification.asking_team_name);
        ((TextView) view.findViewById(R.id.challenger_team_name)).setText(notification.asking_team_name);
        ((TextView) view.findViewById(R.id.league_name)).setText(notification.league_name);
        if (notification.credits > 0) {
            view.findViewById(R.id.credits_wrap).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.credits)).setText("" + notification.credits);
        } else
            view.findViewById(R.id.credits_wrap).setVisibility(View.GONE);
        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).application.getApiService().markNotificationAsRead(notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                Intent i = new Intent(context, TeamViewActivity.class);
                i.putExtra("DEFAULT_TAB", "PENDING_REQUESTS");
                i.putExtra("coming_from_popup", "1");
                context.startActivity(i);
            }
        });
        return view;
    }

    /**
     * Shows who asked and the suggested time as a plain string; the main button marks the note
     * read and opens the match screen for intent_id.
     */
    public static View setLeagueMatchReschedulePopup(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = above_inflater.inflate(R.layout.popup_match_reschedule, layout, false);
        ((TextView) view.findViewById(R.id.asking_user_name)).setText(notification.asking_user_name);
        ((TextView) view.findViewById(R.id.new_time)).setText(notification.suggested_time);
        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).application.getApiService().markNotificationAsRead(notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                Intent i = new Intent(context, MatchViewActivity.class);
                i.putExtra("coming_from_popup", "1");
                i.putExtra("id", notification.intent_id);
                context.startActivity(i);
            }
        });
        return view;
    }

    /**
     * Builds a match-result page. A campaign background replaces the layout's one only when the
     * agent, its active campaign and the cached bitmap are all present. The share checkbox belongs
     * to the tab and is shown only when the preference show_share_story_check_boxes is on, which
     * defaults to false.
     */
    public static View setMatchPopup(final EvriraNotification notification, final Context context, final EvriraApplication application, final ViewGroup layout, final RelativeLayout tabView) {
        LayoutInflater above_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = above_inflater.inflate(R.layout.popup_match, layout, false);
        if (application.getGGAgent() != null && application.getGGAgent().activeCampaign() != null) {
            Bitmap bgBitmap = application.getGreedyBitmapByResId("evrira_times.png");
            if (bgBitmap != null) {
                // setBackground exists from API 16 onward; older versions use
                // setBackgroundDrawable with the same drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    (view.findViewById(R.id.newspaper_wrap)).setBackground(new BitmapDrawable(context.getResources(), bgBitmap));
                else
                    (view.findViewById(R.id.newspaper_wrap)).setBackgroundDrawable(new BitmapDrawable(context.getResources(), bgBitmap));
            }
        }
        ((TextView) view.findViewById(R.id.message)).setText(notification.message);
        ((TextView) view.findViewById(R.id.heading)).setText(notification.heading);
        ((TextView) view.findViewById(R.id.heading)).setTypeface(Typeface.createFromAsset(context.getAssets(), "Chunkfive.ttf"));
        tabView.findViewById(R.id.share_using_facebook).setVisibility(((BaseActivity) context).isEnabledInPreference("show_share_story_check_boxes", false) ? View.VISIBLE : View.GONE);
        ((TextView) tabView.findViewById(R.id.main_button)).setText("Go to Match");
        tabView.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) context).application.getApiService().markNotificationAsRead(notification.id, ApplicationHelper.getEmptyRetrofitCallback());
                // A checked share box passes the note to the dashboard's share method, so context
                // must then be a UserDashboardActivity or the cast throws. Otherwise the match
                // screen opens straight away.
                if (((CheckBox) tabView.findViewById(R.id.share_using_facebook)).isChecked())
                    ((UserDashboardActivity) context).matchWinShare(notification);
                else {
                    postMatchPopupMainButtonClick(context, notification);
                }
            }
        });
        return view;
    }

    /**
     * Opens the match screen for intent_id. For a won match it also asks for the rating bar and
     * stores MATCH_WIN_POPS under rate_popup_type in the com.evrira preferences. apply writes in
     * the background, and the value stays until something overwrites it.
     */
    public static void postMatchPopupMainButtonClick(final Context context, final EvriraNotification notification) {
        final Intent i = new Intent(context, MatchViewActivity.class);
        i.putExtra("coming_from_popup", "1");
        i.putExtra("id", notification.intent_id);
        if (notification.has_won) {
            i.putExtra("show_rating_bar", true);
            context.getSharedPreferences("com.evrira", Context.MODE_PRIVATE)
                    .edit()
                    .putString("rate_popup_type", "MATCH_WIN_POPS")
                    .apply();
        }
        context.startActivity(i);
    }
}
