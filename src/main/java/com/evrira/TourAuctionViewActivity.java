/*
 * Shows the auction players page and submits bids from it. onCreate builds the page and starts the
 * tourAuctionView call, whose callback passes the reply to handleData. handleData parses the
 * player list and two flags, picks the top message and renders the players through
 * PlayerViewHelper. submitBidOnPlayer opens a loading dialog and sends the bid. On SUCCESS its
 * callback shows the server's message, finishes this activity and calls gotoTourAuctionActivity.
 * Failures in either call show a long error toast, and a failed bid also closes the dialog.
 */
package com.evrira;

import android.view.View;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evrira.helpers.PlayerViewHelper;
import com.evrira.models.OnboardingAuctionPlayer;

import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TourAuctionViewActivity extends BaseActivity
{
	
  /**
   * Set by handleData and read by renderOnboardingPlayersList, so the list must be parsed before
   * it is rendered.
   */
  public List<OnboardingAuctionPlayer> onboarding_auction_players;
  /**
   * Set from the server reply; when true the top message replaces the player list.
   */
  public boolean show_after_league_join_message = false;
  /**
   * Set from the server reply; takes effect only when the after-join flag is false.
   */
  public boolean show_bid_message = false;

  
/**
* Handles initializing activity.
* @param savedInstanceState saved instance state
* 
*/
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The layout is inflated before the API call, so handleData can look up its views when the
    // reply arrives.
    this.activity_layout = getActivityInflater(R.layout.tour_auction_page);
    renderNewPageHeader("Auction");
    showContentLayout();
    this.application.getApiService().tourAuctionView(new TourAuctionViewActivity$1(this));
  }
  
  /**
 * Show Data in page. 
 *
 * @param   json      response from server
 * 
 */
  public void handleData(JsonObject json)
  {
    processServerResponse(json, Boolean.valueOf(true), null);
    if (json.get("status").getAsString().equals("SUCCESS"))
    {
      this.onboarding_auction_players = ((List)new Gson().fromJson(json.get("onboarding_auction_players"), new TourAuctionViewActivity$2(this).getType()));
      this.show_bid_message = json.get("show_bid_message").getAsBoolean();
      this.show_after_league_join_message = json.get("show_after_league_join_message").getAsBoolean();
      // The after-join message wins over the bid message: with both flags true the top message is
      // shown, the players view is hidden and the bid text is not set.
      if (this.show_after_league_join_message)
      {
        this.activity_layout.findViewById(R.id.tour_auction_top_message).setVisibility(View.VISIBLE);
        this.activity_layout.findViewById(R.id.tour_auction_players).setVisibility(View.GONE);
      }
      else if (this.show_bid_message)
      {
        // The bid text replaces whatever text the layout gives the top message.
        this.activity_layout.findViewById(R.id.tour_auction_top_message).setVisibility(View.VISIBLE);
        ((TextView)this.activity_layout.findViewById(R.id.tour_auction_top_message)).setText("You have placed a bid on this player. Lets wait for the deadline and hope that no one outbids us!");
      }
      else
      {
        this.activity_layout.findViewById(R.id.tour_auction_top_message).setVisibility(View.GONE);
      }
      // Skipped when the after-join message shows, so the players view stays hidden as set above.
      if (!this.show_after_league_join_message)
        renderOnboardingPlayersList();
    }
  }

  public void renderOnboardingPlayersList()
  {
    LinearLayout players_layout = (LinearLayout)this.activity_layout.findViewById(R.id.tour_auction_players);
    // Rows are appended to whatever the layout already holds; nothing is cleared first.
    players_layout.setVisibility(View.VISIBLE);
    Iterator<OnboardingAuctionPlayer> iterator = this.onboarding_auction_players.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return;
      OnboardingAuctionPlayer player = iterator.next();
      players_layout.addView(PlayerViewHelper.helper(this).renderOnboardingAuctionPlayer(player));
    }
  }

  public void submitBidOnPlayer(int player_id)
  {
    // The failure path of TourAuctionViewActivity$3 closes this dialog.
    showLoadingDialog("Submitting...");
    this.application.getApiService().tourSubmitBidOnPlayer(player_id, new TourAuctionViewActivity$3(this));
  }
}

class TourAuctionViewActivity$1
  implements Callback<JsonObject>
{

  final TourAuctionViewActivity activity;

  public void failure(RetrofitError error)
  {
    Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
  }

  public void success(JsonObject json, Response response)
  {
    activity.handleData(json);
  }

    TourAuctionViewActivity$1(final TourAuctionViewActivity activity) {
        this.activity = activity;
        return;
    }
}

// Type token for parsing the auction player list
class TourAuctionViewActivity$2 extends TypeToken<List<OnboardingAuctionPlayer>>
{

  final TourAuctionViewActivity activity;

  /**
   * Creating this subclass captures List<OnboardingAuctionPlayer>, which handleData hands to Gson
   * through getType.
   */
  TourAuctionViewActivity$2(final TourAuctionViewActivity activity)
  {
    super();
    this.activity = activity;
  }
}

class TourAuctionViewActivity$3
  implements Callback<JsonObject>
{

  final TourAuctionViewActivity activity;

  public void failure(RetrofitError error)
  {
    activity.dismissLoadingDialog();
    Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
  }

  public void success(JsonObject json, Response response)
  {
    // The bid reply goes through processServerResponse before its status is checked; on other
    // statuses nothing further happens here.
    activity.processServerResponse(json, Boolean.valueOf(true), null);
    if(json.get("status").getAsString().equals("SUCCESS"))
    {
      Toast.makeText(activity.getApplicationContext(), json.get("message").getAsString(), Toast.LENGTH_LONG).show();
      activity.finish();
      activity.gotoTourAuctionActivity();
    }
  }

    TourAuctionViewActivity$3(final TourAuctionViewActivity activity) {
        this.activity = activity;
        return;
    }
}
