/*
 * Dialog button handler that closes the scan activity through finish, whatever button index it
 * receives.
 */
package com.weltatia.miadvancedlite;

import android.content.DialogInterface;

class ScanExitClickListener implements DialogInterface.OnClickListener {

  final ScanActivity activity;

  ScanExitClickListener(ScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
