package com.evrira;

import android.content.DialogInterface;

/**
 * What a message dialog shows: an image, the message, the text of its button and what the button
 * does (nothing but closing when no listener is given).
 */
public class DialogOptions {
    public int image_resource_id;
    public CharSequence message;
    public String button_text;
    public DialogInterface.OnClickListener button_listener;

    public DialogOptions(int image_resource_id, CharSequence message, String button_text, DialogInterface.OnClickListener button_listener) {
        this.image_resource_id = image_resource_id;
        this.message = message;
        this.button_text = button_text;
        this.button_listener = button_listener;
    }

    public DialogOptions(int image_resource_id, CharSequence message, String button_text) {
        this(image_resource_id, message, button_text, null);
    }
}
