package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Match;

import java.util.List;

/**
 * Has no body. The subclass only fixes the type argument List<Match>.
 */
class TeamViewActivity$37 extends TypeToken<List<Match>> {
	final TeamViewActivity this$0;
	
	TeamViewActivity$37(final TeamViewActivity this$0) {
		this.this$0 = this$0;
	}
}
