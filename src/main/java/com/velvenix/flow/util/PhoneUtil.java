/*
 * Validates 11-digit mobile numbers and masks them for display.
 */
package com.velvenix.flow.util;

public class PhoneUtil {

    // 11位、以1开头的手机号
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    // 中间四位打码，如 138****8000
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        // Shorter numbers come back unmasked; longer ones keep everything from index 7 on.
        if (phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
