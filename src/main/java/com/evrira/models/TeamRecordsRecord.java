/*
 * One record entry: match and player as IdValuePair fields, with a total.
 */
package com.evrira.models;

public class TeamRecordsRecord {
	public IdValuePair match;
	public IdValuePair player;
	public int total;
}
