package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.OnboardingAuctionPlayer;

import java.util.List;

// Type token for parsing the auction player list
class TourAuctionViewActivity$2 extends a_2<List<OnboardingAuctionPlayer>>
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
