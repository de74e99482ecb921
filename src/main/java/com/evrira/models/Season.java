/*
 * A season's id and name; toString returns the name so lists show it.
 */
package com.evrira.models;

public class Season {
	public int id;
	public String name;
	
	@Override
	public String toString(){
		return this.name;
	}
}
