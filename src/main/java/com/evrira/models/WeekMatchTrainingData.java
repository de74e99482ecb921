/*
 * Weekly training state: fitness, training types, selected players, change permissions and the
 * trainable match.
 */
package com.evrira.models;

import java.util.List;

public class WeekMatchTrainingData {
	public boolean can_change_fitness_percent;
	public Boolean can_show_training;
	public List<SelectedTrainingPlayerData> selected_player_data;

	public boolean training_done;
	public int fitness_percent;
	public TrainingType current_training_type;
	public TrainingType overall_training_type;
	public boolean can_change_training_focus;
	public boolean can_change_players;
	public List<SelectedTrainingPlayerData> selected_training_players_data;
	public TrainableMatchData trainable_match;
	
	/**
	 * fitness_percent starts at -1 when unset; the other fields keep Java defaults.
	 */
	public WeekMatchTrainingData(){
		fitness_percent = -1;
	}
	
}
