package com.evrira;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evrira.models.TagSuggestion;

/**
 * Handles a pick from the tag suggestion list for the league message box. It cuts the partly typed
 * tag out of the message and puts the chosen suggestion's text there, followed by a space, with a
 * highlight. It moves the cursor past the inserted text. It then records the tag's user and
 * character range in the activity's tagged_users before closing the box.
 */
class AllianceViewActivity$69 implements AdapterView.OnItemClickListener {
    final AllianceViewActivity activity;
    final RelativeLayout tabView;
    
    AllianceViewActivity$69(final AllianceViewActivity activity, final RelativeLayout tabView) {
        this.activity = activity;
        this.tabView = tabView;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        final SpannableString stringSpannable = SpannableString.valueOf(((EditText) this.tabView.findViewById(R.id.league_message_content)).getText());
        // The prefix ends at last_index, where the typed tag begins.
        final SpannableString stringSpannable2 = (SpannableString)stringSpannable.subSequence(0, this.activity.last_index);
        // The suffix skips the typed tag_string plus one more character at last_index. Example:
        // "hi Xjo there" with last_index 3 and tag_string "jo" gives prefix "hi " and a suffix
        // starting at index 6, " there".
        final SpannableString stringSpannable3 = (SpannableString)stringSpannable.subSequence(this.activity.last_index + this.activity.tag_string.length() + 1, stringSpannable.length());
        final SpannableString value = SpannableString.valueOf(TextUtils.concat(new CharSequence[] { stringSpannable2, this.activity.suggestions.get(position).toString(), " ", stringSpannable3 }));
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of the
        // highlight is not coloured.
        value.setSpan(new BackgroundColorSpan(-1075978787), stringSpannable2.length(), stringSpannable2.length() + this.activity.suggestions.get(position).toString().length(), 33);
        this.activity.adding_tag_start = this.activity.last_index;
        // The end is inclusive. For a start of 3 and username "jon", the end is 3 + 3 - 1 = 5.
        this.activity.adding_tag_end = this.activity.last_index + this.activity.suggestions.get(position).username.length() - 1;
        // The flag is true only while setText and setSelection run, so anything that reads it
        // during those calls can tell the edit comes from here.
        this.activity.is_add_tag_phase = true;
        ((EditText) this.tabView.findViewById(R.id.league_message_content)).setText(value);
        ((EditText) this.tabView.findViewById(R.id.league_message_content)).setSelection(this.activity.adding_tag_end + 2);
        this.activity.is_add_tag_phase = false;
        // A new TagSuggestion is used rather than the list entry, so the stored start and end
        // belong to this tag alone.
        final TagSuggestion tagSuggestion = new TagSuggestion();
        tagSuggestion.id = this.activity.suggestions.get(position).id;
        tagSuggestion.username = this.activity.suggestions.get(position).username;
        tagSuggestion.profile_pic_url = this.activity.suggestions.get(position).profile_pic_url;
        tagSuggestion.start = this.activity.adding_tag_start;
        tagSuggestion.end = this.activity.adding_tag_end;
        this.activity.tagged_users.add(tagSuggestion);
        this.activity.dismissTagSuggestionBox();
    }
}
