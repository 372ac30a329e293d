/*
 * Runnable that replaces the scan activity's dump text with a notice that Torque full access must
 * be enabled before an ECU/TCM scan.
 */
package com.weltatia.miadvancedlite;

class FullAccessNeededRunnable implements Runnable {

  final ScanActivity activity;

  FullAccessNeededRunnable(ScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.dumpView.setText("The scanner needs [Full Access] from Torque in order to perform the ECU/TCM scan.\r\nPlease go to Torque Settings and enable full access before scanning.");
  }

}
