/*
 * Shows a picture list loaded from a fixed URL. onCreate sets up the list with a "more" footer, an
 * adapter, a scroll listener and item clicks. processLogic sends one request through
 * PictureListParser and gives the same new Category to both the parser and PicturesListCallback.
 * Tapping an item opens PicturesDetailActivity with the item's numeric id.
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
import com.lanvebex.zhangjiakoucityportal.adapter.PicturesAdapter;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.model.Category;
import com.lanvebex.zhangjiakoucityportal.model.NewsItem;
import com.lanvebex.zhangjiakoucityportal.model.RequestConfig;
import com.lanvebex.zhangjiakoucityportal.parser.PictureListParser;

import java.util.ArrayList;

public class PicturesActivity extends BaseActivity implements View.OnClickListener , AdapterView.OnItemClickListener{
	
	private Button backButton;
	
	public ListView listView;
	View footerView;
	private LayoutInflater inflater;
	
	PicturesAdapter adapter;
	/**
	 * Indexed by onItemClick; while this is null, item taps are ignored.
	 */
	ArrayList pictures;
	
	private final String logTag = "PicturesActivity";
	

	
	public PicturesActivity() {
		
		
	}
	
	/**
	 * Starts true, unlike the other list screens, and processLogic sets it true again before its
	 * request.
	 */
	boolean loading = true;

	@Override
	protected void processLogic() {

		this.loading = true;
		String url = this.pictureUrl;
		// The same Category instance goes to both parser and callback, so both work on one object.
		final Category category = new Category();
		RequestConfig config = new RequestConfig();
		config.url = url;
		config.context = this;
		config.parser = new PictureListParser(category);
		executeRequest(config, new PicturesListCallback(this, category));

	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			Logger.verbose(logTag, "click btn_back");
			finish();
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		// Called before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pictures);
		
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		

		listView = (ListView) findViewById(R.id.listView);
		footerView = inflater.inflate(R.layout.message_foot_more, null);
		adapter = new PicturesAdapter(this);
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(this);
		
	}
	
	/**
	 * Field initializers run at construction, so this URL is set before processLogic reads it.
	 */
	String pictureUrl = "http://203.0.113.10/cms/ntapi/nt-getPic.jsp?k=1";
	
	private AbsListView.OnScrollListener scrollListener = new PicturesScrollListener(this);


	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position,
			long id) {
		
		Logger.verbose(logTag, "click item "+position);
		// Header rows are subtracted; the footer row's adjusted position equals pictures.size()
		// and fails the bound check.
		position = position - this.listView.getHeaderViewsCount();
		
		if (pictures != null && position < pictures.size()) {

			NewsItem news = (NewsItem) pictures.get(position);
			
			int programId = news.id;
			Intent intent = new Intent(this, PicturesDetailActivity.class);
			intent.putExtra("programId", programId);
			startActivity(intent);
		}
		

			
	}

	
}
