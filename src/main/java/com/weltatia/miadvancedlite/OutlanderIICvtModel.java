/*
 * Reads one vehicle's extended PID definitions from a static table, where each row describes one
 * PID and the columns follow the table's column comment. A getter exposes a single column by
 * walking all rows in order into a fresh array. That shared order keeps index i aligned across
 * getPids, getFormulas, getHeaders and the other arrays. Long and short names go through
 * VehicleUtil.rotateText, min and max are parsed to floats, and the other returned columns come
 * back exactly as stored.
 */
package com.weltatia.miadvancedlite;

public class OutlanderIICvtModel implements VehicleModel {

  // ["Name", "SName", "PID", "Formula", "min", "max", "Units", "Header", "NoAuxA", "NoAuxB", "AuxHeaders"]
  private static String[][] pidTable = {
    { "[MIDV] Cooling Fan Duty",     "Fan Duty", "-44724", "(N*5.8477)", "0",    "100",  "%",   "7E0", "", "", "-20b7,-1466193520" },
    { "[MIDV] Idle Control",         "Idle CTR", "-5e4e9", "(N & 673) > 2", "0",    "1",    "",    "7E0", "", "", "-20c6,-1527578629" },
    { "[MIDV] Primary Speed",        "Pri Speed","-5b034", "(N*87)",   "0",    "7000", "ecz", "7E1", "", "", "-20ac,1218507462" },
    { "[MIDV] Secondary Speed",      "Sec Speed","-7e47a", "(O*19)",   "0",    "7000", "ecz", "7E1", "", "", "-20ac,1219424318" }
  };

  @Override
  public String getModelName() {
    // A newline inside the name splits it over two display lines.
    return "Outlander II 2.0/2.4 CVT\n(4B11/12)";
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
   * Each call parses the max column afresh: the primary and secondary speed rows hold "7000",
   * giving 7000.0f, and the idle control row holds "1", giving 1.0f; a non-numeric entry would
   * throw NumberFormatException.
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
   * All rows of this table leave both aux columns as empty strings, so this array and the
   * getAuxFieldB array contain only empty strings.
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
   * Four rows; every getter uses this count as its array length.
   */
  public int getCount() {
    return pidTable.length;
  }
}
