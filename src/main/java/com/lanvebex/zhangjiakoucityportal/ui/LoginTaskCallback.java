/*
 * Handles the server reply to a login request. The reply's code and message are read and the
 * progress dialog is closed. On code "0" the user is stored locally and returned to the caller;
 * any other code shows an error toast.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.app.Activity;
import android.content.Intent;

import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.DatabaseHelper;
import com.lanvebex.zhangjiakoucityportal.util.StringUtils;
import com.lanvebex.zhangjiakoucityportal.util.UserDao;

import java.util.HashMap;

class LoginTaskCallback implements ResultCallback {
    final LoginActivity activity;

    LoginTaskCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, boolean result_state) {
        processLogin((HashMap) result, result_state);
    }

    public void processLogin(HashMap map, boolean result_state) {
        Logger.verbose("LoginActivity", "LoginTask>processData map=" + map);
        // A missing code or message becomes an empty string, so a reply without a message still
        // falls back to the default text below.
        String code = StringUtils.nullToEmpty((String) map.get("code"));
        String message = StringUtils.nullToEmpty((String) map
                .get("message"));
        activity.dismissProgressDialog();
        if ("0".equals(code)) {// 登录成功
            // Stores the username and the password hashed by UserDao.hashPassword as a new
            // userinfo row, with both values passed through escapeSql.
            String sql = String.format("insert into userinfo(username,password) values ('%s','%s')",
                    escapeSql(activity.username), escapeSql(UserDao.hashPassword(activity.password)));
            DatabaseHelper.getInstance().execute(sql);
            Intent data = new Intent();
            // The username goes back to the starting activity as the "username" extra, with
            // RESULT_OK.
            data.putExtra("username", activity.username);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {// 登录失败
            if ("".equals(message)) {
                message = "登录失败！";
            }
            activity.showToast(message);
        }
    }

    // Doubles single quotes so a value cannot break out of its SQL string literal
    private static String escapeSql(String value) {
        // A null value passes through, and String.format then writes it as the text null inside
        // the quotes.
        return value == null ? null : value.replace("'", "''");
    }
}
