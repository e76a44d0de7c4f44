/*
 * Booking form for a group-buy offer, reached with the offer's "programId" string extra. The
 * submit button runs checkInput, which cleans the count, remark and mobile fields into the shared
 * fields and stops at the first empty one with a toast. Only when all three are present does
 * submitBooking run. It signs count and remark with an MD5 digest, shows a progress dialog, and
 * sends the form to CityPostTuanGou.jsp with a ResultParser and a TuanGouBuyCallback.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.os.Bundle;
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

public class TuanGouBuyActivity extends BaseActivity implements View.OnClickListener  {
	private Button backButton;
	private Button submitButton; 
	private EditText  countEdit;
	private EditText  remarkEdit;
	private EditText  mobileEdit;
	
	private TextView titleView;
	/**
	 * Written by checkInput and read by submitBooking, so submitBooking depends on checkInput
	 * having run first.
	 */
	String count,remark,mobile;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.product_book);
	 
		this.backButton = (Button) findViewById(R.id.btn_back);
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(this);
		this.titleView = (TextView) findViewById(R.id.title_center_txt);
		this.titleView.setText(R.string.book);
		// The shared title-bar button btn_edit serves as the submit button on this screen.
		this.submitButton= (Button) findViewById(R.id.btn_edit);
		this.submitButton.setText("提交");
		this.submitButton.setVisibility(View.VISIBLE);
		this.submitButton.setOnClickListener(this);
		
		this.countEdit= (EditText) findViewById(R.id.book_count);
		this.remarkEdit= (EditText) findViewById(R.id.book_remark);
		this.mobileEdit= (EditText) findViewById(R.id.book_mobile);
	}
	
	@Override
	protected void processLogic () {
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.btn_back:
				Logger.verbose("TuanGouBuyActivity","click btn_back");
				finish();
				break;
			case R.id.btn_edit:
				Logger.verbose("TuanGouBuyActivity","click btn_edit");
				this.checkInput();	
				break;
		}
	}
	
	private void checkInput(){  
		// Checks run in the order count, remark, mobile, and the first empty one gives the only
		// toast. For example, count "2" with remark and mobile both empty shows only the remark
		// message.
		this.count = StringUtils.clean(this.countEdit.getText().toString());
		this.remark = StringUtils.clean(this.remarkEdit.getText().toString());
		this.mobile = StringUtils.clean(this.mobileEdit.getText().toString());
		
		if("".equals(this.count)){
			this.showToast(R.string.book_count_);
			return ;
		}
		
		if("".equals(this.remark)){
			this.showToast(R.string.book_remark_);
			return ;
		}
		
		if("".equals(this.mobile)){
			this.showToast(R.string.book_mobile_);
			return ;
		}
		 
		this.submitBooking();		
	}	
	

	private void submitBooking()
	{
		// The signed string covers only count and remark plus a fixed key, in the form
		// "count=2&remark=hi&key=..." for count 2 and remark "hi". Mobile and programId are not
		// part of the digest.
		String key = StringUtils.md5(String.format("count=%s&remark=%s&key=%s",count,remark,"YOUR_SIGN_KEY"));
		// The dialog appears before the request is sent.
		this.showProgressDialog();
		RequestConfig config = new RequestConfig();
		HashMap params = new HashMap();
		params.put("appUserName",getString(R.string.appUserName)); 
		params.put("book_count", count);
		params.put("book_remark", remark);
		params.put("book_mobile", mobile);		
		params.put("key", key);
		// Copied from the launching intent; it is null if the intent carried no such extra.
		params.put("programId", getIntent().getStringExtra("programId"));
		config.params = params;
		config.url = getString(R.string.app_host).concat("CityPostTuanGou.jsp");
		config.context = this;
		config.parser = new ResultParser();
		this.executeRequest(config, new TuanGouBuyCallback(this));
	}	
}
