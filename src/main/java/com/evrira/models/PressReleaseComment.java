/*
 * One comment on a press release, with its author and time as text.
 */
package com.evrira.models;

public class PressReleaseComment {
	public int id;
	public User user;
	public String content;
	public String activity_time_string;
}
