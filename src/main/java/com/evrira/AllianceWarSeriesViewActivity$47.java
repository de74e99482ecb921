/*
 * Suggestion-list click handler that completes an @-mention. It replaces '@' plus the typed
 * tag_string with the chosen suggestion and a space, and highlights the inserted name with a
 * background span. It then moves the cursor past the name, records the new tag's range in
 * tagged_users, and closes the popup. is_add_tag_phase is raised around setText, so the text
 * watcher shifts existing tags by the length change instead of treating the rewrite as a user
 * edit.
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

class AllianceWarSeriesViewActivity$47 implements AdapterView.OnItemClickListener {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;
    final /* synthetic */ RelativeLayout tab_view;

    AllianceWarSeriesViewActivity$47(AllianceWarSeriesViewActivity activity, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.tab_view = relativeLayout;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        SpannableString initialString = SpannableString.valueOf(((EditText) this.tab_view.findViewById(R.id.league_message_content)).getText());
        SpannableString replacementStringFirstHalf = (SpannableString) initialString.subSequence(0, this.activity.last_index);
        // Skips '@' and tag_string; for example, last_index 3 with tag_string 'jo' resumes at
        // offset 6.
        SpannableString replacementStringSecondHalf = (SpannableString) initialString.subSequence((this.activity.last_index + this.activity.tag_string.length()) + 1, initialString.length());
        SpannableString replacementString = SpannableString.valueOf(TextUtils.concat(new CharSequence[]{replacementStringFirstHalf, this.activity.suggestions.get(i).toString(), " ", replacementStringSecondHalf}));
        replacementString.setSpan(new BackgroundColorSpan(-1075978787), replacementStringFirstHalf.length(), replacementStringFirstHalf.length() + this.activity.suggestions.get(i).toString().length(), 33);
        this.activity.adding_tag_start = this.activity.last_index;
        // For username 'john' at 3 the end is 6, so when toString gives the username, the cursor
        // at end + 2 = 8 lands just after the added space.
        this.activity.adding_tag_end = (this.activity.last_index + this.activity.suggestions.get(i).username.length()) - 1;
        this.activity.is_add_tag_phase = true;
        ((EditText) this.tab_view.findViewById(R.id.league_message_content)).setText(replacementString);
        ((EditText) this.tab_view.findViewById(R.id.league_message_content)).setSelection(this.activity.adding_tag_end + 2);
        this.activity.is_add_tag_phase = false;
        // The tag is added only after setText, so the watcher's add-phase shift does not move this
        // tag itself.
        TagSuggestion tagged_user = new TagSuggestion();
        tagged_user.id = this.activity.suggestions.get(i).id;
        tagged_user.username = this.activity.suggestions.get(i).username;
        tagged_user.profile_pic_url = this.activity.suggestions.get(i).profile_pic_url;
        tagged_user.start = this.activity.adding_tag_start;
        tagged_user.end = this.activity.adding_tag_end;
        this.activity.tagged_users.add(tagged_user);
        this.activity.dismissTagSuggestionBox();
    }
}
