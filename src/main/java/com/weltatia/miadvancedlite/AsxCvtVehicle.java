/*
 * Describes four readings for one vehicle model, served column by column from a static table
 * through the VehicleModel getters. Each call builds a fresh array, so callers can change the
 * result without altering the table, and position i lines up across all getters. Names are
 * un-rotated with VehicleUtil.rotateText when read; the other columns are returned unchanged.
 */
package com.weltatia.miadvancedlite;

public class AsxCvtVehicle implements VehicleModel {

	/**
	 * Same column order as the other model tables. The idle row's formula is a comparison, so its
	 * range is 0 to 1 and its unit is an empty string.
	 */
	private static String[][] rows = new String[][] {
		{"[MIDV] Cooling Fan Duty" , "Fan Duty", "-44724", "(N*5.8477)"       ,    "0", "100", "%"  , "7E0", "", "", "-20b7,-1466193520"},
		{"[MIDV] Idle Control"     , "Idle CTR", "-5e4e9", "(N & 673) > 2"    ,    "0",    "1", ""   , "7E0", "", "", "-20c6,-1527578629"},
		{"[MIDV] Primary Speed"    , "Pri Speed", "-5b034", "(N*87)"           ,    "0", "7000", "ecz", "7E1", "", "", "-20ac,1218507462"},
		{"[MIDV] Secondary Speed"  , "Sec Speed", "-7e47a", "(O*19)"           ,    "0", "7000", "ecz", "7E1", "", "", "-20ac,1219424318"}
	};

	@Override
	public String getModelName() {
		// The embedded newline splits the returned name into two parts within one string.
		return "ASX/RVR 2.0 CVT\n(4B11)";
	}

	@Override
	public String[] getLongNames() {
		String[] value = new String[getRowCount()];
		for (int i = 0; i < getRowCount(); i++) {
			// rotateText is its own inverse, so the stored text is the rotated form of what
			// callers see.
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
			// Column 4 must parse as a float; "0" gives 0.0f, and anything non-numeric throws
			// NumberFormatException here.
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
			// Headers are returned as stored strings, here "7E0" or "7E1" depending on the row.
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
	 * Every getter uses this count, so adding a row to the table extends all outputs together.
	 */
	public int getRowCount() {
		return rows.length;
	}

}
