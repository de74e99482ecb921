/*
 * Text watcher on the message input that keeps tagged-user ranges aligned with the text and drives
 * the @-mention popup. Each edit shifts tags that lie after the change and strips any tag the edit
 * cuts into. It then takes the text after the last '@' before the edit as the search string.
 * Programmatic rewrites raise is_add_tag_phase, so the nested onTextChanged they trigger is not
 * handled as a user edit.
 */
package com.evrira;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evrira.models.TagSuggestion;

class AllianceWarSeriesViewActivity$37 implements TextWatcher {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;
    final /* synthetic */ RelativeLayout tab_view;

    AllianceWarSeriesViewActivity$37(AllianceWarSeriesViewActivity activity, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.tab_view = relativeLayout;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int tag_suggestion_to_delete = -1;
        for (TagSuggestion tagged_user : this.activity.tagged_users) {
            if (!this.activity.is_add_tag_phase) {
                // The edit ends at or before the tag, so the tag moves by the length change; for
                // example, typing 2 characters before a tag at 5..8 moves it to 7..10.
                if (start + before <= tagged_user.start) {
                    tagged_user.start += count - before;
                    tagged_user.end += count - before;
                } else if (start <= tagged_user.end) {
                    // An insertion exactly at the tag's first character only pushes the tag to the
                    // right.
                    if (start == tagged_user.start && before == 0 && count > 0) {
                        tagged_user.start += count - before;
                        tagged_user.end += count - before;
                    } else {
                        tag_suggestion_to_delete = this.activity.tagged_users.indexOf(tagged_user);
                        SpannableString initialString = SpannableString.valueOf(((EditText) this.tab_view.findViewById(R.id.league_message_content)).getText());
                        int plain_start = Math.min(tagged_user.start, start);
                        // Example: a tag at 5..8 with one character deleted at 7 gives plain_start
                        // 5 and plain_end max(8-1+1, 7) = 8, so 5..7 is rewritten as plain text
                        // without its span.
                        int plain_end = Math.max(tagged_user.end + (count - before) + 1, start + count);
                        SpannableString replacementStringFirstHalf = (SpannableString) initialString.subSequence(0, plain_start);
                        SpannableString replacementStringSecondHalf = (SpannableString) initialString.subSequence(plain_end, initialString.length());
                        SpannableString replacementString = SpannableString.valueOf(TextUtils.concat(new CharSequence[]{replacementStringFirstHalf, s.subSequence(plain_start, plain_end).toString(), replacementStringSecondHalf}));
                        this.activity.is_add_tag_phase = true;
                        // Resetting adding_tag_start to -1 makes the nested call skip the
                        // add-phase shift below, so the other tags stay where they are.
                        this.activity.adding_tag_start = -1;
                        this.activity.adding_tag_end = -1;
                        ((EditText) this.tab_view.findViewById(R.id.league_message_content)).setText(replacementString);
                        ((EditText) this.tab_view.findViewById(R.id.league_message_content)).setSelection(start);
                        this.activity.is_add_tag_phase = false;
                    }
                }
            } else if (tagged_user.start > this.activity.adding_tag_start && this.activity.adding_tag_start != -1) {
                // Shifts later tags while $47 swaps '@' plus tag_string for the username and a
                // space: the shift is (username length + 1) minus (tag_string length + 1). For
                // example, '@jo' becoming 'john ' moves later tags by 2.
                tagged_user.start += (-(this.activity.tag_string.length() + 1)) + this.activity.adding_tag_end - this.activity.adding_tag_start + 2;
                tagged_user.end = tagged_user.start + tagged_user.toString().length() - 1;
            }
        }
        if (tag_suggestion_to_delete != -1) {
            this.activity.tagged_users.remove(tag_suggestion_to_delete);
        }
        String substring = s.subSequence(0, start).toString();
        // 64 is '@', and only text before the edit point is searched. For example, typing 'o' at 5
        // in 'hi @jo' gives last_index 3 and tag_string 'jo'.
        this.activity.last_index = substring.lastIndexOf(64);
        if (this.activity.last_index != -1) {
            if (count == 0 && before > 0) {
                if (start == this.activity.last_index + 1) {
                    this.activity.tag_string = "";
                } else {
                    this.activity.tag_string = s.subSequence(this.activity.last_index + 1, start).toString();
                }
            } else if (count <= 0 || before != 0) {
                this.activity.tag_string = s.subSequence(this.activity.last_index + 1, start + count).toString();
            } else {
                this.activity.tag_string = s.subSequence(this.activity.last_index + 1, start + count).toString();
            }
            this.activity.renderPopupList(this.tab_view);
            return;
        }
        this.activity.dismissTagSuggestionBox();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
