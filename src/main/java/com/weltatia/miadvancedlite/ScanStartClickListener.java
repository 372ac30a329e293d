/*
 * Handles the confirm button of the scan setup dialog. It copies the chosen module and scan type
 * into the scan activity, then either rejects an empty model entry with a toast or binds to
 * Torque's remote service and schedules the scan on a new timer.
 */
package com.weltatia.miadvancedlite;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.Timer;

class ScanStartClickListener implements DialogInterface.OnClickListener {

  final ScanActivity activity;

  final View view;

  ScanStartClickListener(ScanActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    // Get Module
    Spinner moduleSpinner = (Spinner) view.findViewById(R.id.module);
    activity.module = moduleSpinner.getSelectedItemPosition();

    // Get Scan Type
    Spinner scanSpinner = (Spinner) view.findViewById(R.id.scan);
    // Spinner positions are zero-based, so the first scan type gives a group count of 1 and the
    // second gives 2.
    activity.groupCount = scanSpinner.getSelectedItemPosition() + 1;

    // Get Model
    EditText modelView = (EditText) view.findViewById(R.id.model);

    // An empty model entry cancels the dialog without binding, saving or scheduling anything.
    if (modelView.getText() != null && modelView.getText().toString().equals("")) {
      Toast.makeText(activity, R.string.scan_entercardata, Toast.LENGTH_LONG).show();
      dialog.cancel();
    }
    else {
      // Start bind service
      Intent intent = new Intent();
      intent.setClassName("org.prowl.torque", "org.prowl.torque.remote.TorqueService");
      // If bindService returns false, the model is not saved, no timer starts and scanning keeps
      // its previous value.
      if (activity.bindService(intent, activity.connection, 0)) {
        // Start process
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("scan_model", modelView.getText().toString()).commit();
        // The task runs scanEcu on the Timer's own background thread after 1000 ms, not on the
        // thread handling the dialog click.
        activity.timer = new Timer();
        activity.timer.schedule(new ScanStartTask(this, modelView), 1000);
        activity.scanning = true;
      }
    }
  }
}
