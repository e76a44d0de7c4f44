/*
 * Lets the signed-in user change their password. onCreate binds the two password fields and the
 * buttons, and reads the stored username once. A click on the change button cleans and checks both
 * fields, signs the request with an MD5 digest, and posts the change command to the server's user
 * endpoint. The reply is parsed by ResultParser and handed to ChangePwdCallback. Cancel and back
 * both close the screen without sending anything.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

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
import com.lanvebex.zhangjiakoucityportal.util.UserDao;

import java.util.HashMap;
import java.util.Map;

public class ChangepwdActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	String username;
	String newPwd;
	private String oldPwd;
	private TextView titleText;
	private Button cancelButton;
	private Button changeButton;
	private EditText oldPwdEdit;
	private EditText newPwdEdit;

	@Override
	protected void processLogic() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_change:
			Logger.verbose("ChangepwdActivity", "click btn_change");
			changePassword();
			break;
		case R.id.btn_cancel:
		// Cancel falls through to the back case, so both buttons only finish the activity.
		case R.id.btn_back:
			Logger.verbose("ChangepwdActivity", "click btn_back");
			this.finish();
			break;
		}
	}

	private void changePassword() {
		// The empty checks below run on the cleaned text, not the raw field contents.
		newPwd = StringUtils.clean(newPwdEdit.getText().toString());
		oldPwd = StringUtils.clean(oldPwdEdit.getText().toString());

		// The new password is checked first, so when both fields are empty only the new-password
		// toast shows and no request is made.
		if ("".equals(newPwd)) {
			showToast(R.string.notnull_newpwd);
			return;
		} else if ("".equals(oldPwd)) {
			showToast(R.string.notnull_oldpwd);
			return;
		}

		// 加密数据
		String data = String.format("username=%s&oldpwd=%s&key=%s", username,
				oldPwd, "YOUR_SIGN_KEY");
		String sign = StringUtils.md5(data);

		// 发送修改密码请求
		RequestConfig config = new RequestConfig();
		Map<String, String> params = new HashMap<String, String>();
		params.put("appUserName", getString(R.string.appUserName));
		params.put("username", username);
		params.put("oldpwd", oldPwd);
		params.put("newpwd", newPwd);
		params.put("cmd", "change");
		params.put("key", sign);
		config.params = params;
		config.url = getString(R.string.app_host).concat(
				"CityRegisterUser.jsp");
		config.context = this;// 指定上下文
		config.parser = new ResultParser(); // 修改密码解析器
		// Unlike the login flow, no progress dialog is shown before this request starts.
		executeRequest(config, new ChangePwdCallback(this));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.changpwdactivity);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.title_center_txt);
		titleText.setText(R.string.menu_changepwd);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		changeButton = (Button) findViewById(R.id.btn_change);
		changeButton.setOnClickListener(this);
		oldPwdEdit = (EditText) findViewById(R.id.edt_oldpwd);
		newPwdEdit = (EditText) findViewById(R.id.edt_newpwd);
		// If the stored username is null, String.format writes the text null into the signed
		// string, while the params map holds an actual null value.
		username = UserDao.queryUsername();

	}
}
