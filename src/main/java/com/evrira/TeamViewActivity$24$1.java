package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.IdValuePair;

import java.util.List;

/**
 * Has no body. The subclass only fixes the type argument List<IdValuePair> for the list parse
 * below.
 */
class TeamViewActivity$24$1 extends a_2<List<IdValuePair>> {
	final TeamViewActivity$24 this$1;
	
	TeamViewActivity$24$1(final TeamViewActivity$24 this$1) {
		this.this$1 = this$1;
	}
}
