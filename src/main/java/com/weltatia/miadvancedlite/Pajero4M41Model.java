/*
 * Serves one vehicle's extended PID definitions from a static table holding one row per PID, with
 * columns in the order stated by the table's column comment. For each attribute, a getter copies
 * one column row by row, in order, into a new array, so matching indexes across getPids,
 * getFormulas, getHeaders and the rest describe the same PID. Long and short names are passed
 * through VehicleUtil.rotateText, min and max are parsed as floats, and the remaining returned
 * columns are not altered.
 */
package com.weltatia.miadvancedlite;

public class Pajero4M41Model implements VehicleModel {

  // ["Name", "SName", "PID", "Formula", "min", "max", "Units", "Header", "NoAuxA", "NoAuxB", "AuxHeaders"]
  private static String[][] pidTable = {
    { "[MIDV] Fuel Temperature",  "Fuel Temp", "-8776d", "(R-95)", "-40", "145",  "\u00b0P",   "7E0", "", "", "-20f2,1222291818" },
    { "[MIDV] Cooling Fan Duty",  "Fan Duty", "-447be", "(O*6)", "0",    "100",  "%",   "7E0", "", "", "-2151,39336406" },
    { "[MIDV] Input Speed",       "Inp Speed","-48d2f", "((O*701)+P)*5.05", "0",    "7000", "ecz", "7E1", "", "", "-20ab,1949854896" },
    { "[MIDV] Output Speed",      "Out Speed","-4e791", "((Q*701)+R)*5.05", "0",    "7000", "ecz", "7E1", "", "", "-20ab,-1581222288" }
  };

  @Override
  public String getModelName() {
    // The newline in the name breaks it onto two display lines.
    return "Pajero IV 3.2 DI-D\n(4M41)";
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
   * Parsing happens on every call: the fuel temperature row gives -40.0f here and 145.0f from
   * getMaxValues, and a non-numeric entry would throw NumberFormatException.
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
   * No row in this table has anything but empty strings in its aux columns, so this array and the
   * getAuxFieldB array hold only empty strings.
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
   * There are four rows, and each getter takes its array length from this count.
   */
  public int getCount() {
    return pidTable.length;
  }
}
