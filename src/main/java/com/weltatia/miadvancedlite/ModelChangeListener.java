/*
 * Reacts to a preference change by sending a "Change Model" event under the "Preferences" screen
 * name through AnalyticsHelper, then showing a long toast; exceptions from the analytics calls are
 * caught and logged as a warning, so the toast still appears.
 */
package com.weltatia.miadvancedlite;

import android.preference.Preference;
import android.util.Log;
import android.widget.Toast;

import com.google.analytics.tracking.android.MapBuilder;

class ModelChangeListener implements Preference.OnPreferenceChangeListener {

  final PluginActivity activity;

  ModelChangeListener(PluginActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    try { 
      AnalyticsHelper.getInstance(activity).getTracker().set("&cd", "Preferences");
      AnalyticsHelper.getInstance(activity).getTracker().send(MapBuilder.createEvent("Preferences", "Change Model", null, null).build());
    } catch (Exception e) {
      Log.w("Advanced LT MITSUBISHI", "Unable to Call Analytics!! [" + e.getMessage() + "]");
    }
    Toast.makeText(activity, R.string.pref_enginetype_chg, Toast.LENGTH_LONG).show();
    // Returning true lets the preference framework store the new value.
    return true;
  }
}
