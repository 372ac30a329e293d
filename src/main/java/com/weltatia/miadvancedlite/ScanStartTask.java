/*
 * Timer task that calls the activity's scanEcu on the timer thread, reading module, group count
 * and model text when it runs rather than when it is scheduled.
 */
package com.weltatia.miadvancedlite;

import android.widget.EditText;

import java.util.TimerTask;

class ScanStartTask extends TimerTask {

  final ScanStartClickListener listener;

  final EditText text;

  ScanStartTask(ScanStartClickListener listener, EditText text) {
    this.listener = listener;
    this.text = text;
  }

  @Override
  public void run() {
    listener.activity.scanEcu(listener.activity.module, listener.activity.groupCount, text.getText().toString());
  }
}
