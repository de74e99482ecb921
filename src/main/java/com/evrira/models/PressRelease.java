/*
 * A press release with its author, date, text, comments, like count and whether the current user
 * liked it.
 */
package com.evrira.models;

import java.util.List;

public class PressRelease {
	public int id;
	public User user;
	public String date;
	public String title;
	public String content;
	public List<PressReleaseComment> comments;
	public int likes_count;
	public boolean liked_by_user;
}
