package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.LeagueMessage;

import java.util.List;

/**
 * Has no body. The subclass only fixes the type argument List<LeagueMessage>.
 */
class TeamViewActivity$30$1 extends a_2<List<LeagueMessage>> {
	final TeamViewActivity$30 this$1;
	
	TeamViewActivity$30$1(final TeamViewActivity$30 this$1) {
		this.this$1 = this$1;
	}
}
