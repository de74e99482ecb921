/*
 * Handles a pick from the tag suggestion list by splicing the chosen suggestion into the message
 * field and recording it as a tagged user. It reads the typed fragment's position and text from
 * the activity's last_index and tag_string, writes the new tag bounds into adding_tag_start and
 * adding_tag_end, and appends a TagSuggestion to tagged_users before closing the suggestion box.
 */
package com.evrira;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evrira.models.TagSuggestion;

class LeagueViewActivity$64 implements android.widget.AdapterView.OnItemClickListener
{
    final LeagueViewActivity activity;
    final RelativeLayout tabView;

    LeagueViewActivity$64(LeagueViewActivity leagueviewactivity, RelativeLayout relativelayout)
    {
        activity = leagueviewactivity;
        tabView = relativelayout;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        SpannableString spannablestring = SpannableString.valueOf(((EditText)tabView.findViewById(R.id.league_message_content)).getText());
        SpannableString spannablestring1 = (SpannableString)spannablestring.subSequence(0, activity.last_index);
        // Skips tag_string plus one more character after last_index; e.g. last_index 4 and
        // tag_string "jo" keep the text from index 7 on.
        SpannableString spannablestring2 = (SpannableString)spannablestring.subSequence(activity.last_index + activity.tag_string.length() + 1, spannablestring.length());
        // Replace the typed tag fragment with the chosen suggestion and highlight it
        spannablestring = SpannableString.valueOf(TextUtils.concat(new CharSequence[] {
            spannablestring1, activity.suggestions.get(i).toString(), " ", spannablestring2
        }));
        BackgroundColorSpan backgroundcolorspan = new BackgroundColorSpan(0xbfdddddd);
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of the highlighted
        // name does not grow the span.
        spannablestring.setSpan(backgroundcolorspan, spannablestring1.length(), spannablestring1.length() + activity.suggestions.get(i).toString().length(), 33);
        activity.adding_tag_start = activity.last_index;
        // End is inclusive and measured with username, not the displayed toString text; e.g. start
        // 4 and a 5-letter username give end 8, and the cursor lands at 10.
        activity.adding_tag_end = (activity.last_index + activity.suggestions.get(i).username.length()) - 1;
        // The flag is true only while setText and setSelection run below.
        activity.is_add_tag_phase = true;
        ((EditText)tabView.findViewById(R.id.league_message_content)).setText(spannablestring);
        ((EditText)tabView.findViewById(R.id.league_message_content)).setSelection(activity.adding_tag_end + 2);
        activity.is_add_tag_phase = false;
        // A new TagSuggestion carries this tag's own start and end.
        TagSuggestion tagsuggestion = new TagSuggestion();
        tagsuggestion.id = activity.suggestions.get(i).id;
        tagsuggestion.username = activity.suggestions.get(i).username;
        tagsuggestion.profile_pic_url = activity.suggestions.get(i).profile_pic_url;
        tagsuggestion.start = activity.adding_tag_start;
        tagsuggestion.end = activity.adding_tag_end;
        activity.tagged_users.add(tagsuggestion);
        activity.dismissTagSuggestionBox();
    }
}
