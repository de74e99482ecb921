/*
 * Text watcher that keeps tagged-user positions in step with edits to the message text and drives
 * the tag popup. Each TagSuggestion holds an inclusive start..end range. Edits before a tag shift
 * it, and edits inside a tag turn it back into plain text. The text between the last '@' before
 * the cursor and the edit end becomes tag_string.
 */
package com.evrira;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evrira.models.TagSuggestion;

final class LeagueViewActivity$24
    implements TextWatcher
{

    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence charsequence, int start, int before, int count)
    {
        // Only one index is kept. Removal waits until after the loop, because removing from
        // tagged_users while iterating it would throw ConcurrentModificationException.
        int removeIndex = -1;
        // Shift or break up existing tags that are affected by the edit
        for(TagSuggestion tagsuggestion : activity.tagged_users)
        {
            if(!activity.is_add_tag_phase)
            {
                // For an edit before the tag, both ends shift by count - before; inserting 3
                // characters at 4 moves a tag at 10..15 to 13..18. Edits after the tag's end leave
                // it alone.
                if(start < tagsuggestion.start)
                {
                    tagsuggestion.start = tagsuggestion.start + (count - before);
                    tagsuggestion.end = tagsuggestion.end + (count - before);
                    continue;
                }
                if(start <= tagsuggestion.end)
                {
                    // A pure insertion exactly at the tag's first character pushes the tag right
                    // instead of breaking it.
                    if(start == tagsuggestion.start && before == 0 && count > 0)
                    {
                        tagsuggestion.start = tagsuggestion.start + (count - before);
                        tagsuggestion.end = tagsuggestion.end + (count - before);
                        continue;
                    }
                    removeIndex = activity.tagged_users.indexOf(tagsuggestion);
                    // The text is rebuilt with the part before the tag keeping its spans, the
                    // tag's characters copied as a plain String, and the rest from end + delta + 1
                    // on.
                    SpannableString spannablestring = SpannableString.valueOf(((EditText)tab_view.findViewById(R.id.league_message_content)).getText());
                    SpannableString spannablestring1 = (SpannableString)spannablestring.subSequence(0, tagsuggestion.start);
                    SpannableString spannablestring2 = (SpannableString)spannablestring.subSequence(1 + (tagsuggestion.end + (count - before)), spannablestring.length());
                    SpannableString spannablestring3 = SpannableString.valueOf(TextUtils.concat(new CharSequence[] {
                        spannablestring1, charsequence.subSequence(tagsuggestion.start, 1 + (tagsuggestion.end + (count - before))).toString(), spannablestring2
                    }));
                    // setText calls this watcher again. With is_add_tag_phase true and
                    // adding_tag_start at -1, that nested call leaves every tag untouched.
                    activity.is_add_tag_phase = true;
                    activity.adding_tag_start = -1;
                    activity.adding_tag_end = -1;
                    ((EditText)tab_view.findViewById(R.id.league_message_content)).setText(spannablestring3);
                    ((EditText)tab_view.findViewById(R.id.league_message_content)).setSelection(start);
                    activity.is_add_tag_phase = false;
                }
            } else
            if(tagsuggestion.start > activity.adding_tag_start && activity.adding_tag_start != -1)
            {
                // Tags after the inserted one move by (adding_tag_end - adding_tag_start + 2) - (1
                // + tag_string length). For query "jo" and a new tag at 20..27, that is 6, so a
                // tag at 40 moves to 46.
                tagsuggestion.start = tagsuggestion.start + (-(1 + activity.tag_string.length()) + activity.adding_tag_end - activity.adding_tag_start + 2);
                tagsuggestion.end = tagsuggestion.start + tagsuggestion.toString().length() - 1;
            }
        }
        if(removeIndex != -1)
            activity.tagged_users.remove(removeIndex);
        String s = charsequence.subSequence(0, start).toString();
        // Only text before the edit start is searched. For "hi @ma" with 'r' typed at 6,
        // last_index is 3 and tag_string becomes "mar".
        activity.last_index = s.lastIndexOf('@');
        if(activity.last_index != -1)
        {
            // A pure deletion ends the query at start, and deleting back to just after the '@'
            // leaves it empty. Other edits end it at start + count.
            if(count == 0 && before > 0)
            {
                if(start == 1 + activity.last_index)
                    activity.tag_string = "";
                else
                    activity.tag_string = charsequence.subSequence(1 + activity.last_index, start).toString();
            } else
            if(count > 0 && before == 0)
                activity.tag_string = charsequence.subSequence(1 + activity.last_index, start + count).toString();
            else
                activity.tag_string = charsequence.subSequence(1 + activity.last_index, start + count).toString();
            activity.renderPopupList(tab_view);
            return;
        } else
        {
            activity.dismissTagSuggestionBox();
            return;
        }
    }

    public void afterTextChanged(Editable editable)
    {
    }

    LeagueViewActivity$24(LeagueViewActivity leagueviewactivity, RelativeLayout relativelayout)
    {
        super();
        activity = leagueviewactivity;
        tab_view = relativelayout;
    }

    final LeagueViewActivity activity;
    final RelativeLayout tab_view;
}
