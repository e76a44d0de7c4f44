/*
 * Guide screen that pages vertically through the fragments supplied by GuidePagerAdapter through
 * the support fragment manager.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lanvebex.directionalviewpager.DirectionalViewPager;
import com.lanvebex.zhangjiakoucityportal.R;

public class SplashActivity2 extends FragmentActivity {
	private DirectionalViewPager pager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.splash_main);
		pager = (DirectionalViewPager) findViewById(R.id.pager);
		GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this.getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.setOrientation(DirectionalViewPager.VERTICAL);	
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		//不保存状态
	}

}
