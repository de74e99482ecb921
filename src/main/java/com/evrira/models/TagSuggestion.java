package com.evrira.models;

public class TagSuggestion {
	public int id;
	public String username;
	public String profile_pic_url;
	public int start = 0;
	public int end = 0;
	
	/**
	 * Renders as the username wherever this object is shown as text.
	 */
	public String toString(){
        return username;
   }
}
