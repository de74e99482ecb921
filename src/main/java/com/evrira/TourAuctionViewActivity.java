package com.evrira;

import android.view.View;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.PlayerViewHelper;
import com.evrira.models.OnboardingAuctionPlayer;

import java.util.Iterator;
import java.util.List;

/**
 * Tour auction screen. It shows a list of onboarding auction players, or a top message above or
 * instead of that list.
 */
public class TourAuctionViewActivity extends BaseActivity
{
	
  public List<OnboardingAuctionPlayer> onboarding_auction_players;
  public boolean show_after_league_join_message = false;
  public boolean show_bid_message = false;

  
/**
* Handles initializing activity.
* @param savedInstanceState saved instance state
* 
*/
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.activity_layout = getActivityInflater(R.layout.tour_auction_page);
    renderNewPageHeader("Auction");
    showContentLayout();
    // The content is filled asynchronously. handleData runs from the success path of this
    // callback.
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
    // A non-SUCCESS status leaves the page as it was inflated, with no players rendered.
    if (json.get("status").getAsString().equals("SUCCESS"))
    {
      this.onboarding_auction_players = ((List)new Gson().fromJson(json.get("onboarding_auction_players"), new TourAuctionViewActivity$2(this).getType()));
      this.show_bid_message = json.get("show_bid_message").getAsBoolean();
      this.show_after_league_join_message = json.get("show_after_league_join_message").getAsBoolean();
      // The after-league-join message takes priority over the bid message and hides the player
      // list. This is the only case in which the list is not rendered.
      if (this.show_after_league_join_message)
      {
        this.activity_layout.findViewById(R.id.tour_auction_top_message).setVisibility(View.VISIBLE);
        this.activity_layout.findViewById(R.id.tour_auction_players).setVisibility(View.GONE);
      }
      else if (this.show_bid_message)
      {
        // The bid case sets its own text. The after-league-join case uses whatever text the view
        // already holds.
        this.activity_layout.findViewById(R.id.tour_auction_top_message).setVisibility(View.VISIBLE);
        ((TextView)this.activity_layout.findViewById(R.id.tour_auction_top_message)).setText("You have placed a bid on this player. Lets wait for the deadline and hope that no one outbids us!");
      }
      else
      {
        this.activity_layout.findViewById(R.id.tour_auction_top_message).setVisibility(View.GONE);
      }
      if (!this.show_after_league_join_message)
        renderOnboardingPlayersList();
    }
  }

  public void renderOnboardingPlayersList()
  {
    LinearLayout players_layout = (LinearLayout)this.activity_layout.findViewById(R.id.tour_auction_players);
    players_layout.setVisibility(View.VISIBLE);
    // Rows are appended without clearing the layout first.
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
    // The callback dismisses this dialog on failure. On success, it finishes this activity and
    // opens the auction screen again.
    showLoadingDialog("Submitting...");
    this.application.getApiService().tourSubmitBidOnPlayer(player_id, new TourAuctionViewActivity$3(this));
  }
}
