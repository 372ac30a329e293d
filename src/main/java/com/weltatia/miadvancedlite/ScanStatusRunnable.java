/*
 * Runnable that overwrites the scan activity's dump view with the status text given at
 * construction.
 */
package com.weltatia.miadvancedlite;

class ScanStatusRunnable implements Runnable {

  final ScanActivity activity;

  final String text;

  ScanStatusRunnable(ScanActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run() {
    activity.dumpView.setText(text);
  }

}
