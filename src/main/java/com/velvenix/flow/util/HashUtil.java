/*
 * Computes MD5 digests and renders them as uppercase hex: md5Hex calls md5, which calls digest,
 * then passes the bytes to toHex. A null or empty byte array, or an unavailable algorithm, gives a
 * null digest, and toHex maps that to null.
 */
package com.velvenix.flow.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 哈希运算
 */
public final class HashUtil {
    /** 支持模式 */
    public static String DES_TRANSFORMATION = "DES/ECB/NoPadding";
    public static String DESEDE_TRANSFORMATION = "DESede/ECB/NoPadding";
    public static String AES_TRANSFORMATION = "AES/ECB/NoPadding";
    
    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    
    /**
     * md5
     */
    public static String md5Hex(String b){
        // getBytes uses the platform default charset, and a null string throws
        // NullPointerException here.
        return md5Hex(b.getBytes());
    }
    
    /**
     * md5
     */
    public static String md5Hex(byte[] b){
        return toHex(md5(b));
    }
    
    /**
     * digest
     */
    private static byte[] digest(byte[] b, String algorithm){
        byte[] data = null;
        if(b != null && b.length > 0){
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                messageDigest.update(b);
                data = messageDigest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return data;
    }
    
    /**
     * md5
     */
    public static byte[] md5(byte[] b){
        return digest(b, "MD5");
    }
    
    /**
     * toHex
     */
    private static String toHex(byte[] data) {
		int l;
		String res = null;
		if (data != null && (l = data.length) > 0) {
			char[] out = new char[l << 1];
			// two characters form the hex value.
			for (int i = 0, j = 0; i < l; i++) {
				// Each byte yields its high nibble, then its low nibble, so 0xAB (-85 as a byte)
				// gives 'A' then 'B'. Masking before the shift keeps sign extension out of the
				// index.
				out[j++] = HEX_CHARS[(0xF0 & data[i]) >>> 4];
				out[j++] = HEX_CHARS[0x0F & data[i]];
			}
			res = new String(out);
		}
		return res;
	}
}
