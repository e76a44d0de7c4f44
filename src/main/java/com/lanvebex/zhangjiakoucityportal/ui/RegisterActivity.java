/*
 * Collects a username, password and email, checks them, and sends a registration request.
 * submitForm cleans each input with StringUtils.clean and stops at the first empty or invalid
 * field with a toast. Otherwise register shows a progress dialog and builds parameters that
 * include an MD5 hash of the fields plus a key, along with the device's ANDROID_ID. It posts them
 * to CityRegisterUser.jsp and hands the parsed result to RegisterCallback.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.StringUtils;
import com.lanvebex.zhangjiakoucityportal.model.RequestConfig;
import com.lanvebex.zhangjiakoucityportal.parser.ResultParser;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	private TextView titleView;
	private EditText usernameInput;
	private EditText passwordInput;
	private EditText emailInput;
	private Button registerButton;
	
	/**
	 * Filled by submitForm and read by register, so register is only meaningful after submitForm
	 * has set them.
	 */
	String username, password;
	private String email;

	private void submitForm() {

		username = StringUtils.clean(usernameInput.getText().toString());
		password = StringUtils.clean(passwordInput.getText().toString());
		email = StringUtils.clean(emailInput.getText().toString());

		// Checks run in this order and only the first failure shows a toast; e.g. an empty
		// username with a bad email shows only the username message.
		if ("".equals(username)) {
			showToast(R.string.notnull_username);
		} else if ("".equals(password)) {
			showToast(R.string.notnull_pwd);
		} else if ("".equals(email)) {
			showToast(R.string.notnull_email);
		} else if (!StringUtils.isValidEmail(email)) {
			showToast(R.string.notvalid_email);
		} else {
			register();
		}

	}

	private void register() {
		showProgressDialog();

		// Joined into the hashed string below; it is never sent as a parameter itself.
		final String magicCode = "YOUR_REGISTER_KEY";
		// The hash covers the cleaned values in this fixed order, username, password, email, key,
		// so changing the order or format changes the key sent.
		String body = String.format(
				"username=%s&password=%s&email=%s&key=%s", username, password,
				email, magicCode);

		// Only this MD5 digest is sent, as the "key" parameter.
		body = StringUtils.md5(body);

		ContentResolver cr = getContentResolver();
		// The device's ANDROID_ID goes out as the driveID parameter.
		String deviceId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);

		RequestConfig config = new RequestConfig();
		HashMap params = new HashMap();
		params.put("appUserName", getString(R.string.appUserName));
		params.put("username", username);
		params.put("password", password);
		params.put("email", email);
		params.put("key", body);
		params.put("cmd", "register");
		params.put("driveID", deviceId);
		params.put("mobileType", "1");
		config.params = params;

		config.url = getString(R.string.app_host).concat("CityRegisterUser.jsp");
		config.context = this;
		config.parser = new ResultParser();

		executeRequest(config, new RegisterCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_register:
			
			submitForm();
			
			break;
		case R.id.btn_back:
			Logger.verbose("RegisterActivity", "click btn_back");
			finish();
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.registeractivity);

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title_center_txt);
		titleView.setText(R.string.menu_login);

		usernameInput = (EditText) findViewById(R.id.edt_username);
		passwordInput = (EditText) findViewById(R.id.edt_pwd);
		emailInput = (EditText) findViewById(R.id.edt_email);
		registerButton = (Button) findViewById(R.id.btn_register);
		registerButton.setOnClickListener(this);

	}

	/**
	 * Left empty because registration starts only from the register button.
	 */
	@Override
	protected void processLogic() {
		
	}

}
