package com.evrira;

import com.google.a.c.a_2;

import java.util.List;

/**
 * Has no body. The subclass only fixes the type argument List<String>.
 */
class TeamViewActivity$43 extends a_2<List<String>> {
	final TeamViewActivity this$0;
	
	TeamViewActivity$43(final TeamViewActivity this$0) {
		this.this$0 = this$0;
	}
}
