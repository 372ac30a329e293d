/*
 * Shows the plugin's preference screen from R.xml.preferences and attaches listener objects, each
 * given this activity, to the engine_type, scan_ecu and go_pro preferences. Each time the screen
 * starts it sends a Preferences screen view to analytics.
 */
package com.weltatia.miadvancedlite;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.google.analytics.tracking.android.MapBuilder;

public class PluginActivity extends PreferenceActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.addPreferencesFromResource(R.xml.preferences);
        // Each key must exist in R.xml.preferences; otherwise findPreference returns null and
        // onCreate throws.
        this.findPreference("engine_type").setOnPreferenceChangeListener(new ModelChangeListener(this));
        this.findPreference("scan_ecu").setOnPreferenceClickListener(new EcuScanClickListener(this));
        this.findPreference("go_pro").setOnPreferenceClickListener(new GoProClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();

        try {
            // The &cd field sets the screen name for later hits, so it has to be set before the
            // app view is sent.
            AnalyticsHelper.getInstance(this).getTracker().set("&cd", "Preferences");
            AnalyticsHelper.getInstance(this).getTracker().send(MapBuilder.createAppView().build());
        } catch(Exception e) {
            Log.w("Advanced LT MITSUBISHI", "Unable to Call Analytics!! [" + e.getMessage() + "]");
        }
    }
}
