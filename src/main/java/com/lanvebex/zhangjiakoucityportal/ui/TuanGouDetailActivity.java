/*
 * Shows one group-buy offer in a WebView and leads on to booking it. processLogic reads the
 * "programId" string extra and requests CityGETTuiGouDetail.jsp for it. The response goes through
 * a NewsDetailParser and a TuanGouDetailCallback that receives this activity; the webView field is
 * non-private so that same-package class can reach it. The book button starts TuanGouBuyActivity
 * with the same id.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.content.Intent;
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

public class TuanGouDetailActivity extends BaseActivity implements View.OnClickListener  {
	private Button backButton;
	private Button bookButton;
	WebView webView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_newsdetail);
	 
		this.backButton = (Button) findViewById(R.id.btn_back);
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(this);
		this.webView = (WebView)findViewById(R.id.webview);
		// SINGLE_COLUMN makes the WebView lay content out in one column that fits the view's
		// width.
		this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// The shared title-bar button btn_edit is relabelled as the booking button here.
		this.bookButton= (Button) findViewById(R.id.btn_edit);
		this.bookButton.setText("预定");
		this.bookButton.setVisibility(View.VISIBLE);
		this.bookButton.setOnClickListener(this);
	}
	
	@Override
	protected void processLogic () {
		String programId = this.getIntent().getStringExtra("programId");
		Logger.verbose("TuanGouDetailActivity", "processLogic.programId="+programId);
		RequestConfig config =new RequestConfig();
		// programId is concatenated into the query exactly as received from the intent.
		config.url = getString(R.string.app_host).concat("CityGETTuiGouDetail.jsp").concat("?programId="+programId);
		config.context = this;
		config.parser = new NewsDetailParser();
		this.executeRequest(config, new TuanGouDetailCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.btn_back:
				Logger.verbose("TuanGouDetailActivity","click btn_back");
				finish();
				break;
			case R.id.btn_edit:
				// The id is read from the intent again and forwarded under the same key that
				// TuanGouBuyActivity reads.
				String programId = this.getIntent().getStringExtra("programId");
				Logger.verbose("TuanGouDetailActivity","click btn_edit.programId="+programId);
				Intent i = new Intent(this,TuanGouBuyActivity.class);
				i.putExtra("programId", programId);
				this.startActivity(i);
				break;
		}
	}
}
