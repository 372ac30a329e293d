/*
 * Runnable that replaces the scan activity's dump view text with the message fixed at
 * construction.
 */
package com.weltatia.miadvancedlite;

class ScanMessageRunnable implements Runnable {

  final ScanActivity activity;

  final String text;

  ScanMessageRunnable(ScanActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run() {
    activity.dumpView.setText(text);
  }
}
