/*
 * Handles the map returned by a password-change request. Code "0" saves the activity's username
 * and new password through UserDao and closes the screen. Any other code shows the server's
 * message, or a fixed fallback text when the message is empty.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.StringUtils;
import com.lanvebex.zhangjiakoucityportal.util.UserDao;

import java.util.HashMap;

class ChangePwdCallback implements ResultCallback {
     final ChangepwdActivity activity;

     ChangePwdCallback(ChangepwdActivity activity) {
    	 this.activity = activity;
    }

    public void onResult(final Object obj, final boolean loadFromCache) {
        processData((HashMap)obj, loadFromCache);
    }

    public void processData(HashMap extraMap, boolean loadFromCache)
    {
            Logger.verbose("ChangepwdActivity", "doChangePwd>processData map=" + extraMap);
            // Both values pass through nullToEmpty before they are compared, so the checks below
            // use equals on literals.
            String code = StringUtils.nullToEmpty((String)extraMap.get("code"));
            String msg = StringUtils.nullToEmpty((String)extraMap.get("message"));
            if("0".equals(code))
            {              
               UserDao.saveUser(activity.username, activity.newPwd);
                activity.finish();
            } else
            {
                // An empty server message is swapped for the fixed failure text, so the user
                // always gets a toast.
                if("".equals(msg))
                    msg = "修改失败！";
                activity.showToast(msg);
            }
    }
}
