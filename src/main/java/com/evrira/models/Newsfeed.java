/*
 * One newsfeed entry with its author, like count and a linked item. getIntent maps the item's type
 * to a screen to open and passes the item id along.
 */
package com.evrira.models;

import android.content.Context;
import android.content.Intent;

import com.evrira.BaseActivity;
import com.evrira.ForumViewActivity;
import com.evrira.InvitationPageActivity;
import com.evrira.LeagueViewActivity;
import com.evrira.MatchViewActivity;
import com.evrira.PlayerViewActivity;
import com.evrira.TeamViewActivity;

public class Newsfeed {
    public String url;
    public String id;
    public String content;
    public String time;
    public int likes_count;
    public String action_item;
    public int action_id;
    public boolean already_liked;
    public User user;

    public Intent getIntent(Context context)
    {
        Intent intent = null;
        // action_item must be non-null. Any unknown type falls back to the team view, so an intent
        // is always returned.
        if(action_item.equals("Team"))
        {
            intent = new Intent(context, TeamViewActivity.class);
        }
        else
        if(action_item.equals("Player"))
        {
            intent = new Intent(context, PlayerViewActivity.class);
        }
        else
        if(action_item.equals("Match"))
        {
            intent = new Intent(context, MatchViewActivity.class);  
        }
        else
        if(action_item.equals("Forum"))
        {
            intent = new Intent(context, ForumViewActivity.class);
        }
        else
        if(action_item.equals("League"))
        {
            intent = new Intent(context, LeagueViewActivity.class);
        }
        else
        if(action_item.equals("InvitationPageRedirect"))
        {
            intent = new Intent(context, InvitationPageActivity.class);
            // The invitation page receives a referral tag, and the same tag is logged on the
            // server. The cast requires the context to be a BaseActivity, or a ClassCastException
            // is thrown.
            intent.putExtra("referral", "INVITATION_PAGE_NEWSFEED");
            ((BaseActivity)context).logEventOnServer("INVITATION_PAGE_NEWSFEED");
        }
        else
        {
            intent = new Intent(context, TeamViewActivity.class);
        }
        
        // An action_id of 0 adds no id extra, so the opened screen receives no id.
        if(intent != null && action_id != 0)
        {
            intent.putExtra("id", action_id);
        }
        return intent;
    }
}
