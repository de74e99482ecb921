/*
 * Click listener that marks no bottom menu as open by setting currently_open_menu_index to -1,
 * then empties the menu placeholder with the flag true.
 */
package com.evrira;

import android.view.View;

class BaseActivity$40 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$40(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.currently_open_menu_index = -1;
        this.activity.emptyBottomMenuPlaceholder(true);
    }
}
