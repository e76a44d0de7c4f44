/*
 * Shows the page named by the url intent extra in a WebView with JavaScript and zoom controls
 * enabled, and loads an empty string when the extra is missing. Back, from either the on-screen
 * button or the hardware key, steps back through the WebView history and finishes the activity
 * only when there is no earlier page. processLogic does nothing here because this screen sends no
 * request.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.Logger;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
	private String logTag = "WebViewActivity";

	private Button backButton;
	private WebView webView;

	@Override
	protected void processLogic() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
				break;
			default:
				break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_webview);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		// FAR selects the zoomed-out default density for pages.
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.getSettings().setBuiltInZoomControls(true);
		String url = getIntent().getStringExtra("url");
		Logger.verbose(logTag, "url=" + url);
		if (url == null) {
			url = "";
		}
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewClientImpl(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按返回键时，如果可以回退，则回退
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// With history present, back only moves the WebView one page back and never leaves the
			// screen.
			if (webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
			} else {
				finish();
			}
		}
		// This override never calls super and reports every key as unhandled, the back key
		// included.
		return false;
	}
}
