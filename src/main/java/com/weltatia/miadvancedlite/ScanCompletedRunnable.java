/*
 * Runnable that shows the scan-completed message, empties the final line and hides the progress
 * bar, reversing what ScanCancelPromptRunnable shows.
 */
package com.weltatia.miadvancedlite;

import android.view.View;

class ScanCompletedRunnable implements Runnable {

  final ScanActivity activity;

  ScanCompletedRunnable(ScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.dumpView.setText("Scan Completed!\r\nPress [BACK] to return.");
    activity.finalView.setText("");
    activity.progressBar.setVisibility(View.INVISIBLE);
  }
}
