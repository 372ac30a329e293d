/*
 * Holds the extended PID definitions for one vehicle in a static table, one row per PID, with
 * columns in the order of the table's column comment. Each getter builds a new array from one
 * column by walking the rows in order. As a result, index i in every returned array refers to the
 * same PID. Names are passed through VehicleUtil.rotateText, min and max are converted with
 * Float.parseFloat, and the PID, formula, unit, header and both aux columns come back unchanged.
 */
package com.weltatia.miadvancedlite;

public class OutlanderII22DiModel implements VehicleModel {

  // ["Name", "SName", "PID", "Formula", "min", "max", "Units", "Header", "NoAuxA", "NoAuxB", "AuxHeaders"]
  private static String[][] pidTable = {
    { "[MIDV] Fuel Temperature",  "Fuel Temp", "-877e6", "(Y-95)", "-40", "145",  "\u00b0P",   "7E0", "", "", "-216b,1228756465" },
    { "[MIDV] Fuel Rail Valve Duty",  "Fuel Duty", "-381cf", "(R*5.8477)", "0",    "100",  "%",   "7E0", "", "", "-216b,-106076780" },
    { "[MIDV] Input Speed",           "Inp Speed", "-48d2f", "((O*701)+P)*5.05", "0",    "7000", "ecz", "7E1", "", "", "-20ab,1949854896" },
    { "[MIDV] Output Speed",          "Out Speed", "-4e791", "((Q*701)+R)*5.05", "0",    "7000", "ecz", "7E1", "", "", "-20ab,-1581222288" }
  };

  @Override
  public String getModelName() {
    // The newline inside the name makes it display on two lines.
    return "Outlander II 2.2 DI-D\n(4HN)";
  }

  @Override
  public String[] getLongNames() {
    String[] values = new String[getCount()];
    for (int i = 0; i < getCount(); i++) {
      values[i] = VehicleUtil.rotateText(pidTable[i][0]);
    }
    return values;
  }

  @Override
  public String[] getShortNames() {
    String[] values = new String[getCount()];
    for (int i = 0; i < getCount(); i++) {
      values[i] = VehicleUtil.rotateText(pidTable[i][1]);
    }
    return values;
  }

  @Override
  public String[] getPids() {
    String[] values = new String[getCount()];
    for (int i = 0; i < getCount(); i++) {
      values[i] = pidTable[i][2];
    }
    return values;
  }

  @Override
  public String[] getFormulas() {
    String[] values = new String[getCount()];
    for (int i = 0; i < getCount(); i++) {
      values[i] = pidTable[i][3];
    }
    return values;
  }

  /**
   * Parsing runs on each call: the fuel temperature row holds "-40", which becomes -40.0f, while a
   * non-numeric entry would raise NumberFormatException.
   */
  @Override
  public float[] getMinValues() {
    float[] values = new float[getCount()];
    for (int i = 0; i < getCount(); i++) {
      values[i] = Float.parseFloat(pidTable[i][4]);
    }
    return values;
  }

  @Override
  public float[] getMaxValues() {
    float[] values = new float[getCount()];
    for (int i = 0; i < getCount(); i++) {
      values[i] = Float.parseFloat(pidTable[i][5]);
    }
    return values;
  }

  @Override
  public String[] getUnits() {
    String[] values = new String[getCount()];
    for (int i = 0; i < getCount(); i++) {
      values[i] = pidTable[i][6];
    }
    return values;
  }

  @Override
  public String[] getHeaders() {
    String[] values = new String[getCount()];
    for (int i = 0; i < getCount(); i++) {
      values[i] = pidTable[i][7];
    }
    return values;
  }

  /**
   * Every row of this table has empty strings in both aux columns, so this array and the one from
   * getAuxFieldB contain only empty strings.
   */
  @Override
  public String[] getAuxFieldA() {
    String[] values = new String[getCount()];
    for (int i = 0; i < getCount(); i++) {
      values[i] = pidTable[i][8];
    }
    return values;
  }

  @Override
  public String[] getAuxFieldB() {
    String[] values = new String[getCount()];
    for (int i = 0; i < getCount(); i++) {
      values[i] = pidTable[i][9];
    }
    return values;
  }

  /**
   * Four rows here; every getter sizes its result array from this count.
   */
  public int getCount() {
    return pidTable.length;
  }
}
