package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.Match;

import java.util.List;

/**
 * Has no body. The subclass only fixes the type argument List<Match>.
 */
class TeamViewActivity$39$1$1 extends a_2<List<Match>> {
	final TeamViewActivity$39$1 this$2;
	
	TeamViewActivity$39$1$1(final TeamViewActivity$39$1 this$2) {
		this.this$2 = this$2;
	}
}
