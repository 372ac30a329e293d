/*
 * Stand-in for the analytics library's tracker. A sent hit, with the fields set on the tracker,
 * goes to the Android log under the tag "Analytics".
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

  private final GoogleAnalytics manager;

  private final Map<String, String> fields = new TreeMap<String, String>();

  Tracker(GoogleAnalytics manager) {
    this.manager = manager;
  }

  /** Sets a field that every later hit carries. */
  public void set(String key, String value) {
    fields.put(key, value);
  }

  /** Sends a hit, its own fields over the tracker's. */
  public void send(Map<String, String> hit) {
    if (manager.optOut) {
      return;
    }
    Map<String, String> sent = new TreeMap<String, String>(fields);
    sent.putAll(hit);
    Log.i("Analytics", "hit " + sent);
  }
}
