/*
 * Runnable that puts a notice into the scan activity's dump view saying that a valid OBD
 * connection through Torque is needed before scanning.
 */
package com.weltatia.miadvancedlite;

class ObdConnectionNeededRunnable implements Runnable {

  final ScanActivity activity;

  ObdConnectionNeededRunnable(ScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.dumpView.setText("The scanner needs a valid OBD connection from Torque in order to perform the scan.\r\nPlease make sure the car engine is running and Torque is connected to the ECU/TCM.");
  }
}
