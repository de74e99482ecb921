package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.Match;

import java.util.List;

/**
 * Has no body. The subclass only fixes the type argument List<Match>.
 */
class TeamViewActivity$37 extends a_2<List<Match>> {
	final TeamViewActivity this$0;
	
	TeamViewActivity$37(final TeamViewActivity this$0) {
		this.this$0 = this$0;
	}
}
