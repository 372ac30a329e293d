/*
 * Contract for a vehicle's PID set: a display name plus one array per PID attribute; the shown
 * implementations fill every array in the same row order, so entries line up by index.
 */
package com.weltatia.miadvancedlite;

interface VehicleModel {

  public String getModelName();
  public String[] getLongNames();
  public String[] getShortNames();
  public String[] getPids();
  public String[] getFormulas();
  public float[] getMinValues();
  public float[] getMaxValues();
  public String[] getUnits();
  public String[] getHeaders();
  public String[] getAuxFieldA();
  public String[] getAuxFieldB();
}
