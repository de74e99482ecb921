package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.Player;

import java.util.List;

/**
 * Has no body. The subclass only fixes the type argument List<Player>.
 */
class TeamViewActivity$42 extends a_2<List<Player>> {
	final TeamViewActivity this$0;
	
	TeamViewActivity$42(final TeamViewActivity this$0) {
		this.this$0 = this$0;
	}
}
