/*
 * Describes one vehicle model as a fixed table of extended PIDs for the VehicleModel interface.
 * Each getter reads a single column of the table into a new array of getCount() entries. Index i
 * means the same row in every array, so a caller can pass the arrays side by side, as
 * PluginService does with sendPidData. Name columns go through VehicleUtil.rotateText, limit
 * columns are parsed as floats, and the other text columns are returned as stored.
 */
package com.weltatia.miadvancedlite;

public class LancerPidTable implements VehicleModel {
	/**
	 * Each row is one PID; columns 0 to 9 are long name, short name, PID, formula, minimum,
	 * maximum, unit, header, aux A and aux B, in the order the getters below read them.
	 */
	private static String[][] table = new String[][] {
			new String[] { "[MIDV] Cooling Fan Duty", "Fan Duty", "-44724", "(N*5.8477)", "0", "100", "%", "7E0", "", "", "-20b7,-1466193520" },
			new String[] { "[MIDV] Idle Control", "Idle CTR", "-5e4e9", "(N & 673) > 2", "0", "1", "", "7E0", "", "", "-20c6,-1527578629" },
			new String[] { "[MIDV] Primary Speed", "Pri Speed", "-5b034", "(N*87)", "0", "7000", "ecz", "7E1", "", "", "-20ac,1218507462" },
			new String[] { "[MIDV] Secondary Speed", "Sec Speed", "-7e47a", "(O*19)", "0", "7000", "ecz", "7E1", "", "", "-20ac,1219424318" },
	};

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getModelName() {
		// The embedded line break is replaced by a space when PluginService uses this name as the
		// analytics screen name.
		return "Lancer VIII 2.0/2.4 CVT\n(4B11/12)";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getLongNames() {
		// A new array on each call, so a caller can change the result without touching the static
		// table.
		final String[] names = new String[this.getCount()];

		for(int i = 0; i < this.getCount(); i++) {
			// The stored names are kept in rotated form and are only turned readable here through
			// VehicleUtil.rotateText; getShortNames does the same for column 1.
			names[i] = VehicleUtil.rotateText(LancerPidTable.table[i][0]);
		}
		return names;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getShortNames() {
		final String[] names = new String[this.getCount()];

		for(int i = 0; i < this.getCount(); i++) {
			names[i] = VehicleUtil.rotateText(LancerPidTable.table[i][1]);
		}
		return names;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getPids() {
		final String names[] = new String[this.getCount()];

		for(int i = 0; i < this.getCount(); i++) {
			names[i] = LancerPidTable.table[i][2];
		}
		return names;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getFormulas() {
		final String names[] = new String[this.getCount()];

		for(int i = 0; i < this.getCount(); i++) {
			names[i] = LancerPidTable.table[i][3];
		}
		return names;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public float[] getMinValues() {
		final float[] names = new float[this.getCount()];

		for(int i = 0; i < this.getCount(); i++) {
			// Float.parseFloat throws NumberFormatException if a cell is not numeric; for "100" in
			// column 5 getMaxValues gives 100.0f the same way.
			names[i] = Float.parseFloat(LancerPidTable.table[i][4]);
		}
		return names;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public float[] getMaxValues() {
		final float[] names = new float[this.getCount()];

		for(int i = 0; i < this.getCount(); i++) {
			names[i] = Float.parseFloat(LancerPidTable.table[i][5]);
		}
		return names;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getUnits() {
		final String names[] = new String[this.getCount()];

		for(int i = 0; i < this.getCount(); i++) {
			names[i] = LancerPidTable.table[i][6];
		}
		return names;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getHeaders() {
		final String names[] = new String[this.getCount()];

		for(int i = 0; i < this.getCount(); i++) {
			names[i] = LancerPidTable.table[i][7];
		}
		return names;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getAuxFieldA() {
		final String names[] = new String[this.getCount()];

		for(int i = 0; i < this.getCount(); i++) {
			names[i] = LancerPidTable.table[i][8];
		}
		return names;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getAuxFieldB() {
		final String names[] = new String[this.getCount()];

		for(int i = 0; i < this.getCount(); i++) {
			names[i] = LancerPidTable.table[i][9];
		}
		return names;
	}

	/**
	 * Number of PIDs in the table
	 */
	public int getCount() {
		// Every getter loops up to this value, so adding a row is enough to add a PID to all the
		// arrays.
		return LancerPidTable.table.length;
	}
}
