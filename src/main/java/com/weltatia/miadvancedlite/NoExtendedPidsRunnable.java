/*
 * Runnable that tells the user the scan finished without finding extended PIDs and empties the
 * scan activity's final-line text view.
 */
package com.weltatia.miadvancedlite;

class NoExtendedPidsRunnable implements Runnable {

  final ScanActivity activity;

  NoExtendedPidsRunnable(ScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.dumpView.setText("Scan completed! No extended PIDs were found!\r\nPress [BACK] to return.");
    activity.finalView.setText("");
  }
}
