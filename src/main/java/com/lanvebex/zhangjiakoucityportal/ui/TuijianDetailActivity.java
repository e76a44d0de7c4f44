/*
 * Shows one recommended item. processLogic reads programId from the launching intent and requests
 * the matching detail page, parsed by NewsDetailParser. TuijianDetailCallback receives the result
 * and is given this activity. The back button closes the screen with the slide transition from
 * BaseActivity.finish.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.model.RequestConfig;
import com.lanvebex.zhangjiakoucityportal.parser.NewsDetailParser;
import com.lanvebex.zhangjiakoucityportal.util.Logger;

/**
 * 推荐的详细
 * 
 * @see NewsDetailParser
 * @see TuijianDetailCallback
 */
public class TuijianDetailActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	/**
	 * This field is package-visible so that TuijianDetailCallback, in the same package, can reach
	 * it.
	 */
	WebView webView;

	@Override
	protected void processLogic() {
		String programId = getIntent().getStringExtra("programId");
		Logger.verbose("TuijianDetailActivity", "processLogic.programId=" + programId);
		RequestConfig config = new RequestConfig();
		// The URL is the app_host string plus the page name, with programId appended as the query
		// value.
		config.url = getString(R.string.app_host).concat("CityGETTuiJianInfo.jsp").concat("?programId=" + programId);
		config.context = this;
		config.parser = new NewsDetailParser();
		executeRequest(config, new TuijianDetailCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				Logger.verbose("TuijianDetailActivity", "click btn_back");
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// processLogic has already queued the request inside super.onCreate, so the layout and
		// webView are set up here while that request is pending.
		setContentView(R.layout.activity_newsdetail);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webview);
		// SINGLE_COLUMN lays the content out to fit the screen width.
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

}
