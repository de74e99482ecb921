/*
 * Handles item clicks on the list backed by load_default_list_adapter by passing the clicked
 * item's type to handleLoadFromDefaultSelection.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;


class KickassMatchSetOrderActivity$7
  implements AdapterView.OnItemClickListener
{
  final KickassMatchSetOrderActivity activity;
  
  KickassMatchSetOrderActivity$7(KickassMatchSetOrderActivity activity)
  {
    this.activity = activity;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.handleLoadFromDefaultSelection(this.activity.load_default_list_adapter.getItem(position).type);
  }
}
