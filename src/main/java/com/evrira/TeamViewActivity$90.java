/*
 * Handles the server reply that fills the team's requests tab. A failure shows a long error toast.
 * A success first goes through activity.processServerResponse and continues only when the status
 * is SUCCESS. It then removes the initial loader and parses the request lists from the JSON into
 * fields of the activity with Gson. Next it fills each section of activity.requests_tab: league
 * switches received and sent, challenges received and sent, bilateral series, and points
 * donations. The filled requests_tab is attached to tab_view only as the last step.
 */
package com.evrira;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.BilateralSeries;
import com.evrira.models.Challenge;
import com.evrira.models.LeagueSwitchRequest;
import com.evrira.models.PointsDonationRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$90
  implements Callback<JsonObject>
{
  
  /**
   * Activity whose request fields this callback overwrites and whose render methods build the
   * rows.
   */
  final TeamViewActivity activity;
  /**
   * Container that holds the initial loader and receives the requests tab once it is filled.
   */
  final LinearLayout tab_view;

  public void failure(RetrofitError error)
  {
    Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
  }

  public void success(JsonObject json, Response response)
  {
    
    label0:
    {
      activity.processServerResponse(json, Boolean.valueOf(true), null);
      // Any status other than SUCCESS breaks out of label0 and skips all of the rest, so the
      // loader stays in tab_view and the requests tab is not added.
      if(!json.get("status").getAsString().equals("SUCCESS"))
        break label0;
      
      tab_view.removeView(tab_view.findViewById(R.id.initial_loader));
      // Each anonymous TypeToken subclass carries the generic list type, so Gson builds lists of
      // the model objects rather than of plain maps; the cast to List is unchecked.
      activity.league_switch_requests = (List)(new Gson()).fromJson(json.get("league_switch_requests"), new TeamViewActivity$90$1(this).getType());
      activity.league_switch_requests_sent = (List)(new Gson()).fromJson(json.get("league_switch_requests_sent"), new TeamViewActivity$90$2(this).getType());
      activity.requests = (ArrayList)(new Gson()).fromJson(json.get("requests"), new TeamViewActivity$90$3(this).getType());
      activity.sent_requests = (ArrayList)(new Gson()).fromJson(json.get("sent_requests"), new TeamViewActivity$90$4(this).getType());
      activity.bilateral_requests = (List)(new Gson()).fromJson(json.get("bilateral_requests"), new TeamViewActivity$90$5(this).getType());
      activity.faceboook_connected = json.get("faceboook_connected").getAsBoolean();
      // Donation requests are only sent for teams connected to Facebook
      if(activity.faceboook_connected)
      {
        // When the team is not connected this field is not assigned here, so the donation check
        // further down sees whatever value it held before.
        activity.donation_requests = (List)(new Gson()).fromJson(json.get("donation_requests"), new TeamViewActivity$90$6(this).getType());
      }
      LinearLayout league_switch_layout = (LinearLayout)activity.requests_tab.findViewById(R.id.pending_league_switch_requests);
      // Both branches set the container and its empty label explicitly. For example, two received
      // requests make the container visible, hide the empty label and render two rows; zero
      // requests do the opposite.
      if(activity.league_switch_requests.size() > 0)
      {
        league_switch_layout.setVisibility(View.VISIBLE);
        activity.requests_tab.findViewById(R.id.no_league_switch_requests).setVisibility(View.GONE);
        // The loop body is empty and the update clause renders each request into the layout; false
        // marks received requests, while the sent loop below passes true.
        for(Iterator<LeagueSwitchRequest> received_iterator = activity.league_switch_requests.iterator(); received_iterator.hasNext(); activity.renderLeagueSwitchRequest(received_iterator.next(), league_switch_layout, false));
      }
      else
      {
        league_switch_layout.setVisibility(View.GONE);
        activity.requests_tab.findViewById(R.id.no_league_switch_requests).setVisibility(View.VISIBLE);
      }
      LinearLayout league_switch_sent_layout = (LinearLayout)activity.requests_tab.findViewById(R.id.pending_league_switch_requests_sent);
      if(activity.league_switch_requests_sent.size() > 0)
      {
        league_switch_sent_layout.setVisibility(View.VISIBLE);
        activity.requests_tab.findViewById(R.id.no_league_switch_requests_sent).setVisibility(View.GONE);
        for(Iterator<LeagueSwitchRequest> sent_iterator = activity.league_switch_requests_sent.iterator(); sent_iterator.hasNext(); activity.renderLeagueSwitchRequest(sent_iterator.next(), league_switch_sent_layout, true));
      }
      else
      {
        league_switch_sent_layout.setVisibility(View.GONE);
        activity.requests_tab.findViewById(R.id.no_league_switch_requests_sent).setVisibility(View.VISIBLE);
      }
      LinearLayout challenges_received_layout = (LinearLayout)activity.requests_tab.findViewById(R.id.challenge_requests_received);
      // A null list and an empty list both just show the empty label; the container's visibility
      // is left as the layout defines it.
      if(activity.requests != null)
      {
        if(activity.requests.size() == 0)
        {
          activity.requests_tab.findViewById(R.id.no_challenge_requests_received).setVisibility(View.VISIBLE);
        }
        else
        {
          Iterator<Challenge> challenge_iterator = activity.requests.iterator();
          while(challenge_iterator.hasNext()) 
          {
            Challenge received_challenge = challenge_iterator.next();
            // renderChallengeRequest returns a row view that is added here, unlike
            // renderLeagueSwitchRequest, which is handed the layout itself.
            challenges_received_layout.addView(activity.renderChallengeRequest(received_challenge, challenges_received_layout));
          }
        }
      }
      else
      {
        activity.requests_tab.findViewById(R.id.no_challenge_requests_received).setVisibility(View.VISIBLE);
      }
      LinearLayout challenges_sent_layout = (LinearLayout)activity.requests_tab.findViewById(R.id.challenge_requests_sent);
      if(activity.sent_requests != null)
      {
        if(activity.sent_requests.size() == 0)
        {
          activity.requests_tab.findViewById(R.id.no_challenge_requests_sent).setVisibility(View.VISIBLE);
        }
        else
        {
          Iterator<Challenge> sent_challenge_iterator = activity.sent_requests.iterator();
          while(sent_challenge_iterator.hasNext()) 
          {
            Challenge challenge = sent_challenge_iterator.next();
            challenges_sent_layout.addView(activity.renderChallengeSentRequest(challenge, challenges_received_layout));
          }
        }
      }
      else
      {
        activity.requests_tab.findViewById(R.id.no_challenge_requests_sent).setVisibility(View.VISIBLE);
      }
      LinearLayout bilateral_layout = (LinearLayout)activity.requests_tab.findViewById(R.id.bilateral_requests_received);
      // Null and empty are treated alike; otherwise each series becomes a row returned by
      // renderBilateralRequest.
      if(activity.bilateral_requests == null || activity.bilateral_requests.size() <= 0)
      {
        activity.requests_tab.findViewById(R.id.no_bilateral_requests_received).setVisibility(View.VISIBLE);
      }
      else
      {
        Iterator<BilateralSeries> bilateral_iterator = activity.bilateral_requests.iterator();
        while(bilateral_iterator.hasNext()) 
        {
          BilateralSeries series = bilateral_iterator.next();
          bilateral_layout.addView(activity.renderBilateralRequest(series));
        }
      }
      // displayDonationRequest is given no layout, so where each donation row goes is decided
      // inside the activity.
      if(activity.donation_requests != null && activity.donation_requests.size() > 0)
      {
        Iterator<PointsDonationRequest> donation_iterator = activity.donation_requests.iterator();
        while(donation_iterator.hasNext()) 
        {
          PointsDonationRequest donation_request = donation_iterator.next();
          activity.displayDonationRequest(donation_request);
        }
      } else
      {
        activity.requests_tab.findViewById(R.id.no_fb_donation_requests).setVisibility(View.VISIBLE);
      }
      tab_view.addView(activity.requests_tab);
    }
  }

    TeamViewActivity$90(final TeamViewActivity team, LinearLayout layout) {
        this.activity = team;
        this.tab_view = layout;
        return;
    }
}
