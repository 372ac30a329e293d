/*
 * Keeps one lazily built, process-wide Google Analytics tracker. The preference screen, the plugin
 * receiver and its service all use it to report screen views and events. The first getInstance
 * call creates the singleton, limits library logging to errors, clears the opt-out flag and gets
 * the tracker for an ID returned by VehicleUtil.decryptAndTrim. Later calls return that same
 * instance and ignore their context argument.
 */
package com.weltatia.miadvancedlite;

import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.Tracker;

public class AnalyticsHelper {
    private static AnalyticsHelper sharedInstance;
    private static GoogleAnalytics trackerManager;
    private static Tracker tracker;

    /**
     * Only the first call's context is used, because the fields are filled just once while
     * sharedInstance is null.
     */
    public static AnalyticsHelper getInstance(final Context context) {
        if(AnalyticsHelper.sharedInstance == null)
        {
            AnalyticsHelper.sharedInstance = new AnalyticsHelper();
            AnalyticsHelper.trackerManager = GoogleAnalytics.getInstance(context);
            AnalyticsHelper.trackerManager.getLogger().setLogLevel(Logger.LogLevel.ERROR);
            AnalyticsHelper.trackerManager.setAppOptOut(false);
            AnalyticsHelper.tracker = AnalyticsHelper.trackerManager.getTracker(VehicleUtil.decryptAndTrim("f70a6e14d414f6e5ae4b3e157fa9ace5"));
        }
        return AnalyticsHelper.sharedInstance;
    }

    /**
     * Reads the static field, so a tracker exists here only after getInstance has run at least
     * once.
     */
    public Tracker getTracker() {
        return tracker;
    }
}
