package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Season;

import java.util.List;

/**
 * Has no body. The subclass only fixes the type argument List<Season>.
 */
class TeamViewActivity$38 extends TypeToken<List<Season>> {
	final TeamViewActivity this$0;
	
	TeamViewActivity$38(final TeamViewActivity this$0) {
		this.this$0 = this$0;
	}
}
