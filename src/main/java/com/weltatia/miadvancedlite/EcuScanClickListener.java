/*
 * Opens the ECU scan screen when this preference is clicked, after setting the analytics screen
 * name to "ECU Scan" and sending an app-view hit through AnalyticsHelper; any exception from the
 * analytics calls is only logged as a warning, so the scan screen still opens.
 */
package com.weltatia.miadvancedlite;

import android.content.Intent;
import android.preference.Preference;
import android.util.Log;

import com.google.analytics.tracking.android.MapBuilder;

class EcuScanClickListener implements Preference.OnPreferenceClickListener {

  final PluginActivity activity;

  EcuScanClickListener(PluginActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    try {
      AnalyticsHelper.getInstance(activity).getTracker().set("&cd", "ECU Scan");
      AnalyticsHelper.getInstance(activity).getTracker().send(MapBuilder.createAppView().build());
    } catch (Exception e) {
      Log.w("Advanced LT MITSUBISHI", "Unable to Call Analytics!! [" + e.getMessage() + "]");
    }
    Intent intent = new Intent(activity.getApplicationContext(), ScanActivity.class);
    activity.startActivity(intent);
    // Returning true reports the click as handled to the preference framework.
    return true;
  }
}
