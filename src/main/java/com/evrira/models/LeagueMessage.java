/*
 * Holds one league chat message and renders it as styled, clickable text. getHtmlMessage collapses
 * spaces, renders the HTML, then rewrites each team token to its name and attaches a span that
 * opens TeamViewActivity for that id. A failure in the token pass falls back to the rendered HTML
 * without links.
 */
package com.evrira.models;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evrira.TeamViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LeagueMessage {
    public String subscriber_id;
    public int id;
    public int league_id;
    public User sender;
    public boolean show_message_right;
    public String creation_time_string;
    public String message;
    public String chat_box_action_type = "";
    public int created_at;

    public SpannableString getHtmlMessage(final Context context){
         // message must be non-null: this line runs outside the try, so a null message throws to
         // the caller.
         String rawMessage =  this.message.trim().replaceAll(" +", " ");
         SpannableString returnString = new SpannableString(Html.fromHtml(rawMessage));
         try{
            List<ClickableSpan> clickableSpans = new ArrayList<>();
            List<Integer> startIndices = new ArrayList<>();
            List<Integer> endIndices   = new ArrayList<>();

            // Team links are written as [teamId:teamName]
            String regex = "\\[(.*?)\\]"; Pattern pattern = Pattern.compile(regex);
            // Tokens are located in the rendered text, so the offsets match the displayed characters.
            // The matcher keeps scanning the original rendered text even though it is rewritten
            // inside the loop.
            SpannableStringBuilder rendered = new SpannableStringBuilder(Html.fromHtml(rawMessage));
            Matcher match = pattern.matcher(rendered.toString());
            while(match.find()) {
                // Tokens that do not split into exactly two parts, such as [a:b:c], are left in
                // the text as is.
                String[] matchParts = match.group(1).split(":");
                if(matchParts.length == 2){
                    String id  = matchParts[0];
                    String value = matchParts[1];
                    // indexOf runs on the already rewritten text, so earlier replacements are
                    // accounted for: in "Well played [12:Lions] vs [7:Tigers]" the first token
                    // becomes Lions at 12 to 17, then the second is found at 21 and spans 21 to
                    // 27.
                    int startIndex = rendered.toString().indexOf("["+match.group(1)+"]");
                    String fullNameString = "[" + match.group(1) + "]";
                    // The token is replaced in place, keeping the formatting spans around it.
                    rendered.replace(startIndex, startIndex + fullNameString.length(), value);
                    startIndices.add(startIndex);
                    endIndices.add(startIndex + value.length());

                    final Intent clickIntent = new Intent(context, TeamViewActivity.class);
                    // A non-numeric id throws here; the outer catch then drops every link and
                    // returns the plain rendered text.
                    clickIntent.putExtra("id",Integer.parseInt(id));
                    ClickableSpan newSpan = new ClickableSpan(){
                        public void onClick(View view) { context.startActivity(clickIntent); }
                    };
                    clickableSpans.add(newSpan);
                }
            }
            returnString = new SpannableString(rendered);
            try{
                for(int ind = 0;ind< clickableSpans.size();ind++){
                    // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but
                    // not at its end. If one span fails, those set before it stay.
                    returnString.setSpan(clickableSpans.get(ind),startIndices.get(ind),endIndices.get(ind),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            }catch(Exception ex){}
        }catch(Exception ex){
        }
        return returnString;
    }

}
