/*
 * Stand-in for the analytics library's log levels, under its shrunk name.
 */
package com.google.analytics.tracking.android;

public enum ao {
  ERROR
}
