/*
 * Holds the ScanActivity it was made for and, when run, shows that activity's long toast saying
 * the scan report could not be sent.
 */
package com.weltatia.miadvancedlite;

import android.widget.Toast;

class SendReportFailedRunnable implements Runnable {

  final ScanActivity activity;

  SendReportFailedRunnable(ScanActivity activity) {
    this.activity = activity;
  }

  /**
   * Shows the toast on the UI thread, since sendReport runs on the Timer thread.
   */
  @Override
  public void run() {
    Toast.makeText(activity, R.string.scan_unabletosend, Toast.LENGTH_LONG).show();
  }
}
