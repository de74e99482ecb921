/*
 * Handles a tap on a tag suggestion. It replaces the partly typed tag in the message box with the
 * chosen suggestion, highlights it, and moves the cursor past it. It then records the tag's span
 * in tagged_users. The text being replaced is located using last_index and tag_string, both set
 * elsewhere in the activity.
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

class MatchViewActivity$57 implements AdapterView.OnItemClickListener {
    final MatchViewActivity activity;
    final RelativeLayout tabView;

    MatchViewActivity$57( MatchViewActivity activity, RelativeLayout relativeLayout ) {
        this.activity = activity;
        this.tabView = relativeLayout;
    }

    @Override
    public void onItemClick( AdapterView<?> adapterView, View view, int position, long id ) {
        SpannableString span = SpannableString
                .valueOf( ( ( EditText ) this.tabView
                        .findViewById( R.id.league_message_content ) ).getText() );
        // Keeps the text before the tag; last_index must lie within the text, or subSequence
        // throws.
        SpannableString left = ( SpannableString ) span.subSequence( 0, this.activity.last_index );
        // Drops the typed tag plus one extra character at last_index. Example: last_index 6 and
        // tag_string "jo" drop characters 6 to 8, keeping the rest from 9.
        SpannableString right = ( SpannableString ) span
                .subSequence( this.activity.last_index + this.activity.tag_string.length() + 1,
                        span.length() );
        SpannableString new_span = SpannableString
                .valueOf( TextUtils.concat( left,
                        this.activity.suggestions.get( position ).toString(), " ", right ) );
        // The highlight covers exactly the inserted suggestion text, starting where the kept left
        // part ends.
        new_span.setSpan( new BackgroundColorSpan( -1075978787 ), left.length(),
                left.length() + this.activity.suggestions.get( position ).toString().length(), 33 );
        this.activity.adding_tag_start = this.activity.last_index;
        // end is inclusive. With last_index 6 and username "joe", end is 8. When the suggestion
        // text matches the username, the cursor at end + 2 = 10 sits just after the added space.
        this.activity.adding_tag_end = this.activity.last_index
                + this.activity.suggestions.get( position ).username.length() - 1;
        // is_add_tag_phase is raised only while setText and setSelection run, then cleared. Any
        // code reading it during this edit can tell it apart from typing.
        this.activity.is_add_tag_phase = true;
        ( ( EditText ) this.tabView.findViewById( R.id.league_message_content ) )
                .setText( new_span );
        ( ( EditText ) this.tabView.findViewById( R.id.league_message_content ) )
                .setSelection( this.activity.adding_tag_end + 2 );
        this.activity.is_add_tag_phase = false;
        // A new TagSuggestion is stored carrying the computed start and end, instead of the list
        // item itself.
        TagSuggestion tag_suggestion = new TagSuggestion();
        tag_suggestion.id = this.activity.suggestions.get( position ).id;
        tag_suggestion.username = this.activity.suggestions.get( position ).username;
        tag_suggestion.profile_pic_url = this.activity.suggestions.get( position ).profile_pic_url;
        tag_suggestion.start = this.activity.adding_tag_start;
        tag_suggestion.end = this.activity.adding_tag_end;
        this.activity.tagged_users.add( tag_suggestion );
        this.activity.dismissTagSuggestionBox();
    }
}
