/*
 * Store dialog adapter that lets ArrayAdapter build each row. It then sets that row's text1 view
 * to size 16 and a single line, with a left icon from items at the same position.
 */
package com.evrira;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrira.models.StoreDialogItem;

class UserDashboardActivity$70 extends ArrayAdapter<StoreDialogItem> {
   final UserDashboardActivity activity;
   final StoreDialogItem[] items;

   UserDashboardActivity$70(UserDashboardActivity activity, Context context, int resource, int textViewResourceId, StoreDialogItem[] objects, StoreDialogItem[] items) {
      super(context, resource, textViewResourceId, objects);
      this.activity = activity;
      this.items = items;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      View row = super.getView(position, convertView, parent);
      TextView text = (TextView)row.findViewById(android.R.id.text1);
      text.setTextSize(16.0F);
      text.setLines(1);
      // items needs an entry for every position in objects, or this indexing throws. In the
      // padding below, adding 0.5 before the int cast rounds to the nearest pixel: density 1.5
      // gives 8 and density 2 gives 10.
      text.setCompoundDrawablesWithIntrinsicBounds(this.items[position].icon, 0, 0, 0);
      // 5dp padding between icon and text
      text.setCompoundDrawablePadding((int)(5.0F * this.activity.getResources().getDisplayMetrics().density + 0.5F));
      return row;
   }
}
