/*
 * Dialog button handler that only closes the dialog; it keeps the activity reference but changes
 * no activity state.
 */
package com.dratavia.happykids.products;

import android.content.DialogInterface;

class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  DismissDialogListener(ProductSearchActivity activity) {
	  this.activity = activity;
	  }
  
  final ProductSearchActivity activity;
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
