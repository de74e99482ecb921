/*
 * Gson type token for List<FacebookFriendLeague>, used to parse the friends' leagues from the join
 * response. It keeps a link to the callback that creates it.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.FacebookFriendLeague;

import java.util.List;

final class LeagueViewActivity$5$1$1 extends TypeToken<List<FacebookFriendLeague>> {
	final LeagueViewActivity$5$1 outer;

	LeagueViewActivity$5$1$1(LeagueViewActivity$5$1 league_view_activity$5$1) {
		super();
		outer = league_view_activity$5$1;
	}
}
