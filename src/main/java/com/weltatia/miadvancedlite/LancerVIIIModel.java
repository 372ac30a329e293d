/*
 * Supplies one vehicle's extended PID definitions from a static table in which each row is one PID
 * and the columns follow the order given in the table's column comment. Each getter walks the rows
 * in order and returns a fresh array holding a single column, so entry i of getPids, getFormulas,
 * getHeaders and the other arrays all describe the same PID. Long and short names pass through
 * VehicleUtil.rotateText, the min and max columns are parsed to floats, and the PID, formula,
 * unit, header and aux columns are returned as stored.
 */
package com.weltatia.miadvancedlite;

public class LancerVIIIModel implements VehicleModel {

  // ["Name", "SName", "PID", "Formula", "min", "max", "Units", "Header", "NoAuxA", "NoAuxB", "AuxHeaders"]
  private static String[][] pidTable = {
    { "[MIDV] Cooling Fan Duty",  "Fan Duty", "-44724", "(N*5.8477)", "0",    "100",  "%",   "7E0", "", "", "-20b7,-1466193520" },
    { "[MIDV] Idle Control",      "Idle CTR", "-5e4e9", "(N & 673) > 2", "0",    "1",    "",    "7E0", "", "", "-20c6,-1527578629" },
    { "[MIDV] Clutch 1 Slip Speed", "CL1 Slip", "-946b", "FVTARQ((N*701)+O)*5.0", "-900", "1500", "ecz", "7E1", "", "", "-214f,1536600905" },
    { "[MIDV] Clutch 2 Slip Speed", "CL2 Slip", "-70fc7", "FVTARQ((N*701)+O)*5.0", "-900", "1500", "ecz", "7E1", "", "", "-214f,1536600905" }
  };

  @Override
  public String getModelName() {
    // The embedded newline splits the display name over two lines.
    return "Lancer VIII 2.0/2.4 SST\n(4B11/12)";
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
   * The min column is parsed again on every call: the clutch slip rows hold "-900", giving
   * -900.0f, and an entry that is not a number would throw NumberFormatException.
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
   * Both aux columns are empty strings in every row of this table, so this array and the one from
   * getAuxFieldB hold only empty strings.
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

  public int getCount() {
    return pidTable.length;
  }
}
