/*
 * A region with its club motto and logo and its assistant users; toString returns the name for
 * list display.
 */
package com.evrira.models;

import java.util.ArrayList;

public class Region {
	public int id;	
	public int country_id;
	public String name;
	public String club_motto;
	public String club_logo_url;
	public ArrayList<User> assistants;
	
	@Override
	public String toString(){
		return this.name;
	}
}
