package com.lanvebex.zhangjiakoucityportal.util;

import java.security.MessageDigest;
import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** Trimmed input, and "" for null. */
    public static String clean(String s) {
        return s == null ? "" : s.trim();
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** The MD5 digest of the text, in lower-case hex: a request's key, an image's cache file name. */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
