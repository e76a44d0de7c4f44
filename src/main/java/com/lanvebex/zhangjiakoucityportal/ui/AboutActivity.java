/*
 * Shows the about screen: onCreate fills in a title bar whose back button is made visible and
 * closes the activity, and whose centre title is set to the about menu string.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.Logger;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	private TextView titleText;

	@Override
	protected void processLogic() {
		
	}

	@Override
	public void onClick(View view) {
		// Only the back button registers this listener, so any other id falls through and does
		// nothing.
		switch (view.getId()) {
		case R.id.btn_back:
			Logger.verbose("AboutActivity", "click btn_back");
			this.finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android throws if a window
		// feature is requested after the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.aboutactivity);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.title_center_txt);
		titleText.setText(R.string.menu_about);
	}

}
