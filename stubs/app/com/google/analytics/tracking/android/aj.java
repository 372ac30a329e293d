/*
 * Stand-in for the analytics library's tracker manager, under its shrunk name. It sends nothing
 * over the network: its trackers write each hit to the Android log.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class aj {

  private static aj instance;

  private final Logger logger = new Logger();

  boolean optOut;

  public static aj a(Context context) {
    if (instance == null) {
      instance = new aj();
    }
    return instance;
  }

  public Logger d() {
    return logger;
  }

  /** Opting out stops every tracker from sending. */
  public void a(boolean optOut) {
    this.optOut = optOut;
  }

  /** A tracker for the given property id; the id itself is neither kept nor logged. */
  public ax a(String trackingId) {
    return new ax(this);
  }

  public static class Logger {

    ao level;

    public void a(ao level) {
      this.level = level;
    }
  }
}
