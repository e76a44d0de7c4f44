/*
 * Handles the server reply to a registration. It hides the progress dialog and reads code and
 * message from the parsed map. On code "0" it stores the username and the hashed password in the
 * local userinfo table, returns the username to the caller with RESULT_OK, and finishes. Any other
 * code shows the server message, or a default failure text when that message is empty.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.app.Activity;
import android.content.Intent;

import com.lanvebex.zhangjiakoucityportal.util.DatabaseHelper;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.StringUtils;
import com.lanvebex.zhangjiakoucityportal.util.UserDao;

import java.util.HashMap;

/**
 * 具体实现时，在这里实现自己的业务逻辑
 * 
 * @see RegisterActivity
 */
@SuppressWarnings({
		"rawtypes"
})
class RegisterCallback implements ResultCallback {
	final RegisterActivity activity;

	RegisterCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object, boolean ok) {
		processData((HashMap) object, ok);
	}

	public void processData(HashMap map, boolean ok) {
		activity.dismissProgressDialog();
		Logger.verbose("RegisterActivity", "RegisterTask>processData map=" + map);
		String code = StringUtils.clean((String) map.get("code"));
		String message = StringUtils.clean((String) map.get("message"));
		if ("0".equals(code)) {
			// String.format embeds the values directly, so each one goes through escapeSql first;
			// only the value returned by hashPassword is stored, never the raw password.
			String sql = String.format("insert into userinfo(username,password) values ('%s','%s')", escapeSql(activity.username), escapeSql(UserDao.hashPassword(activity.password)));
			DatabaseHelper.getInstance().execute(sql);
			Intent resultIntent = new Intent();
			resultIntent.putExtra("username", activity.username);
			activity.setResult(Activity.RESULT_OK, resultIntent);
			activity.finish();
		} else {
			if ("".equals(message)) {
				message = "注册失败！";
			}
			activity.showToast(message);
		}
	}

	// 单引号转义,防止SQL注入
	private static String escapeSql(Object value) {
		// Each single quote is doubled, so O'Brien becomes O''Brien and stays inside the quoted
		// literal; a null value returns null.
		return value == null ? null : value.toString().replace("'", "''");
	}
}
