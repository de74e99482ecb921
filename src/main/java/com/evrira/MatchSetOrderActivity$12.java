package com.evrira;

import android.view.View;

class MatchSetOrderActivity$12 implements View.OnClickListener {
    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$12(MatchSetOrderActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Back handling: when defaults can be loaded, swap to the load-from-default panel (8 is GONE,
     * 0 is VISIBLE) instead of finishing.
     */
    public void onClick(View v) {
        if (this.this$0.show_load_from_default_options) {
            this.this$0.select_players_layout.setVisibility(View.GONE);
            this.this$0.load_from_default_layout.setVisibility(View.VISIBLE);
            this.this$0.load_default_list_adapter.notifyDataSetChanged();
            return;
        }
        this.this$0.finish();
    }
}
