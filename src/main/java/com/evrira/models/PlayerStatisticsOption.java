/*
 * A labelled option carrying an action id and type; toString returns the label for list display.
 */
package com.evrira.models;

public class PlayerStatisticsOption {
	public String action_item_type;
	public String label;
	public int action_id;
	@Override
	public String toString(){
		return this.label;
	}
}
