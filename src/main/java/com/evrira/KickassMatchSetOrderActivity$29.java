/*
 * Swap listener for the draggable batting-order list that sets batting_lineup_action_performed on
 * the first swap, which stops the delayed batting-order hint from showing; later swaps change
 * nothing.
 */
package com.evrira;

class KickassMatchSetOrderActivity$29 implements KickassMatchSetOrderActivity.OnDynamicListViewItemSwapped {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$29(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void itemsSwapped() {
        if (!this.activity.batting_lineup_action_performed) {
            this.activity.batting_lineup_action_performed = true;
        }
    }
}
