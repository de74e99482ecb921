package com.evrira.models;

import android.graphics.drawable.Drawable;

public class ShareOption {

	public String type;
	public String label;
	public Drawable icon;
	
	/**
	 * Stores the given type, label and icon as passed, without checks.
	 */
	public ShareOption(String _type, String _label, Drawable _icon){
		type = _type;
		label = _label;
		icon = _icon;
	}
	
}
