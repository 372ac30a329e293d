/*
 * Stand-in for the analytics library's hit builder, under its shrunk name: b() begins a screen
 * hit, a(category, action, label, value) an event hit, and a() builds the hit's fields.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class ap {

  private final Map<String, String> hit = new HashMap<String, String>();

  public static ap b() {
    return new ap().a("&t", "appview");
  }

  public static ap a(String category, String action, String label, Long value) {
    return new ap().a("&t", "event").a("&ec", category).a("&ea", action).a("&el", label)
        .a("&ev", value == null ? null : value.toString());
  }

  /** Sets a field; a null value leaves it out. */
  public ap a(String key, String value) {
    if (value != null) {
      hit.put(key, value);
    }
    return this;
  }

  public Map<String, String> a() {
    return new HashMap<String, String>(hit);
  }
}
