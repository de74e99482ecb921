/*
 * A type string with a list of Challenge requests.
 */
package com.evrira.models;

import java.util.List;

public class UserActionable {
	public String type;
	public List<Challenge> requests;
}
