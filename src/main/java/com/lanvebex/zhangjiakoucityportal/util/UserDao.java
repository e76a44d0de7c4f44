package com.lanvebex.zhangjiakoucityportal.util;

import android.database.Cursor;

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
        DatabaseHelper.getInstance().execute("update userinfo set password=? where username=?", password, username);
    }
}
