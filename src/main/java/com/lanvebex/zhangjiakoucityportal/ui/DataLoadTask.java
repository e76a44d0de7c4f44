/*
 * Runnable that checks connectivity, sends the request through NetUtil.post when a network is
 * available, and reports back through the handler. It sends what=1 with the response in obj, or
 * what=2 with no object when offline.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanvebex.zhangjiakoucityportal.net.NetworkUtil;
import com.lanvebex.zhangjiakoucityportal.util.NetUtil;
import com.lanvebex.zhangjiakoucityportal.model.RequestConfig;

class DataLoadTask implements Runnable {
	
	private Context context;
	final BaseActivity activity;
	private RequestConfig request;
	private Handler handler;
	
	public DataLoadTask(BaseActivity baseActivity, Context context, RequestConfig request, Handler handler) {
		activity = baseActivity;
		this.context = context;
		this.request = request;
		this.handler = handler;
	}
	@Override
	public void run(){
		// A new Message is built on each run because a Message must not be sent twice.
		Message msg=new Message();
		if(NetworkUtil.isNetworkAvailable(context)){
			Object obj=NetUtil.post(this.request);
			msg.what=1;
			// The result may be null; CallbackHandler then shows the network-error toast instead
			// of calling back.
			msg.obj=obj;
			handler.sendMessage(msg);
		}
		else{
			msg.what=2;
			msg.obj=null;
			handler.sendMessage(msg);
		}
	}
}
