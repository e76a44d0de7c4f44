/*
 * Turns messages from a background load into UI actions on the thread that owns this handler. The
 * what codes match those DataLoadTask sends: a finished request with a result goes to the stored
 * ResultCallback, and anything else shows a network-error toast.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.UiUtils;

@SuppressLint("HandlerLeak")
class CallbackHandler extends Handler
{
    final BaseActivity activity;
    
    private ResultCallback callback;

    public CallbackHandler(BaseActivity baseActivity, Context context, ResultCallback callback)
    {
    	activity = baseActivity;
        this.callback = callback;
    }

    // what == 1: request finished, what == 2: no network
    public void handleMessage(Message msg)
    {
        if(msg.what == 1)
        {
            // A finished request with a null result counts as a network failure. A non-null result
            // is passed on with loadFromCache set to true.
            if(msg.obj == null)
            	UiUtils.showToast(activity, activity.getString(R.string.net_error), -1).show();
            else
                callback.onResult(msg.obj, true);
        } else
        if(msg.what == 2)
        {
        	UiUtils.showToast(activity, activity.getString(R.string.net_error), -1).show();
        }
    }


}
