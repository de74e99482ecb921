/*
 * Sends a chat box subscription toggle through the application's API service, after a Yes/No
 * dialog if the caller asks for one. Each reply goes first to the hosting BaseActivity's
 * processServerResponse. A SUCCESS reply that carries a message shows that message as a short
 * toast, and a failed request shows a generic long toast.
 */
package com.evrira.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evrira.BaseActivity;
import com.evrira.EvriraApplication;
import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The user's own actions on things of the game that can be followed.
 */
public class UserHelper {

    private final Activity activity;
    private final EvriraApplication application;

    public UserHelper(Activity activity, EvriraApplication application) {
        this.activity = activity;
        this.application = application;
    }

    /**
     * Follows or unfollows the chat box of an entity (e.g. "Alliance War Series"). With mode
     * "dialog" the user confirms first; any other mode changes it at once.
     */
    public void followEntityDialog(String entity_name, final int chat_box_id, String mode, Activity context) {
        // Putting the literal first also handles a null mode, which toggles at once.
        if ("dialog".equals(mode)) {
            // The dialog is built on the context argument, while the toasts and response handling
            // use the activity given to the constructor.
            new AlertDialog.Builder(context).setTitle(entity_name)
                    .setMessage("Do you want to change your subscription to the " + entity_name + " chat?")
                    .setNegativeButton("No", null)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            toggleSubscription(chat_box_id);
                        }
                    }).create().show();
        } else {
            toggleSubscription(chat_box_id);
        }
    }

    /**
     * Only the chat box id is sent; the request carries no target state, so the result depends on
     * the state the server holds.
     */
    private void toggleSubscription(int chat_box_id) {
        application.getApiService().toggleChatboxSubscription(chat_box_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                ((BaseActivity) activity).processServerResponse(json, true, null);
                // The toast is shown only when the status is SUCCESS and the reply has a message
                // field.
                if (json.get("status").getAsString().equals("SUCCESS") && json.get("message") != null)
                    Toast.makeText(activity.getApplicationContext(), json.get("message").getAsString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
