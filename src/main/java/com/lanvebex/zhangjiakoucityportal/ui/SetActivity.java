/*
 * Settings screen that shows either a login entry or the logged-in user, based on the userinfo
 * table. onCreate opens the shared DatabaseHelper and onDestroy closes it, so every query here
 * runs between those two calls. loadUsername reads the stored name and sets loggedIn, and
 * updateLoginView turns that flag into layout visibility and click handling. Login runs through
 * LoginActivity with request code 1, and onActivityResult marks the user as logged in. Logout
 * deletes the stored rows and switches the view back.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.DatabaseHelper;
import com.lanvebex.zhangjiakoucityportal.util.Logger;

public class SetActivity extends BaseActivity implements View.OnClickListener {
	private String username;
	/**
	 * Drives updateLoginView; it is set by loadUsername, onActivityResult and logout.
	 */
	private boolean loggedIn= false;  
	private Button backButton;
	private TextView titleView;
	private LinearLayout userInfoLayout,userLoginLayout;
	private RelativeLayout aboutLayout,checkVersionLayout,versionLayout,userBindLayout,changePwdLayout,logoutLayout;
	private TextView usernameView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);	
		// The database must be open before loadUsername queries it in this same method.
		DatabaseHelper.getInstance().open(this);		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.setactivity);
		
		this.backButton = (Button) findViewById(R.id.btn_back);
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(this);
		this.titleView = (TextView) findViewById(R.id.title_center_txt);
		this.titleView.setText(R.string.menu_settings);
		
		this.userInfoLayout= (LinearLayout) findViewById(R.id.ll_userInfo);
		this.userLoginLayout= (LinearLayout) findViewById(R.id.ll_userlogin);
		this.aboutLayout= (RelativeLayout) findViewById(R.id.rl_about);
		this.checkVersionLayout= (RelativeLayout) findViewById(R.id.rl_checkVersion);
		this.versionLayout= (RelativeLayout) findViewById(R.id.rl_version);
		this.userBindLayout= (RelativeLayout) findViewById(R.id.rl_userbind);
		this.usernameView= (TextView) findViewById(R.id.tx_username);
		this.changePwdLayout= (RelativeLayout) findViewById(R.id.rl_changepwd);
		this.logoutLayout= (RelativeLayout) findViewById(R.id.rl_logout);
		
		this.aboutLayout.setOnClickListener(this);
		this.checkVersionLayout.setOnClickListener(this);
		this.versionLayout.setOnClickListener(this);
		this.changePwdLayout.setOnClickListener(this);
		// userBindLayout gets no listener here; updateLoginView attaches or removes it depending
		// on login state.
		this.logoutLayout.setOnClickListener(this);
		
		this.loadUsername();		
		this.updateLoginView();
		
		//显示用户信息
		this.usernameView.setText("用户："+this.username);			
	}
	
	/**
	 * Only the first row's username column is read. The cursor is closed on both branches, and an
	 * empty table leaves username null and loggedIn false. For example, a row with username ""
	 * also leaves loggedIn false, because only a non-null, non-empty name counts as logged in.
	 */
	private void loadUsername(){
		Cursor cursor = DatabaseHelper.getInstance().query("select * from userinfo");	
		if (cursor.moveToFirst()){
			this.username =cursor.getString(cursor.getColumnIndex("username"));		
			cursor.close();
		}else{
			cursor.close();
		}
		if (this.username !=null && !"".equals(this.username ))
		{
			this.loggedIn = true;
		}		
	}
	/**
	 * Removes every userinfo row. The username field and its label are not reset here; only the
	 * layouts switch.
	 */
	private void logout(){	
		//清除登陆信息
		DatabaseHelper.getInstance().execute("delete from userinfo");
		this.loggedIn = false;
		this.updateLoginView();
	}
	
	/**
	 * When logged in, the bind row's listener is removed so tapping it cannot open the login
	 * screen again. When logged out, it routes through onClick to LoginActivity.
	 */
	private void  updateLoginView(){
		//根据loggedIn状态更新登陆UI显示
		if( this.loggedIn){		
			this.userLoginLayout.setVisibility(View.GONE);//隐藏
			this.userInfoLayout.setVisibility(View.VISIBLE);
			this.userBindLayout.setOnClickListener(null);
			
		}else{		
			this.userLoginLayout.setVisibility(View.VISIBLE);
			this.userInfoLayout.setVisibility(View.GONE);//隐藏
			this.userBindLayout.setOnClickListener(this);
		}		
	}

	@Override
	protected void processLogic() {
		
		
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Handles only the login request (code 1) and only when data came back. The returned name
		// updates the label but is not stored in the username field.
		if (requestCode == 1 && data != null) {
			Bundle bundle = data.getExtras();
			String username= bundle.getString("username");//onActivityResult传过来的key
			Logger.verbose("SetActivity","username:" + username);
			this.loggedIn= true;
			this.usernameView.setText("用户："+username);
			this.updateLoginView();			
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.btn_back:
				Logger.verbose("SetActivity","click btn_back");
				finish();
				break;		
			case R.id.rl_userbind:
			{
				Intent i = new Intent(this,LoginActivity.class);
				// Request code 1 is the value onActivityResult checks.
				startActivityForResult(i,1);    //startActivityForResult			
				break;
			}
			case R.id.rl_changepwd:
			{
				Intent i = new Intent(this,ChangepwdActivity.class);
				this.startActivity(i);
				break;
			}
			case R.id.rl_logout:
				this.logout();
				break;
			case R.id.rl_checkVersion:
				// Shows a fixed message without any network request.
				this.showToast("已是最新版本");
				break;
			case R.id.rl_about:
			{
				{
					Logger.verbose("SetActivity","click about");
					Intent i = new Intent(this,AboutActivity.class);
					this.startActivity(i);
				}
				break;
			}
		}
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();		
		// Pairs with the open call in onCreate.
		DatabaseHelper.getInstance().close();
	}
}
