/*
 * Handles the map returned by a TuanGouBuyActivity submission. The progress dialog is dismissed
 * first. Code "0" shows a success toast and closes the screen. Any other code shows the server's
 * message, or a fixed failure text when that message is empty.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.StringUtils;

import java.util.HashMap;

class TuanGouBuyCallback implements ResultCallback
{
    final TuanGouBuyActivity activity;

    TuanGouBuyCallback(TuanGouBuyActivity activity)
    {
    	this.activity = activity;
    }
    public void onResult(Object obj, boolean loadFromCache)
    {
        processData((HashMap)obj, loadFromCache);
    }
    public void processData(HashMap tag, boolean loadFromCache)
    {
    	 Logger.verbose("TuanGouBuyActivity", "LoginTask>processData map="+tag);
         String code = StringUtils.nullToEmpty((String)tag.get("code"));
         String msg = StringUtils.nullToEmpty((String)tag.get("message"));
         // Dismissed before the code is checked, so the dialog closes on both success and failure.
         activity.dismissProgressDialog();
         if("0".equals(code))
         {
             activity.showToast("提交成功");
             activity.finish();
         } else
         {
             if("".equals(msg))
             {
                 msg = "提交失败！";
             }
             activity.showToast(msg);
         }
        
    }

}
