/*
 * Computes a 16-bit ones'-complement checksum over a string's bytes and returns it in hex. It also
 * checks a code whose first 32 characters are the source and whose text from index 34 on is the
 * expected checksum.
 */
package com.yy.ent.commons.base;

public class PCCode {
	public static void main(String[] args) throws Exception {
		String s = "71f245d8cd00ad6b2cd139a22916e10d";
		String ss = checksum(s);
		System.out.println(ss);
	}
	
	/**
	 * 校验码的正确性
	 * @param s 前32位为源串，从第35位起为校验和
	 */
	public static boolean checkCode(String s) throws Exception
	{
		// The characters at indexes 32 and 33 are skipped. A string shorter than 34 characters
		// makes substring throw StringIndexOutOfBoundsException.
		String src = s.substring(0,32);
		String des = s.substring(34,s.length());
		
		if(checksum(src).equals(des))
		{
			return true;
		}
		return false;
	}

	/***************************************************************************
	 * 16位校验和
	 */
	private static String checksum(String s) throws Exception {
		long sum = 0;
		// getBytes uses the platform default charset, so non-ASCII input can give a different
		// checksum on different machines.
		byte[] bytes = s.getBytes();
		for (int i = 0; i < bytes.length; i += 2) {
			if (bytes.length - i == 1) {
				sum += bytes[i];
			} else {
				// Bytes are summed in pairs with the second byte as the high half: "AB" adds
				// 0x42<<8 | 0x41 = 0x4241.
				int n = (bytes[i + 1] << 8) | bytes[i];
				sum = sum + n;
			}
		}

		while ((sum >> 16) != 0) {
			// Folds carries back into the low 16 bits: 0x12345 becomes 0x2345 + 0x1 = 0x2346.
			sum = (sum >> 16) + (sum & 0xffff);
		}
		int sum_i = (int) ~sum;
		// The complement is negative, so toHexString gives 8 digits. ~0x2346 is "ffffdcb9", which
		// is cut to its last 4 digits, "dcb9".
		String hex = Integer.toHexString(sum_i);
		if (hex.length() > 4) {
			hex = hex.substring(hex.length() - 4, hex.length());
		}
		// Leading zeros are removed, so a checksum such as 0a1b is written "a1b" and must be
		// compared in that form.
		while (hex.startsWith("0")) {
			hex = hex.substring(1, hex.length());
		}
		return hex;
	}
}
