/*
 * A training type with player limits and allowed state; toString gives the name.
 */
package com.evrira.models;

public class TrainingType {
	public int min_players_allowed = 0;
	public int id;
	public String name;
	public boolean is_allowed;
	public String not_allowed_string = "";
	public int max_players_allowed = 0;
	
	public String toString(){
        return name;
   }
}
