/*
 * A user suggested for tagging, with start and end ints that default to 0; toString yields the
 * username.
 */
package com.evrira.models;

public class TagSuggestion {
	public int id;
	public String username;
	public String profile_pic_url;
	public int start = 0;
	public int end = 0;

	public TagSuggestion() {
	}

	public TagSuggestion(int id, String username, int start, int end) {
		this.id = id;
		this.username = username;
		this.start = start;
		this.end = end;
	}
	
	public String toString(){
        return username;
   }
}
