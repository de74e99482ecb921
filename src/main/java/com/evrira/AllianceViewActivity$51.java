/*
 * Text watcher for the chat input that keeps the activity's tagged_users offsets in step with each
 * edit and tracks the partial name after the last '@'. A tag lying after the edit shifts by the
 * edit's length change. A tag the edit overlaps is dropped and its text is rewritten as plain
 * text. The text after '@' then drives the suggestion popup, or the popup is dismissed.
 */
package com.evrira;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evrira.models.TagSuggestion;

class AllianceViewActivity$51 implements TextWatcher {
	final RelativeLayout tab_view;
	final AllianceViewActivity activity;

	AllianceViewActivity$51(
		AllianceViewActivity alliance_view_activity,
		RelativeLayout relative_layout
	) {
		activity = alliance_view_activity;
		tab_view = relative_layout;
	}

	public void afterTextChanged(Editable editable) {
	}
	
	public void beforeTextChanged(CharSequence charsequence, int start, int before, int after) {
	}
	
	public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
		// Only one index is kept, and removal waits until after the loop because removing inside
		// the for-each would disturb the iteration.
		int remove_index = -1;
		String text_before_cursor;
		for (TagSuggestion tag_suggestion : activity.tagged_users) {
			if (!activity.is_add_tag_phase) {
				if (start + before <= tag_suggestion.start) {
					// An edit ending at or before the tag moves it by count - before; inserting 3
					// characters at 4 moves a tag at 10..15 to 13..18.
					tag_suggestion.start = tag_suggestion.start + ((count - before));
					tag_suggestion.end = tag_suggestion.end + ((count - before));
				} else if (start <= tag_suggestion.end) {
					if (start == tag_suggestion.start && before == 0 && count > 0) {
						tag_suggestion.start =tag_suggestion.start + ((count - before));
						tag_suggestion.end = tag_suggestion.end + ((count - before));
					} else {
						// The edit touched a tag: drop it and restore the tag text as plain text
						remove_index = activity.tagged_users.indexOf(tag_suggestion);
						
						SpannableString spannablestring = SpannableString.valueOf(
							((EditText) tab_view.findViewById(R.id.league_message_content)).getText());
						// The rebuilt span runs from the earlier of the tag start and the edit
						// start to past the later of the shifted tag end and the inserted text.
						// With a tag at 5..9 and one character deleted at 7, the span is 5..9
						// (exclusive end).
						int plain_start = Math.min(tag_suggestion.start, start);
						int plain_end = Math.max(tag_suggestion.end + ((count - before)) + 1, start + count);
						SpannableString spannablestring1 = (SpannableString) spannablestring.subSequence(
							0,
							plain_start);
						SpannableString spannablestring2 = (SpannableString) spannablestring
						.subSequence(
							plain_end,
							spannablestring.length());
						SpannableString spannablestring3 = SpannableString.valueOf(
							TextUtils.concat(new CharSequence[] {
								spannablestring1,
								charsequence.subSequence(plain_start, plain_end).toString(),
								spannablestring2 }));
						// The flag and the -1 markers make the nested onTextChanged fired by
						// setText skip all tag shifting, because the else-if branch needs
						// adding_tag_start != -1.
						activity.is_add_tag_phase = true;
						activity.adding_tag_start = -1;
						activity.adding_tag_end = -1;
						((EditText) tab_view.findViewById(R.id.league_message_content)).setText(spannablestring3);
						((EditText) tab_view.findViewById(R.id.league_message_content)).setSelection(start);
						activity.is_add_tag_phase = false;
					}
				}
			} else if (tag_suggestion.start > activity.adding_tag_start && activity.adding_tag_start != -1) {
				// Moves tags after the insertion point by the size change of the inserted tag.
				// With adding_tag_start 4, adding_tag_end 11 and tag_string "jo", the shift is 11
				// - 4 + 2 - 3 = 6; end then points at the tag text's last character.
				int length_diff = -(activity.tag_string.length() + 1) + activity.adding_tag_end - activity.adding_tag_start + 2;
				tag_suggestion.start = tag_suggestion.start + length_diff;
				tag_suggestion.end = tag_suggestion.start+ tag_suggestion.toString()
				.length() - 1;
			}
		}
		
		if (remove_index != -1) {
			activity.tagged_users.remove(remove_index);
		}
		
		text_before_cursor = charsequence.subSequence(0, start).toString();
		// Searches only the text before the edit, so the '@' must precede the change to count as
		// an open tag.
		activity.last_index =  text_before_cursor.lastIndexOf('@');
		if (activity.last_index != -1) {
			// On a deletion, the partial name ends at the cursor and is empty when the '@' sits
			// just before it. On insertion or replacement, it runs through the new characters;
			// typing 'e' at 6 in "hi @jo" gives "joe".
			if (count == 0 && before > 0) {
				if (start == activity.last_index + 1) {
					activity.tag_string = "";
				} else {
					activity.tag_string = charsequence
					.subSequence(activity.last_index + 1, start).toString();
				}
			} else if (count > 0 && before == 0) {
				activity.tag_string = charsequence.subSequence(
					activity.last_index + 1,
					start + count).toString();
			} else {
				activity.tag_string = charsequence.subSequence(
					activity.last_index + 1,
					start + count).toString();
			}
			
			activity.renderPopupList(tab_view);
		} else {
			activity.dismissTagSuggestionBox();
		}
	}
}
