package com.evrira.models;

import android.graphics.drawable.Drawable;

public class ShareOption {

	public String type;
	/** The type, as the id of an action option or the network of a share option. */
	public String id, network;
	public String label;
	public Drawable icon;
	
	/**
	 * Stores the given type, label and icon as passed, without checks.
	 */
	public ShareOption(String _type, String _label, Drawable _icon){
		type = _type;
		id = _type;
		network = _type;
		label = _label;
		icon = _icon;
	}
	
}
