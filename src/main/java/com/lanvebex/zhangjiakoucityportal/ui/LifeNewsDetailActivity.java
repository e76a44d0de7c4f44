/*
 * Shows one life-news item. onCreate sets up the back button and a WebView laid out as a single
 * column. processLogic reads the programId extra, requests that program's details, and passes the
 * result parsed by NewsDetailParser to LifeNewsDetailCallback.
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

public class LifeNewsDetailActivity extends BaseActivity implements
		View.OnClickListener {
	WebView webView;
	private Button backButton;

	@Override
	protected void processLogic() {
		// 新闻的id programId
		int id = getIntent().getIntExtra("programId", 0);
		Logger.verbose("NewsDetailActivity", "processLogic.programId=" + id);

		RequestConfig requestConfig = new RequestConfig();
		requestConfig.url = "http://203.0.113.10/cms/ntapi/nt-getprogramInfo.jsp?k=1&programId="
				+ id;
		requestConfig.context = this;
		requestConfig.parser = new NewsDetailParser();
		executeRequest(requestConfig, new LifeNewsDetailCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			Logger.verbose("NewsDetailActivity", "click btn_back");
			this.finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_newsdetail);

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		// SINGLE_COLUMN fits the page content into one column no wider than the view, so the
		// detail reads without sideways scrolling.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

}
