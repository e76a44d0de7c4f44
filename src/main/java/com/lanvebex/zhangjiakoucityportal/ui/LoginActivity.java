/*
 * Signs a user in. The login button cleans and checks both fields, then doLogin builds an MD5
 * signature over username and password, shows a progress dialog, and posts the login command to
 * the server's user endpoint. The reply is parsed by ResultParser and handed to LoginTaskCallback.
 * The register button opens RegisterActivity for a result. When that screen returns data, the same
 * intent is passed back as this screen's RESULT_OK result and this screen closes.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.model.RequestConfig;
import com.lanvebex.zhangjiakoucityportal.parser.ResultParser;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;

	/**
	 * Hold the cleaned input from the most recent validateInput call; doLogin reads them, so it
	 * must only run after that method has set them.
	 */
	String username;
	String password;

	private TextView titleText;
	private EditText usernameEdit;
	private EditText pwdEdit;
	private Button loginButton;
	private Button registerButton;

	@Override
	protected void processLogic() {
	}

	private void validateInput() {
		username = StringUtils.clean(usernameEdit.getText().toString());// 获取输入法输入的内容
		password = StringUtils.clean(pwdEdit.getText().toString());

		// The username is checked first, so when both fields are empty only its toast appears;
		// doLogin runs only when both cleaned values are non-empty.
		if ("".equals(username)) {
			showToast(R.string.notnull_username);
			return;//判断是否为空
		} else if ("".equals(password)) {
			showToast(R.string.notnull_pwd);
			return;
		}

		doLogin();//登陆
	}

	private void doLogin() {
		// 加密数据
		String data = String.format("username=%s&password=%s&key=%s", username,
				password, "YOUR_SIGN_KEY");
		String sign = StringUtils.md5(data);

		// The dialog opens before the request is built and is not dismissed in this class.
		showProgressDialog();
		RequestConfig config = new RequestConfig();
		Map<String, String> params = new HashMap<String, String>();
		params.put("appUserName", getString(R.string.appUserName));
		params.put("username", username);
		params.put("password", password);
		params.put("cmd", "login");
		params.put("key", sign);
		config.params = params;
		config.url = getString(R.string.app_host).concat(
				"CityRegisterUser.jsp");
		config.context = this;
		config.parser = new ResultParser();
		executeRequest(config, new LoginTaskCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1, the register screen, with non-null data is forwarded; resultCode is
		// not compared, so any returned intent with data ends this screen.
		if (requestCode == 1
				&& data != null) {
			Logger.verbose("LoginActivity",
					"username:" + data.getExtras().getString("username"));
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_login:
			validateInput();
			break;
		case R.id.btn_register:
			// Request code 1 must match the value tested in onActivityResult, or the register
			// result is dropped.
			startActivityForResult(new Intent(this, RegisterActivity.class),1);
			break;
		case R.id.btn_back:
			Logger.verbose("LoginActivity", "click btn_back");
			this.finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.loginactivity);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title_center_txt);
		titleText.setText(R.string.menu_login);
		usernameEdit = (EditText) findViewById(R.id.edt_username);
		pwdEdit = (EditText) findViewById(R.id.edt_pwd);
		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		registerButton = (Button) findViewById(R.id.btn_register);
		registerButton.setOnClickListener(this);
	}
}
