/*
 * Runnable that puts the cancel hint on the scan activity's final line and makes the progress bar
 * visible.
 */
package com.weltatia.miadvancedlite;

import android.view.View;

class ScanCancelPromptRunnable implements Runnable {

  final ScanActivity activity;

  ScanCancelPromptRunnable(ScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.finalView.setText("Press [BACK] to cancel.");
    activity.progressBar.setVisibility(View.VISIBLE);
  }
}
