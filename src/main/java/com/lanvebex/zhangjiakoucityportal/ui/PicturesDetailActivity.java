/*
 * Shows one picture item's detail in a single-column WebView with a back button. processLogic
 * builds its request URL from a fixed host and the programId extra instead of app_host, parses the
 * reply with NewsDetailParser and hands the result to PicturesDetailCallback.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.model.RequestConfig;
import com.lanvebex.zhangjiakoucityportal.parser.NewsDetailParser;

public class PicturesDetailActivity extends  BaseActivity implements View.OnClickListener{
	private Button backButton;
	WebView webView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before setContentView, or Android throws when the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_newsdetail);
		
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			Logger.verbose("PicturesDetailActivity", "click btn_back");
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void processLogic() {
		// A missing extra gives 0, and that value is still put into the URL.
		int programId = getIntent().getIntExtra("programId", 0);
		
		Logger.verbose("PicturesDetailActivity", "processLogic.programId="+programId);

		RequestConfig config = new RequestConfig();
		config.url = "http://203.0.113.10/cms/ntapi/nt-getprogramInfo.jsp?k=1&programId="+programId;
		config.context = this;
		// Uses the same parser as the news detail screen, so this endpoint's reply is read in that
		// format.
		config.parser = new NewsDetailParser();
		
		executeRequest(config, new PicturesDetailCallback(this));
		
	}

	

}
