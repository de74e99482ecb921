/*
 * Keeps the offsets of tagged users in step with edits to the social tab message box and drives
 * the tag suggestion popup. onTextChanged first shifts or drops entries in tagged_users, then
 * takes the text after the last '@' before the edit as tag_string. It renders the popup, or
 * dismisses it when no '@' precedes the edit.
 */
package com.evrira;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evrira.models.TagSuggestion;

import java.util.Iterator;

class MatchViewActivity$27 implements TextWatcher {
	final MatchViewActivity activity;

	MatchViewActivity$27( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged( CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged( CharSequence s,  int start,  int before,  int count) {
		int removal_index = -1;
		Iterator<TagSuggestion> iterator = this.activity.tagged_users.iterator();

		// Shift tags after the edit, or drop a tag whose text was edited
		while(iterator.hasNext()) {
			TagSuggestion tagged_user = iterator.next();
			if (!this.activity.is_add_tag_phase) {
				// Edit ends at or before the tag: shift the tag by the net length change, e.g.
				// inserting 3 characters at 2 moves a tag at 10..15 to 13..18.
				if (start + before <= tagged_user.start) {
					tagged_user.start += count - before;
					tagged_user.end += count - before;
				} else if (start <= tagged_user.end) {
					// A plain insertion exactly at the tag's start just pushes the tag right; any
					// other edit touching the tag removes it.
					if (start == tagged_user.start && before == 0 && count > 0) {
						tagged_user.start += count - before;
						tagged_user.end += count - before;
					} else {
						removal_index = this.activity.tagged_users.indexOf(tagged_user);
						SpannableString oldText = SpannableString.valueOf(((EditText)this.activity.tab_social_view.findViewById( R.id.league_message_content)).getText());
						int plain_start = Math.min(tagged_user.start, start);
						int plain_end = Math.max(tagged_user.end + count - before + 1, start + count);
						SpannableString first = (SpannableString)oldText.subSequence(0, plain_start);
						SpannableString last = (SpannableString)oldText.subSequence(plain_end, oldText.length());
						SpannableString stringAfterEditing = SpannableString.valueOf(TextUtils.concat(new CharSequence[]{first, s.subSequence(plain_start, plain_end).toString(), last}));
						// The rebuilt text drops spans from plain_start to plain_end; holding
						// is_add_tag_phase true with adding_tag_start -1 during setText means the
						// nested onTextChanged shifts no tags.
						this.activity.is_add_tag_phase = true;
						this.activity.adding_tag_start = -1;
						this.activity.adding_tag_end = -1;
						((EditText)this.activity.tab_social_view.findViewById( R.id.league_message_content)).setText(stringAfterEditing );
						((EditText)this.activity.tab_social_view.findViewById( R.id.league_message_content)).setSelection(start + count);
						this.activity.is_add_tag_phase = false;
					}
				}
			} else if (tagged_user.start > this.activity.adding_tag_start && this.activity.adding_tag_start != -1) {
				// Shift after the typed tag is replaced, e.g. tag_string "jo", adding_tag_start 5
				// and adding_tag_end 12 give 12 - 5 + 2 - 3 = 6; end is then reset to the tag's
				// last character.
				tagged_user.start += -(this.activity.tag_string.length() + 1) + this.activity.adding_tag_end - this.activity.adding_tag_start + 2;
				tagged_user.end = tagged_user.start + tagged_user.toString().length() - 1;
			}
		}

		// Only the last matched index is kept, and removal waits until the loop ends so the list
		// is not changed under its iterator.
		if (removal_index != -1) {
			this.activity.tagged_users.remove(removal_index);
		}

		// Text typed after the last '@' is the tag being searched for
		String found_text = s.subSequence(0, start).toString();
		this.activity.last_index = found_text.lastIndexOf(64);
		if (this.activity.last_index != -1) {
			if (count == 0 && before > 0) {
				if (start == this.activity.last_index + 1) {
					this.activity.tag_string = "";
				} else {
					this.activity.tag_string = s.subSequence(this.activity.last_index + 1, start).toString();
				}
			} else if (count > 0 && before == 0) {
				// Example: typing 'e' at 6 in "hi @jo" gives last_index 3 and tag_string "joe".
				this.activity.tag_string = s.subSequence(this.activity.last_index + 1, start + count).toString();
			} else {
				this.activity.tag_string = s.subSequence(this.activity.last_index + 1, start + count).toString();
			}

			this.activity.renderPopupList((RelativeLayout)this.activity.tab_social_view);
		} else {
			this.activity.dismissTagSuggestionBox();
		}

	}

	@Override
	public void afterTextChanged( Editable s) {
	}
}
