/*
 * Click listener that ends the activity by calling finish, with no other work done.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$8
  implements View.OnClickListener
{
  final KickassMatchSetOrderActivity activity;
  
  KickassMatchSetOrderActivity$8(KickassMatchSetOrderActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
