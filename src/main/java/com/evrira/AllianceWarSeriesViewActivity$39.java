/*
 * Comparator that orders tagged users by end offset, largest first; for example, ends 12 and 4
 * sort as 12 then 4.
 */
package com.evrira;

import com.evrira.models.TagSuggestion;

import java.util.Comparator;

class AllianceWarSeriesViewActivity$39 implements Comparator<TagSuggestion> {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;

    AllianceWarSeriesViewActivity$39(AllianceWarSeriesViewActivity activity) {
        this.activity = activity;
    }

    public int compare(TagSuggestion t1, TagSuggestion t2) {
        return t1.end > t2.end ? -1 : 1;
    }
}
