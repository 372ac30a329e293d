/*
 * Handles a click on a settings entry in two steps: it records an analytics screen view named "Go
 * Pro" through the tracker that AnalyticsHelper gives for the PluginActivity, then starts an
 * ACTION_VIEW intent for the full edition's store listing from that same activity.
 */
package com.weltatia.miadvancedlite;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.util.Log;

import com.google.analytics.tracking.android.MapBuilder;

class GoProClickListener implements Preference.OnPreferenceClickListener {

  /**
   * The settings screen that owns the preference, used both as the analytics context and as the
   * activity that starts the store intent.
   */
  final PluginActivity activity;

  GoProClickListener(PluginActivity activity) {
    this.activity = activity;
  }

  /**
   * Analytics errors are only logged, and the store page of the full edition opens either way.
   */
  @Override
  public boolean onPreferenceClick(Preference preference) {
    try {
      AnalyticsHelper.getInstance(activity).getTracker().set("&cd", "Go Pro");
      AnalyticsHelper.getInstance(activity).getTracker().send(MapBuilder.createAppView().build());
    } catch (Exception e) {
      Log.w("Advanced LT MITSUBISHI", "Unable to Call Analytics!! [" + e.getMessage() + "]");
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.weltatia.miadvanced"));
    activity.startActivity(intent);
    // Returning true marks the click as handled.
    return true;
  }
}
