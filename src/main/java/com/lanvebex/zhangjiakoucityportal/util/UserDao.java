package com.lanvebex.zhangjiakoucityportal.util;

import android.database.Cursor;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class UserDao {
    /** The stored user's name, or null when nobody is logged in. */
    public static String queryUsername() {
        Cursor cursor = DatabaseHelper.getInstance().query("select username from userinfo");
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static void saveUser(String username, String password) {
        DatabaseHelper.getInstance().execute("update userinfo set password=? where username=?", hashPassword(password), username);
    }

    /** The password as userinfo keeps it: hashed under a new random salt, never in plain text. */
    public static String hashPassword(String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return hashPassword(password, salt);
    }

    /** The salt and the password's PBKDF2-HMAC-SHA1 hash under it, each in Base64, joined by ':'. */
    public static String hashPassword(String password, byte[] salt) {
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
