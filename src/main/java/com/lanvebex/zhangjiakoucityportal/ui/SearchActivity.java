/*
 * Runs a keyword search against the portal host and shows the matches in a list. The search button
 * and the keyboard's editor action both lead to search(), which builds the first-page URL into
 * searchUrl. requestSearch() then hands that URL to executeRequest with a NewsListParser and a
 * SearchResultCallback. The loading and paging fields (isLoading, hasMore, searchUrl, newsList,
 * adapter) are left non-private, so the same-package scroll listener and callback, which are given
 * this activity, can reach them. Tapping a result opens NewsDetailActivity for that item's id.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.adapter.NewsAdapter;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.StringUtils;
import com.lanvebex.zhangjiakoucityportal.model.Category;
import com.lanvebex.zhangjiakoucityportal.model.NewsItem;
import com.lanvebex.zhangjiakoucityportal.model.RequestConfig;
import com.lanvebex.zhangjiakoucityportal.parser.NewsListParser;

import java.net.URLEncoder;
import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private Button backButton;
	private Button searchButton;
	private EditText keywordEdit;
	private LayoutInflater inflater;
	
	/**
	 * Row inflated from message_foot_more and attached below the results for the whole life of the
	 * screen.
	 */
	View footerView;
	public ListView resultList;
	NewsAdapter adapter;
	/**
	 * Items behind the list rows that onItemClick indexes into; null until results exist and reset
	 * to null on every new search.
	 */
	ArrayList newsList;
	TextView msgView;		
	boolean isLoading = false;//是否正在加载
	boolean hasMore = true; //服务器端是否有更多的数据可供下载
	/**
	 * Full request URL for the next requestSearch call; search() sets it for page 1.
	 */
	String searchUrl;
	int page = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_search);
		
		// Kept so the footer can be inflated without a parent.
		this.inflater = LayoutInflater.from(this);  
		
		this.backButton = (Button) findViewById(R.id.btn_back);
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(this);
		
		this.searchButton = (Button) findViewById(R.id.btn_search);
		this.searchButton.setVisibility(View.VISIBLE);
		this.searchButton.setOnClickListener(this);
		
		this.keywordEdit = (EditText) findViewById(R.id.edt_search);
		this.msgView =  (TextView)findViewById(R.id.tv_msg_search);
		
		// Lets the keyboard's action key trigger the search through a listener that holds this
		// activity.
		this.keywordEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		
		resultList= (ListView) findViewById(R.id.listView);
		footerView= inflater.inflate(R.layout.message_foot_more, null);
		this.adapter = new NewsAdapter(this);//创建适配器
		// The footer is added before setAdapter, which older Android releases require for ListView
		// footers.
		resultList.addFooterView(footerView);
		resultList.setAdapter(this.adapter);
		resultList.setOnScrollListener(this.scrollListener);		
		resultList.setOnItemClickListener(this);
	}

	@Override
	protected void processLogic() {
	
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.btn_back:
				Logger.verbose("SearchActivity","click btn_back");
				finish();
				break;
			case R.id.btn_search:
				search();			
				break;
		}
	}
	 
	final void search(){
		Logger.verbose("SearchActivity","执行搜索,关键字："+keywordEdit.getText().toString());
		// The keyboard is hidden before the keyword is checked, so it also closes when the
		// empty-keyword toast is shown.
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		String keyword = StringUtils.clean(keywordEdit.getText().toString());
		if("".equals(keyword)){
			this.showToast(R.string.msg_search_null);
			return;
		}	
		// Resetting hasMore and newsList makes a new search start from an empty state, and makes
		// onItemClick ignore taps until new results arrive.
		this.hasMore = true;
		this.newsList = null;		
		try{	
			// Page 1 uses "pages=1", and the keyword is appended URL-encoded. requestSearch reads the
			// URL from this field.
			this.searchUrl = getString(R.string.app_host).concat("CityGETSearch.jsp").concat("?pages=1&Keyword="+URLEncoder.encode(keyword, "UTF-8"));  //第一页需要这样			
			requestSearch();
		}catch(Exception e){
			// An encoding or request setup failure is only logged; the user sees no message.
			Logger.errorWithThrowable("SearchActivity","",e);
		}	
	}

	/**
	 * A field initializer runs when the activity object is built, so this listener already exists
	 * when onCreate registers it.
	 */
	private AbsListView.OnScrollListener scrollListener = new SearchScrollListener(this);
	final void requestSearch()
	{
		// Set before the request is issued so that code watching isLoading sees the request as in
		// flight.
		this.isLoading = true;
		// One Category instance goes to both the parser and the callback, so both work on the same
		// object.
		Category category = new Category();
		RequestConfig config = new RequestConfig();
		config.url = this.searchUrl;
		config.context = this;
		config.parser = new NewsListParser(category);
		this.executeRequest(config, new SearchResultCallback(this,category));
	}	 

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Logger.verbose("SearchActivity", "click item "+position);
		//进入详细信息页面
		int index = position - this.resultList.getHeaderViewsCount();
		if(this.newsList != null && index < this.newsList.size()){
			NewsItem newsItem = (NewsItem) this.newsList.get(index);
			int programId = newsItem.id;
			Logger.verbose("SearchActivity","click item newsid="+programId);
			Intent i = new Intent(this,NewsDetailActivity.class);
			// The id is passed as an int extra under "programId".
			i.putExtra("programId", programId);		
			this.startActivity(i);
		}	
		
	}
	
}
