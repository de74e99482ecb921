/*
 * Builds chat message rows into the league_messages_list layout of a given view. addMessagesToList
 * renders a batch and shows or hides the empty-chat placeholder. renderMessage inflates one row,
 * either right-aligned or left-aligned, fills it from the message, and either prepends or appends
 * it. Click handlers cast the context to BaseActivity, so the context must be one.
 */
package com.evrira.helpers;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.evrira.BaseActivity;
import com.evrira.R;
import com.evrira.models.LeagueMessage;

import java.util.List;

public class ChatBoxHelper {

    /**
     * Rows are added without clearing the list first.
     */
    public static void addMessagesToList(List<LeagueMessage> messages, View view, Context context, int alliance_id) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With append false, each row goes to index 0, so the batch shows in reverse: messages [A,
        // B, C] appear top to bottom as C, B, A.
        for (LeagueMessage message : messages) {
            renderMessage(view, message, inflater, false, alliance_id, context);
        }
        // The placeholder depends only on this batch, not on rows already in the list.
        if (messages.size() == 0) {
            view.findViewById(R.id.chat_no_messages).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.chat_no_messages).setVisibility(View.GONE);
        }
    }
    
    /**
     * append false inserts the row at the top; append true adds it at the bottom. alliance_id is
     * not read here.
     */
    public static void renderMessage(final View view, final LeagueMessage message, LayoutInflater inflater, Boolean append, int alliance_id, final Context context) {
        LinearLayout root = (LinearLayout)view.findViewById(R.id.league_messages_list);
        LinearLayout item = null;
        // Right-aligned rows show the sender's picture and name only for the
        // "AllianceParticipantSeries" action type; other right-aligned rows show just content and
        // time. chat_box_action_type must be non-null when show_message_right is set.
        if (message.show_message_right) {
            item = (LinearLayout)inflater.inflate(R.layout.league_message_item_right, root, false);
            if (message.chat_box_action_type.equalsIgnoreCase("AllianceParticipantSeries")) {
                item.findViewById(R.id.new_chat_profile).setVisibility(View.VISIBLE);
                item.findViewById(R.id.league_username_wrap).setVisibility(View.VISIBLE);
                // Picasso loads the picture asynchronously, so the row is added before the image
                // arrives.
                Picasso.with(context).load(message.sender.profile_picture_url).into((ImageView) item.findViewById(R.id.new_chat_profile));
                item.findViewById(R.id.new_chat_profile).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) context).gotoTeam(message.sender.team_id);
                    }
                });
                ((TextView)item.findViewById(R.id.league_message_username)).setText(message.sender.user_name);
                ((TextView)item.findViewById(R.id.league_message_username)).setTextColor(Color.parseColor(message.sender.getManagerLevelColor()));
            }
        } else {
            // Left-aligned rows always show the sender's picture and name.
            item = (LinearLayout)inflater.inflate(R.layout.league_message_item_left, root, false);
            Picasso.with(context).load(message.sender.profile_picture_url).into((ImageView) item.findViewById(R.id.new_chat_profile));
            item.findViewById(R.id.new_chat_profile).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) context).gotoTeam(message.sender.team_id);
                }
            });
            ((TextView)item.findViewById(R.id.league_message_username)).setText(message.sender.user_name);
            ((TextView)item.findViewById(R.id.league_message_username)).setTextColor(Color.parseColor(message.sender.getManagerLevelColor()));
        }

        ((TextView)item.findViewById(R.id.league_message_content)).setText(message.getHtmlMessage(context));
        ((TextView)item.findViewById(R.id.league_message_content)).setMovementMethod(LinkMovementMethod.getInstance());

        ((TextView)item.findViewById(R.id.league_message_creation_string)).setText(message.creation_time_string);

        if (!append) {
            // Index 0 puts the row above the existing rows.
            root.addView(item, 0);
        } else {
            root.addView(item);
        }
    }
}
