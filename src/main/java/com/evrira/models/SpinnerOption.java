/*
 * Pairs a shown label with a stored value, and looks options up by that value.
 */
package com.evrira.models;

import java.util.List;

public class SpinnerOption {
	
	public String label;
	public String value;
	
	public String toString(){
		return label;
	}
	
	/**
	 * Scans every option without stopping, so duplicate values return the last match; a null
	 * search value or no match gives null.
	 */
	public static SpinnerOption searchSpinnerOptionByValue(List<SpinnerOption> options, String search_value){
		SpinnerOption selected_option = null;
		for(SpinnerOption option : options){
			if(search_value != null){
				if(option.value.equals(search_value)){
					selected_option = option;
				}
			}
		}
		return selected_option;
	}
	
}
