/*
 * Displays a company introduction passed in the intro extra, rendered from HTML into a scrollable
 * TextView, with a back button that finishes the screen. It extends Activity directly, so
 * BaseActivity's request helpers and finish transition do not apply here.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.Logger;

public class YelloPageActivitySon extends Activity implements View.OnClickListener {
	private Button backButton;
	private TextView introView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				Logger.verbose("YelloPageActivitySon", "click btn_back");
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yellowpage_detail2);
		// The intro container is made visible explicitly before its text is filled.
		findViewById(R.id.introlayout).setVisibility(View.VISIBLE);
		introView = (TextView) findViewById(R.id.intro);
		// ScrollingMovementMethod lets long text scroll inside the TextView itself.
		introView.setMovementMethod(ScrollingMovementMethod.getInstance());
		String introString = getIntent().getStringExtra("intro");
		introView.setText(Html.fromHtml(introString));
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
	}
}
