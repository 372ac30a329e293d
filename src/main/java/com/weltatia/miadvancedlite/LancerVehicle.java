/*
 * Serves a static table of four readings for one vehicle model, one column per VehicleModel
 * getter. Each getter creates a new array of getRowCount entries and copies its column across, so
 * index i means the same reading in every result. Long and short names are un-rotated by
 * VehicleUtil.rotateText, and min and max strings are parsed into floats.
 */
package com.weltatia.miadvancedlite;

public class LancerVehicle implements VehicleModel {

	/**
	 * The first two rows match ColtVehicle's and the last two match AsxAtVehicle's, each held as a
	 * separate copy. Column order is the same as in those tables.
	 */
	private static String[][] rows = new String[][] {
		{"[MIDV] Alternator Load", "ALT Load", "-3593b", "(R*5.847)"          ,    "0", "100" , "%"  , "7E0", "", "", "-20aa,2074788135"},
		{"[MIDV] EVAP Purge Duty", "EVP Duty", "-118c0", "(N*5.8477)"         ,    "0", "100" , "%"  , "7E0", "", "", "-20b9,-1466193520"},
		{"[MIDV] Input Speed"    , "Inp Speed", "-48d2f", "((O*701)+P)*5.05"   ,    "0", "7000", "ecz", "7E1", "", "", "-20ab,1949854896"},
		{"[MIDV] Output Speed"   , "Out Speed", "-4e791", "((Q*701)+R)*5.05"   ,    "0", "7000", "ecz", "7E1", "", "", "-20ab,-1581222288"}
	};

	@Override
	public String getModelName() {
		// The newline divides the returned name into two parts.
		return "Lancer VIII 1.5/1.6 AT\n(4A91/92)";
	}

	@Override
	public String[] getLongNames() {
		String[] value = new String[getRowCount()];
		for (int i = 0; i < getRowCount(); i++) {
			// Name columns hold rotated text; rotateText maps it back, since applying it twice
			// returns the original.
			value[i] = VehicleUtil.rotateText(rows[i][0]);
		}
		return value;
	}

	@Override
	public String[] getShortNames() {
		String[] value = new String[getRowCount()];
		for (int i = 0; i < getRowCount(); i++) {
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
			value[i] = Float.parseFloat(rows[i][4]);
		}
		return value;
	}

	@Override
	public float[] getMaxValues() {
		float[] value = new float[getRowCount()];
		for (int i = 0; i < getRowCount(); i++) {
			// Column 5 must parse as a float; "7000" gives 7000.0f, and a non-numeric value throws
			// NumberFormatException.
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
	 * Shared length for all getter outputs; this table has four rows.
	 */
	public int getRowCount() {
		return rows.length;
	}

}
