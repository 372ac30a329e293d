/*
 * Returns a static table of four readings for one vehicle model, split into one array per column
 * by the VehicleModel getters. Every getter allocates a new array sized by getRowCount and fills
 * it from the matching column, so entry i lines up across all of them. Names are un-rotated
 * through VehicleUtil.rotateText; minimum and maximum strings are parsed to floats.
 */
package com.weltatia.miadvancedlite;

public class L200Vehicle implements VehicleModel {

	/**
	 * These rows match AsxAtVehicle's table entry for entry, but as a separate array, so editing
	 * one does not change the other.
	 */
	private static String[][] rows = new String[][] {
		{"[MIDV] Fuel Temperature" , "Fuel Temp", "-8776d", "(R-95)"           , "-40", "145" , "\u00B0P", "7E0", "", "", "-20f2,1222291818"},
		{"[MIDV] Cooling Fan Duty" , "Fan Duty", "-447be", "(O*6)"            ,   "0", "100" , "%"  , "7E0", "", "", "-2151,39336406"},
		{"[MIDV] Input Speed"      , "Inp Speed", "-48d2f", "((O*701)+P)*5.05" ,   "0", "7000", "ecz", "7E1", "", "", "-20ab,1949854896"},
		{"[MIDV] Output Speed"     , "Out Speed", "-4e791", "((Q*701)+R)*5.05" ,   "0", "7000", "ecz", "7E1", "", "", "-20ab,-1581222288"}
	};

	@Override
	public String getModelName() {
		// One string with a newline between its two parts.
		return "L200 IV 2.5 DI-D\n(4D56)";
	}

	@Override
	public String[] getLongNames() {
		String[] value = new String[getRowCount()];
		for (int i = 0; i < getRowCount(); i++) {
			value[i] = VehicleUtil.rotateText(rows[i][0]);
		}
		return value;
	}

	@Override
	public String[] getShortNames() {
		String[] value = new String[getRowCount()];
		for (int i = 0; i < getRowCount(); i++) {
			// Column 1 is stored rotated; rotateText restores it on each call.
			value[i] = VehicleUtil.rotateText(rows[i][1]);
		}
		return value;
	}

	@Override
	public String[] getPids() {
		String[] value = new String[getRowCount()];
		for (int i = 0; i < getRowCount(); i++) {
			value[i] = rows[i][2];
		}
		return value;
	}

	@Override
	public String[] getFormulas() {
		String[] value = new String[getRowCount()];
		for (int i = 0; i < getRowCount(); i++) {
			value[i] = rows[i][3];
		}
		return value;
	}

	@Override
	public float[] getMinValues() {
		float[] value = new float[getRowCount()];
		for (int i = 0; i < getRowCount(); i++) {
			// "-40" parses to -40.0f; a bad number in column 4 throws NumberFormatException.
			value[i] = Float.parseFloat(rows[i][4]);
		}
		return value;
	}

	@Override
	public float[] getMaxValues() {
		float[] value = new float[getRowCount()];
		for (int i = 0; i < getRowCount(); i++) {
			value[i] = Float.parseFloat(rows[i][5]);
		}
		return value;
	}

	@Override
	public String[] getUnits() {
		String[] value = new String[getRowCount()];
		for (int i = 0; i < getRowCount(); i++) {
			value[i] = rows[i][6];
		}
		return value;
	}

	@Override
	public String[] getHeaders() {
		String[] value = new String[getRowCount()];
		for (int i = 0; i < getRowCount(); i++) {
			// Each row's header is returned as stored, "7E0" for the first two rows and "7E1" for
			// the last two.
			value[i] = rows[i][7];
		}
		return value;
	}

	@Override
	public String[] getAuxFieldA() {
		String[] value = new String[getRowCount()];
		for (int i = 0; i < getRowCount(); i++) {
			value[i] = rows[i][8];
		}
		return value;
	}

	@Override
	public String[] getAuxFieldB() {
		String[] value = new String[getRowCount()];
		for (int i = 0; i < getRowCount(); i++) {
			value[i] = rows[i][9];
		}
		return value;
	}

	/**
	 * Every getter sizes its result by this, so all arrays have four entries.
	 */
	public int getRowCount() {
		return rows.length;
	}

}
