/*
 * Runnable that replaces the text of the scan activity's dump view with the string held since
 * construction.
 */
package com.weltatia.miadvancedlite;

class ScanTextUpdater implements Runnable {

  final ScanActivity activity;

  final String text;

  ScanTextUpdater(ScanActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run() {
    activity.dumpView.setText(text);
  }

}
