/*
 * List adapter for match commentary with two row layouts. Entries that have an over_ball value use
 * the layout with an over/ball label. Entries without one use a text-only layout. getItemViewType
 * picks the layout, and getView inflates or reuses the row.
 */
package com.evrira.helpers;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrira.R;
import com.evrira.models.MatchCommentary;

import java.util.List;

public class CommentaryAdapter extends ArrayAdapter<MatchCommentary> {
    public CommentaryAdapter(Context context, List<MatchCommentary> commentary) {
        super(context, 0, commentary);
    }
    
    /**
     * Must equal the number of distinct values getItemViewType returns (0 and 1), or the list's
     * view recycling breaks.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    
    @Override
    public int getItemViewType(int position) {
        MatchCommentary commentary = getItem(position);
        // An entry with over_ball set, for example "12.3", gets type 0; a null over_ball gives
        // type 1.
        if (commentary.over_ball != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override 
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchCommentary commentary = getItem(position);
        int type = getItemViewType(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            int id;
            if (type == 0) {
                id = R.layout.match_commentary_item;
            } else {
                id = R.layout.match_commentary_item_2;
            }
            convertView = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
        }

        // Each type fills only the text views in its own layout; commentary text is parsed as HTML
        // in both.
        if (type == 0) {
            ((TextView) convertView.findViewById(R.id.over_ball)).setText(commentary.over_ball);
            ((TextView) convertView.findViewById(R.id.commentary)).setText(Html.fromHtml(commentary.getCommentaryText()));
        } else {
            ((TextView) convertView.findViewById(R.id.commentary2)).setText(Html.fromHtml(commentary.getCommentaryText()));
        }

        return convertView;
    }
}
