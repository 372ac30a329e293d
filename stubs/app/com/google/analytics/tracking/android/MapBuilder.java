/*
 * Stand-in for the analytics library's hit builder: createAppView() begins a screen hit,
 * createEvent(category, action, label, value) an event hit, and build() builds the hit's fields.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

  private final Map<String, String> hit = new HashMap<String, String>();

  public static MapBuilder createAppView() {
    return new MapBuilder().set("&t", "appview");
  }

  public static MapBuilder createEvent(String category, String action, String label, Long value) {
    return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action)
        .set("&el", label).set("&ev", value == null ? null : value.toString());
  }

  /** Sets a field; a null value leaves it out. */
  public MapBuilder set(String key, String value) {
    if (value != null) {
      hit.put(key, value);
    }
    return this;
  }

  public Map<String, String> build() {
    return new HashMap<String, String>(hit);
  }
}
