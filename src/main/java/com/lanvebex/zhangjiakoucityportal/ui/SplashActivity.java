/*
 * Decides between the first-run guide and the main screen when the app starts. A boolean
 * "isFirstIn" in the "first_pref" preferences marks the first launch. On that launch it is cleared
 * and SplashActivity2 is started. The splash view plays the alpha animation, and an animation
 * listener given this activity handles what follows. goToMain opens MainActivity and finishes this
 * screen.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanvebex.zhangjiakoucityportal.R;

public class SplashActivity extends BaseActivity {
	Handler handler = new Handler();

	private void markFirstRunDone(){	
		SharedPreferences preferences = this.getSharedPreferences("first_pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isFirstIn", false);
		// commit() writes synchronously, so the flag is stored before the guide screen starts.
		editor.commit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this,R.layout.start_activity, null);		
		this.setContentView(view);		
		//判断是否当前是第一次启动
		SharedPreferences preferences = this.getSharedPreferences("first_pref", MODE_PRIVATE);
		// Defaults to true, so a missing key on a fresh install counts as the first run.
		boolean isFirstIn = preferences.getBoolean("isFirstIn", true);		
		if(isFirstIn)
		{
			//当前是第一次启动
			this.markFirstRunDone(); //标记第一次运行
			//进入功能引导页面
			Intent i= new Intent(SplashActivity.this,SplashActivity2.class);
			startActivity(i);
			finish();
		}
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);		
		view.startAnimation(animation);
		//设置动画播放之后的处理,委托给一个Lisenter来处理
		animation.setAnimationListener(new SplashAnimationListener(this));
	}

	/**
	 * Package-private so that same-package classes holding this activity, such as the animation
	 * listener, can call it.
	 */
	final void goToMain(){	
		openActivity(MainActivity.class);
		this.finishWithoutAnimation();
	}
	
	@Override
	protected void processLogic()
	{
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
