package com.weltatia.miadvancedlite;

import android.widget.EditText;

import java.util.TimerTask;

class ScanStartTask extends TimerTask {

  final ScanStartClickListener outer;

  final EditText text;

  ScanStartTask(ScanStartClickListener outer, EditText text) {
    this.outer = outer;
    this.text = text;
  }

  /**
   * Runs on the Timer thread and reads the model text when it fires, not when it was scheduled.
   */
  @Override
  public void run() {
    outer.activity.scanEcu(outer.activity.pendingCount, outer.activity.groupCount, text.getText().toString());
  }
}
