/*
 * Runnable that sets the scan activity's dump view to the text captured when it was constructed.
 */
package com.weltatia.miadvancedlite;

class ScanTextRunnable implements Runnable {

  final ScanActivity activity;

  final String text;

  ScanTextRunnable(ScanActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run() {
    activity.dumpView.setText(text);
  }

}
