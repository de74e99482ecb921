/*
 * Stores a sub-level number for each skill, plus experience, form and fitness, and maps a
 * sub-level to a drawable resource.
 */
package com.evrira.models;

import com.evrira.R;

public class PlayerSubSkills {

	/**
	 * Every field defaults to -1, which getSubLevelResource maps to the locked drawable.
	 */
	public int fielding = -1, wicket_keeping = -1;
	public int batting_seam = -1, batting_spin = -1;
	public int bowling_main = -1, bowling_variation = -1;
	public int experience = -1;
	public int form = -1;
	public int fitness = -1;
	
	public static int getSubLevelResource(int subLevel){
		int resource = 0;
		// -1 gives the locked drawable, and 1 to 3 give level_2 to level_4. 0 or any other value
		// returns 0, meaning no drawable.
		if(subLevel == -1){
			resource = R.drawable.locked;
		}
		else{
			switch(subLevel){
				case 0:
					break;
					
				case 1:
					resource = R.drawable.level_2;
					break;

				case 2:
					resource = R.drawable.level_3;
					break;
					
				case 3:
					resource = R.drawable.level_4;
					break;
				
			}
		}
		return resource;
	}
}
