/*
 * Holds one player picked for training and the training type assigned; both names start empty, not
 * null.
 */
package com.evrira.models;

public class SelectedTrainingPlayerData {

	public String player_name;
	public int player_id;
	public int training_type_id;
	public String training_type_name;
	
	public SelectedTrainingPlayerData(){
		player_name = "";
		training_type_name = "";
	}
	
}
