/*
 * A store dialog entry pairing text with an int icon id, shown through toString; a null icon fails
 * when unboxed.
 */
package com.evrira.models;

public class StoreDialogItem {
	public final String text;
	public final int icon;
	public StoreDialogItem(String text, Integer icon) {
		this.text = text;
		this.icon = icon;
	}
	@Override
	public String toString() {
		return text;
	}
}
