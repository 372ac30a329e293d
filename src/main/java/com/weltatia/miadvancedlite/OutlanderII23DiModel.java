/*
 * Provides a vehicle's extended PID definitions from a static table, one PID per row, with columns
 * ordered as in the table's column comment. Every getter loops over the rows in order and copies
 * one column into a newly created array, so the same index across getPids, getFormulas, getUnits
 * and the rest always names the same PID. Long and short names go through VehicleUtil.rotateText,
 * min and max are parsed to floats, and the remaining returned columns are passed back as stored.
 */
package com.weltatia.miadvancedlite;

public class OutlanderII23DiModel implements VehicleModel {

  // ["Name", "SName", "PID", "Formula", "min", "max", "Units", "Header", "NoAuxA", "NoAuxB", "AuxHeaders"]
  private static String[][] pidTable = {
    { "[MIDV] Fuel Temperature",  "Fuel Temp", "-8776d", "(R-95)", "-40", "145",  "\u00b0P",   "7E0", "", "", "-20f2,1222291818" },
    { "[MIDV] Cooling Fan Duty",  "Fan Duty", "-447be", "(O*6)", "0",    "100",  "%",   "7E0", "", "", "-2151,39336406" },
    { "[MIDV] Clutch 1 Slip Speed", "CL1 Slip", "-946b", "FVTARQ((N*701)+O)*5.0", "-900", "1500", "ecz", "7E1", "", "", "-214f,1536600905" },
    { "[MIDV] Clutch 2 Slip Speed", "CL2 Slip", "-70fc7", "FVTARQ((N*701)+O)*5.0", "-900", "1500", "ecz", "7E1", "", "", "-214f,1536600905" }
  };

  @Override
  public String getModelName() {
    // The embedded newline breaks the display name into two lines.
    return "Outlander II 2.3 DI-D\n(4N14)";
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

  @Override
  public float[] getMinValues() {
    float[] values = new float[getCount()];
    for (int i = 0; i < getCount(); i++) {
      values[i] = Float.parseFloat(pidTable[i][4]);
    }
    return values;
  }

  /**
   * The max column is parsed on each call: the two clutch slip rows hold "1500", giving 1500.0f,
   * and an entry that is not a number throws NumberFormatException.
   */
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
   * Both aux columns are empty in every row here. The two clutch slip rows share formula, range,
   * unit, header and aux header strings, differing only in their names and PID.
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
   * The table has four rows, and each getter allocates its result array from this count.
   */
  public int getCount() {
    return pidTable.length;
  }
}
