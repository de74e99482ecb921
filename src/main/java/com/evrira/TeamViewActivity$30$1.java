package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

/**
 * Has no body. The subclass only fixes the type argument List<LeagueMessage>.
 */
class TeamViewActivity$30$1 extends TypeToken<List<LeagueMessage>> {
	final TeamViewActivity$30 this$1;
	
	TeamViewActivity$30$1(final TeamViewActivity$30 this$1) {
		this.this$1 = this$1;
	}
}
