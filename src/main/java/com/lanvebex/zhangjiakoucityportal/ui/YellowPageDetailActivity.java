/*
 * Shows one yellow-page company. processLogic reads programId from the intent, using 0 when it is
 * missing, requests the detail through XmlDetailParser, and hands the result to
 * YellowPageDetailCallback. company starts null, so each action checks it first. The clickable
 * views open the company website, open the dialer with its number, pass the introduction to
 * YelloPageActivitySon, or share a text through the system chooser. Address and project taps only
 * show a placeholder toast.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.model.Item;
import com.lanvebex.zhangjiakoucityportal.model.RequestConfig;
import com.lanvebex.zhangjiakoucityportal.parser.XmlDetailParser;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.UiUtils;

public class YellowPageDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Package-visible and null until assigned; the handlers below skip their action while it is
	 * null.
	 */
	Item company;
	private Button backButton;
	ImageView image;
	TextView companyNameView;
	TextView netaddressView;
	TextView telView;
	TextView addressView;
	private TextView introButton;
	private TextView projectButton;
	private TextView shareButton;


	@SuppressWarnings("deprecation")
	private void shareCompany() {
		// Sharing needs a company name, so without one the tap does nothing.
		if (company == null || null == company.getName()) {
			return;
		}
		// The share_company format string receives three values in this order: app_name, the
		// company name and soft_download_ur.
		String content = String.format(getString(R.string.share_company), getString(R.string.app_name), company.getName(), getString(R.string.soft_download_ur));
		Intent intent = new Intent(Intent.ACTION_SEND);
		String title = "标题";
		intent.putExtra(Intent.EXTRA_TEXT, content);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.setType("text/plain");
		// createChooser makes the system show its app picker every time instead of using a
		// remembered default.
		startActivity(Intent.createChooser(intent, getString(R.string.share_select)));
	}

	@Override
	protected void processLogic() {
		int programId = getIntent().getIntExtra("programId", 0);
		Logger.verbose("YellowPageDetailActivity", "processLogic.programId=" + programId);
		RequestConfig config = new RequestConfig();
		// When the extra is absent, programId is 0 and that 0 is still sent as companyid.
		config.url = getString(R.string.app_host).concat("CityGETYellowDetail.jsp") + "?companyid=" + programId;
		config.context = this;
		config.parser = new XmlDetailParser();
		executeRequest(config, new YellowPageDetailCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				Logger.verbose("YellowPageDetailActivity", "click btn_back");
				finish();
				break;
			case R.id.netaddress:
				if (company != null && company.getNetAddress() != null && !"".equals(company.getNetAddress())) {
					// Only a non-empty address is opened, through UiUtils.openWebView.
					UiUtils.openWebView(this, company.getNetAddress());
				}
				break;
			case R.id.tel:
				if (company != null && company.getTel() != null && !"".equals(company.getTel())) {
					// ACTION_DIAL only fills in the number in the dialer, so no call permission is
					// needed.
					Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + company.getTel()));
					startActivity(callIntent);
				}
				break;
			case R.id.address:
				showToast("即将开放");
				break;
			case R.id.company_intro_button:
				if (company == null) {
					break;
				}
				Intent intent = new Intent(this, YelloPageActivitySon.class);
				// YelloPageActivitySon renders this value as HTML in its scrollable view.
				intent.putExtra("intro", company.getIntro());
				startActivity(intent);
				break;
			case R.id.company_project_button:
				showToast("即将开放");
				break;
			case R.id.company_share_button:
				shareCompany();
				break;
			default:
				break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yellowpage_detail);
		
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		image = (ImageView) findViewById(R.id.img);
		companyNameView=(TextView)findViewById(R.id.companyName);
		netaddressView = (TextView) findViewById(R.id.netaddress);
		netaddressView.setOnClickListener(this);
		telView = (TextView) findViewById(R.id.tel);
		telView.setOnClickListener(this);
		addressView = (TextView) findViewById(R.id.address);
		addressView.setOnClickListener(this);
		introButton=(TextView)findViewById(R.id.company_intro_button);
		introButton.setOnClickListener(this);
		projectButton=(TextView)findViewById(R.id.company_project_button);
		projectButton.setOnClickListener(this);
		shareButton=(TextView)findViewById(R.id.company_share_button);
		shareButton.setOnClickListener(this);
	}
}
