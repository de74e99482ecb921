/*
 * Four maps keyed by string holding checklist done flags, titles, how-to text and points.
 */
package com.evrira.models;

import java.util.Map;

public class UserChecklist {
	public Map<String, Boolean> check_list_data;
	public Map<String, String> check_list_titles;
	public Map<String, String> check_list_how_to;
	public Map<String, Integer> check_list_points;
}
