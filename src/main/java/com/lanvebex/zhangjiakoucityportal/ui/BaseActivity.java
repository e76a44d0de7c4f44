/*
 * Base class for the app's screens. Its onCreate hides the title bar and then calls the subclass's
 * processLogic, which usually builds a RequestConfig and passes it to executeRequest.
 * executeRequest wraps the result callback in a CallbackHandler, wraps that handler and the config
 * in a DataLoadTask, and queues the task on the shared ThreadPoolManager, so the callback is
 * reached later and not on the caller's stack. The class also owns the progress and alert dialogs
 * it shows, dismisses them in onDestroy, and makes finish play a slide-out transition.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.model.RequestConfig;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.ThreadPoolManager;

public abstract class BaseActivity extends Activity {

	protected ProgressDialog progressDialog;
	/**
	 * Subclasses assign this dialog; onDestroy dismisses it and sets it back to null.
	 */
	protected AlertDialog alertDialog;

	private int requestCount = 0;// 单个请求数量
	private ThreadPoolManager taskManager = ThreadPoolManager.getInstance();// 单例任务管理器

	/**
	 * 请求逻辑
	 */
	protected abstract void processLogic();

	/**
	 * 显示Toast,传入文本Id
	 * 
	 * @param resId
	 *            文本Id
	 */
	protected void showToast(int resId) {
		showToast(getString(resId));
	}

	/**
	 * 异步发送请求,并处理业务
	 * 
	 * @param config
	 *            封装的请求单位
	 * @param resultCallback
	 *            封装的业务逻辑
	 */
	protected void executeRequest(RequestConfig config, ResultCallback resultCallback) {
		// Nothing comes back from this call: the request runs on a pool thread and its outcome
		// reaches resultCallback through the handler, so callers must not expect data right after
		// it returns.
		CallbackHandler handler = new CallbackHandler(this, this, resultCallback);
		DataLoadTask dataLoadTask = new DataLoadTask(this, this, config, handler);
		taskManager.execute(dataLoadTask);
	}

	/**
	 * 启动Activity
	 * 
	 * @param targetActivity
	 *            跳转的目标界面
	 */
	protected void openActivity(Class<?> targetActivity) {
		openActivity(targetActivity, null);
	}

	/**
	 * 跳转Activity
	 * 
	 * @param targetActivity
	 *            跳转的目标界面
	 * @param paramBundle
	 *            跳转界面携带的参数
	 */
	protected void openActivity(Class<?> targetActivity, Bundle paramBundle) {
		Intent openActivityIntent = new Intent(this, targetActivity);
		// A null bundle starts the target with no extras, which the one-argument overload relies
		// on.
		if (paramBundle != null) {
			openActivityIntent.putExtras(paramBundle);
		}
		startActivity(openActivityIntent);
	}

	/**
	 * 显示Toast
	 * 
	 * @param tips
	 *            提示
	 */
	protected void showToast(String tips) {
		Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
	}


	/**
	 * 显示毫无意义的等待条
	 */
	@SuppressWarnings("deprecation")
	protected void showProgressDialog() {
		// One dialog is created per activity and then reused, so repeated calls show the same
		// instance again instead of stacking new dialogs.
		if (!this.isFinishing() && progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setTitle(getString(R.string.loadTitle));
		progressDialog.setMessage(getString(R.string.LoadContent));
		progressDialog.show();
	}
	/**
	 * dismiss毫无意义的等待条
	 */
	protected void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 结束界面,不带切换动画
	 */
	public void finishWithoutAnimation() {
		// Goes straight to Activity.finish and skips the override below, so no custom transition
		// plays.
		super.finish();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#finish()
	 */
	@Override
	public void finish() {
		super.finish();
		// The transition only takes effect when set right after finish, so these two calls must
		// stay in this order.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.debug("BaseActivity", this.getClass().getSimpleName() + " onCreate() invoked!!");
		super.onCreate(savedInstanceState);
		// This must precede any setContentView, and subclasses set their content only after this
		// method returns.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// processLogic runs here, inside each subclass's super.onCreate call, so it runs before
		// the subclass's own onCreate body looks up its views.
		processLogic();
	}

	@Override
	public void onDestroy() {
		Logger.debug("BaseActivity", this.getClass().getSimpleName() + " onDestroy() invoked!!");
		super.onDestroy();
		// Dialogs still open when the activity is destroyed are dismissed here.
		dismissProgressDialog();
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
		
	}

	/**
	 * The remaining lifecycle overrides only log the class name and then delegate.
	 */
	@Override
	protected void onPause() {
		Logger.debug("BaseActivity", this.getClass().getSimpleName() + " onPause() invoked!!");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		Logger.debug("BaseActivity", this.getClass().getSimpleName() + " onRestart() invoked!!");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Logger.debug("BaseActivity", this.getClass().getSimpleName() + " onResume() invoked!!");
		super.onResume();
	}

	@Override
	protected void onStart() {
		Logger.debug("BaseActivity", this.getClass().getSimpleName() + " onStart() invoked!!");
		super.onStart();
	}

	@Override
	protected void onStop() {
		Logger.debug("BaseActivity", this.getClass().getSimpleName() + " onStop() invoked!!");
		super.onStop();
	}
}
