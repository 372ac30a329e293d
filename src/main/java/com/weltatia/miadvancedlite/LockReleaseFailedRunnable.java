/*
 * Runnable that writes into the scan activity's dump view a message that the exclusive lock could
 * not be released and Torque needs a restart.
 */
package com.weltatia.miadvancedlite;

class LockReleaseFailedRunnable implements Runnable {

  final ScanActivity activity;

  LockReleaseFailedRunnable(ScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.dumpView.setText("Could not release the exclusive lock.\r\nPlease restart Torque!");
  }

}
