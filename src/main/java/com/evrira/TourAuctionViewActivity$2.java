package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.OnboardingAuctionPlayer;

import java.util.List;

// Type token for parsing the auction player list
class TourAuctionViewActivity$2 extends TypeToken<List<OnboardingAuctionPlayer>>
{

  /**
   * Only getType() is used, in handleData. The activity field is never read.
   */
  final TourAuctionViewActivity activity;

  TourAuctionViewActivity$2(final TourAuctionViewActivity activity)
  {
    super();
    this.activity = activity;
  }
}
