/*
 * Two texts shown around a practice session: a completion message and advice on changing players.
 */
package com.evrira.models;

public class PracticeSessionMessages {
	public String session_completion_message;
	public String change_player_advice;
}
