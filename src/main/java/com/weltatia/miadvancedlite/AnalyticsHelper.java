package com.weltatia.miadvancedlite;

import android.content.Context;

import com.google.analytics.tracking.android.aj;
import com.google.analytics.tracking.android.ao;
import com.google.analytics.tracking.android.ax;

/**
 * Process-wide singleton built lazily. The manager and tracker are created once, from the first
 * caller's context.
 */
public class AnalyticsHelper {
    private static AnalyticsHelper sharedInstance;
    private static aj trackerManager;
    private static ax tracker;

    public static AnalyticsHelper getInstance(final Context context) {
        if(AnalyticsHelper.sharedInstance == null)
        {
            AnalyticsHelper.sharedInstance = new AnalyticsHelper();
            AnalyticsHelper.trackerManager = aj.a(context);
            AnalyticsHelper.trackerManager.d().a(ao.ERROR);
            AnalyticsHelper.trackerManager.a(false);
            // The tracker id is produced at runtime by VehicleUtil.decryptAndTrim.
            AnalyticsHelper.tracker = AnalyticsHelper.trackerManager.a(VehicleUtil.decryptAndTrim("f70a6e14d414f6e5ae4b3e157fa9ace5"));
        }
        return AnalyticsHelper.sharedInstance;
    }

    public ax getTracker() {
        return tracker;
    }
}
