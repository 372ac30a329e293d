/*
 * Holds static helpers and lookup tables shared by the vehicle models: a factory that maps numeric
 * ids to VehicleModel instances, tables of request ids, headers, protocol names, address ranges
 * and service codes, and text utilities. rotateText restores names stored in rotated form in the
 * model tables. decryptAes converts hex to bytes through hexToBytes, decrypts with AES in CBC mode
 * without padding, and strips spaces, while decryptAndTrim wraps it. The cipher, key and IV
 * objects live in static fields that each decryptAes call overwrites.
 */
package com.weltatia.miadvancedlite;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class VehicleUtil {

	/**
	 * Sixteen bytes, the AES block size, which is the IV length CBC mode requires.
	 */
	private static final byte[] ivBytes = new byte[] { 0x49, 0x7A, 0x7D, 0x44, 0x48, 0x1D, 0x7E, 0x35, 0x77, 0x70, 0x7B, 0x29, 0x5D, 0x11, 0x56, 0x4F };

	/**
	 * Thirty-two bytes, which selects a 256-bit AES key.
	 */
	private static final byte[] keyBytes = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	private static IvParameterSpec ivSpec;
	private static SecretKeySpec keySpec;
	private static Cipher cipher;

	/**
	 * requestIds, ecuHeaders and protocolNames each have four rows in the same order. ecuHeaders
	 * and protocolNames also have eight columns, so [r][c] in one pairs with [r][c] in the other.
	 */
	public static final String[][] requestIds = new String[][] {
		{"686AF1"},
		{"C233F1"},
		{"7DF"},
		{"DB33F1"} };

	public static final String[][] ecuHeaders = new String[][] {
		{"6C10F1", "6C19F1", "6C63F1", "6C48F1", "6CA1F1", "6C47F1", "6C58F1", "6C72F1"},
		{"8210F1", "8219F1", "8263F1", "8248F1", "82A1F1", "8247F1", "8258F1", "8272F1"},
		{"7E0"   , "7E1"   , "620"   , "7A0"   , "784"   , "790"   , "6A0"   , "782"   },
		{"DA10F1", "DA19F1", "DA63F1", "DA48F1", "DAA1F1", "DA47F1", "DA58F1", "DA72F1"} };

	public static final String[][] protocolNames = new String[][] {
		{"ISO-9141(10)"   , "ISO-9141(19)"   , "ISO-9141(63)"   , "ISO-9141(48)"   , "ISO-9141(A1)"   , "ISO-9141(47)"   , "ISO-9141(58)"   , "ISO-9141(72)"   },
		{"ISO-14230(10/82)", "ISO-14230(19/82)", "ISO-14230(63/82)", "ISO-14230(48/82)", "ISO-14230(A1/82)", "ISO-14230(47/82)", "ISO-14230(58/82)", "ISO-14230(72/82)"},
		{"CAN-11(E0)"     , "CAN-11(E1)"     , "CAN-11(20)"     , "CAN-11(7A)"     , "CAN-11(78)"     , "CAN-11(79)"     , "CAN-11(6A)"     , "CAN-11(82)"     },
		{"CAN-29(10)"     , "CAN-29(19)"     , "CAN-29(63)"     , "CAN-29(48)"     , "CAN-29(A1)"     , "CAN-29(47)"     , "CAN-29(58)"     , "CAN-29(72)"     } };

	/**
	 * Parallel start and end arrays of ten entries each. The first two both start at 0x0000, so a
	 * value such as 0x0080 lies inside both. Elsewhere each start follows the previous end, as
	 * 0x11FF is followed by 0x1200. Index k pairs with column k of rangeCodes and serviceIds.
	 */
	public static final int[] rangeStarts = new int[] { 0x0000, 0x0000, 0x0200, 0x1200, 0x1300, 0x1400, 0x1700, 0x1A00, 0x2000, 0x2900 };
	public static final int[] rangeEnds   = new int[] { 0x00FF, 0x01FF, 0x11FF, 0x12FF, 0x13FF, 0x14FF, 0x19FF, 0x1FFF, 0x28FF, 0x32FF };

	/**
	 * Each entry is "7F" followed by the serviceIds entry at the same position, for example "21"
	 * with "7F21"; only column 0 uses 21.
	 */
	public static final String[][] rangeCodes = new String[][] {
		{"7F21", "7F22", "7F22", "7F22", "7F22", "7F22", "7F22", "7F22", "7F22", "7F22"},
		{"7F21", "7F22", "7F22", "7F22", "7F22", "7F22", "7F22", "7F22", "7F22", "7F22"},
		{"7F21", "7F22", "7F22", "7F22", "7F22", "7F22", "7F22", "7F22", "7F22", "7F22"},
		{"7F21", "7F22", "7F22", "7F22", "7F22", "7F22", "7F22", "7F22", "7F22", "7F22"} };

	public static final String[][] serviceIds = new String[][] {
		{"21", "22", "22", "22", "22", "22", "22", "22", "22", "22"},
		{"21", "22", "22", "22", "22", "22", "22", "22", "22", "22"},
		{"21", "22", "22", "22", "22", "22", "22", "22", "22", "22"},
		{"21", "22", "22", "22", "22", "22", "22", "22", "22", "22"} };

	/**
	 * Ids 1 through 11 each build a new instance; any other id, including 0 or a negative one,
	 * returns null, so callers must check the result.
	 */
	public static final VehicleModel createModel(int id) {
		VehicleModel vehicle = null;
		switch (id) {
			case 1: vehicle = new AsxCvtVehicle(); break;
			case 2: vehicle = new AsxAtVehicle(); break;
			case 3: vehicle = new ColtVehicle(); break;
			case 4: vehicle = new L200Vehicle(); break;
			case 5: vehicle = new LancerVehicle(); break;
			case 6: vehicle = new LancerPidTable(); break;
			case 7: vehicle = new LancerVIIIModel(); break;
			case 8: vehicle = new OutlanderIICvtModel(); break;
			case 9: vehicle = new OutlanderII22DiModel(); break;
			case 10: vehicle = new OutlanderII23DiModel(); break;
			case 11: vehicle = new Pajero4M41Model(); break;
			default: break;
		}
		return vehicle;
	}

	/**
	 * Integer.toString with radix 16 gives lowercase digits. Zeros are prepended up to width and
	 * longer results are never cut: toHex(255, 4) gives "00ff", and toHex(0x1234, 2) stays "1234".
	 */
	public static final String toHex(int integer, int width) {
		String hex = Integer.toString(integer, 16);

		int padSize = hex.length();
		if (padSize < width) {
			for (int i = 0; i < width - padSize; i++) {
				hex = "0" + hex;
			}
		}
		return hex;
	}

	/**
	 * Letters rotate by 13 within their case and digits by 5, and other characters pass through
	 * unchanged, so applying it twice restores the input: 'a' becomes 'n', 'N' becomes 'A', '3'
	 * becomes '8', and '[' stays. A null text throws NullPointerException at text.length().
	 */
	public static final String rotateText(String text) {
		StringBuffer rotated = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			int c = text.charAt(i);
			if (c >= 'a' && c <= 'm') {
				c += 13;
			} else if (c >= 'n' && c <= 'z') {
				c -= 13;
			} else if (c >= 'A' && c <= 'M') {
				c += 13;
			} else if (c >= 'A' && c <= 'Z') {
				c -= 13;
			} else if (c >= '0' && c <= '4') {
				c += 5;
			} else if (c >= '5' && c <= '9') {
				c -= 5;
			}
			rotated.append((char) c);
		}
		return rotated.toString();
	}

	public static String decryptAndTrim(String hex) {
		// Decode the hex string using AES and strip spaces
		return VehicleUtil.decryptAes(hex).replace(" ", "");
	}

	public static String decryptAes(String hex) {
		String value = null;
		try {
			// All three cipher objects are rebuilt on each call and stored in the shared static
			// fields, replacing whatever the previous call left there.
			ivSpec = new IvParameterSpec(ivBytes);
			keySpec = new SecretKeySpec(keyBytes, "AES");
			// With NoPadding the input must be a whole number of 16-byte blocks, which is 32 hex
			// digits per block. Any other length makes doFinal throw, and the catch turns that
			// into a null result.
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

			byte[] message = hexToBytes(hex);
			byte[] decrypted = cipher.doFinal(message);

			// Decrypted bytes are read as UTF-8 and spaces are removed before returning.
			value = new String(decrypted, "UTF-8").replace(" ", "");
		} catch (Exception ex) {
		}
		// Stays null when any step throws, including bad hex, a null from hexToBytes, or a wrong
		// block length.
		return value;
	}

	private static byte[] hexToBytes(String hex) {
		// Parse a string of hex characters into a byte array
		if (hex == null || hex.length() < 2) {
			// Input that is null or shorter than two characters, such as "" or "a", yields null.
			return null;
		}

		// Odd-length input drops its last character: "abc" gives one byte, 0xab.
		byte[] value = new byte[hex.length() / 2];

		int c = 0;
		for (int i = 0; i < value.length; i++) {
			// parseInt returns 0–255, and the byte cast wraps values above 127, so "0aff" becomes
			// {10, -1}. A non-hex pair throws NumberFormatException.
			value[i] = (byte) Integer.parseInt(hex.substring(c, c + 2), 16);
			c += 2;
		}
		return value;
	}

}
