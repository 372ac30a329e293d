/*
 * Stand-in for the analytics library's logger, which keeps the level it is set to.
 */
package com.google.analytics.tracking.android;

public class Logger {

  public enum LogLevel {
    ERROR
  }

  LogLevel level;

  /**
   * The level is kept but filters nothing here, unlike the library's logger.
   */
  public void setLogLevel(LogLevel level) {
    this.level = level;
  }
}
