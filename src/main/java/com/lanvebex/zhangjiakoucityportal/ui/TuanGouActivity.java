/*
 * Paged list of group-buy offers from the portal host. processLogic sets nextPageParam to the
 * page-1 URL of CityGETTuanGou.jsp and calls loadData. loadData sends that URL with a
 * RecommendParser and a TuanGouListCallback that share one Category. The list state (loading,
 * nextPageParam, dataList, adapter) is non-private, so the same-package scroll listener and
 * callback that receive this activity can reach it. Tapping an offer opens TuanGouDetailActivity
 * with its string id.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.adapter.RecommendAdapter;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.model.Category;
import com.lanvebex.zhangjiakoucityportal.model.Discount;
import com.lanvebex.zhangjiakoucityportal.model.RequestConfig;
import com.lanvebex.zhangjiakoucityportal.parser.RecommendParser;

import java.util.ArrayList;

public class TuanGouActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private Button backButton;
	private LayoutInflater inflater;
	View footerView;
	public ListView listView;
	RecommendAdapter adapter;
	/**
	 * Offers behind the list rows; onItemClick ignores taps while it is null.
	 */
	ArrayList dataList;
	/**
	 * Starts true, so the list counts as loading before processLogic issues the first request.
	 */
	boolean loading = true;
	/**
	 * Holds a complete request URL, not just a query parameter; it is empty until processLogic
	 * fills it.
	 */
	String nextPageParam = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);		
		this.inflater = LayoutInflater.from(this); 
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_tuijian);
	
		this.backButton = (Button) findViewById(R.id.btn_back);
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(this);
			
		listView= (ListView) findViewById(R.id.listView);
		footerView= inflater.inflate(R.layout.message_foot_more, null);
		this.adapter = new RecommendAdapter(this);//创建适配器
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footerView);
		listView.setAdapter(this.adapter);
		listView.setOnScrollListener(this.scrollListener);
		listView.setOnItemClickListener(this);
		Logger.verbose("TuanGouActivity", "oncreate");
	}

	/**
	 * Built at construction, so it exists before onCreate registers it.
	 */
	private AbsListView.OnScrollListener scrollListener = new TuanGouScrollListener(this);
	
	@Override
	protected void processLogic() {
		// This endpoint takes "page" and the app user name from resources.
		this.nextPageParam = getString(R.string.app_host).concat("CityGETTuanGou.jsp").concat("?page=1&appUserName="+getString(R.string.appUserName));  //第一页需要这样
		Logger.verbose("TuanGouActivity", getString(R.string.app_host).concat("CityGETTuanGou.jsp").concat("?page=1&appUserName="+getString(R.string.appUserName)));
		loadData();
	}

	/**
	 * Requests the page in nextPageParam.
	 */
	final void loadData() {
		// Marks the list as loading before the request goes out. Each call uses a fresh Category
		// shared by the parser and the callback.
		this.loading= true;
		Category category = new Category();
		RequestConfig config = new RequestConfig();
		config.url = this.nextPageParam;
		config.context = this;
		config.parser = new RecommendParser(category);
		this.executeRequest(config, new TuanGouListCallback(this,category));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.btn_back:
				Logger.verbose("TuanGouActivity","click btn_back");
				finish();
				break;
		}		
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Logger.verbose("TuanGouActivity", "click item "+position);
		//进入详细信息页面
		int index = position - this.listView.getHeaderViewsCount();
		if(this.dataList != null && index < this.dataList.size()){
			Discount discount= (Discount) this.dataList.get(index);
			// The id is a String here and is passed on unchanged as the "programId" extra.
			String programId= discount.id;
			Intent i = new Intent(this,TuanGouDetailActivity.class);
			i.putExtra("programId", programId);
			this.startActivity(i);
		}	
	}
}
