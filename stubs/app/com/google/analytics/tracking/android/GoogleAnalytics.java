/*
 * Stand-in for the analytics library's tracker manager. It sends nothing over the network: its
 * trackers write each hit to the Android log.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {

  private static GoogleAnalytics instance;

  private final Logger logger = new Logger();

  boolean optOut;

  public static GoogleAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new GoogleAnalytics();
    }
    return instance;
  }

  public Logger getLogger() {
    return logger;
  }

  /** Opting out stops every tracker from sending. */
  public void setAppOptOut(boolean optOut) {
    this.optOut = optOut;
  }

  /** A tracker for the given property id; the id itself is neither kept nor logged. */
  public Tracker getTracker(String trackingId) {
    return new Tracker(this);
  }
}
