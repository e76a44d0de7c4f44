/*
 * Shows a list of video, life or news items, chosen by the "page" intent extra and split into
 * categories that the user switches between by tapping labels. onCreate builds the list with a
 * "more" footer, an adapter, a scroll listener and an item click handler. processLogic asks the
 * server for the category list, sending the page type and app user name, and passes the parsed
 * result to NewsCategoryCallback. loadNews fetches the current category's next page through
 * NewsListParser and NewsListCallback, and sets the loading flag first; category taps are ignored
 * while that flag is true. Tapping an item opens NewsDetailActivity with the item's numeric id.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.adapter.NewsAdapter;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.model.Category;
import com.lanvebex.zhangjiakoucityportal.model.NewsItem;
import com.lanvebex.zhangjiakoucityportal.model.RequestConfig;
import com.lanvebex.zhangjiakoucityportal.parser.CategoryParser;
import com.lanvebex.zhangjiakoucityportal.parser.NewsListParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private Button backButton;
	
	LinearLayout categoryLayout;
	/**
	 * The category whose pages loadNews fetches; onClick compares taps against it by reference.
	 */
	public Category currentCategory;
	public TextView selectedView;
	
	ArrayList newsList;
	Map cache;
	public ListView listView;
	View footerView;

	private LayoutInflater inflater;
	
	NewsAdapter adapter;
	
	/**
	 * Items that onItemClick indexes by adjusted row position; while this is null, item taps are
	 * ignored.
	 */
	ArrayList items;
	
	/**
	 * Set by loadNews; while it is true, onClick drops category taps so a second load cannot
	 * start.
	 */
	boolean loading = false;
	
	/**
	 * Page type resolved once in onCreate by getPageType.
	 */
	public String category;
	
	/**
	 * Marks a category label as selected with the highlighted background and blue text;
	 * deselectCategory below undoes it.
	 */
	private void selectCategory(TextView tv) {
		tv.setBackgroundResource(R.drawable.bg_catagory_on);
		tv.setTextColor(getResources().getColor(R.color.blue));
	}
	
	private void deselectCategory(TextView tv) {
	    tv.setBackgroundDrawable(null);
	    tv.setTextColor(getResources().getColor(android.R.color.darker_gray));
	}
	
	/**
	 * Returns the "page" extra unchanged when it equals video or life ignoring case, and "news"
	 * otherwise; e.g. "LIFE" stays "LIFE", while null or "sports" becomes "news".
	 */
	private String getPageType(){
	
		String type = getIntent().getStringExtra("page");
		if (type != null) {
			if ("video".equalsIgnoreCase(type) || 
					"life".equalsIgnoreCase(type)) {
			
			} else {
				type = "news";
			}
		} else {
			type = "news";
		}
		
		return type;
		
	}
	
	/**
	 * Sets loading before either branch, so both the cached path and the network path start in the
	 * loading state.
	 */
	final void loadNews(){
		this.loading = true;
		if ("".equals(this.currentCategory.getNextPage())) {
			// Every page of this category is cached already: show them without a request.
			new NewsListCallback(this).onResult(new ArrayList(), false);
			return;
		}
		// The URL is the category's next-page link; the parser gets currentCategory so it works on
		// the same object the activity holds.
		RequestConfig config = new RequestConfig();
		config.url = this.currentCategory.getNextPage();
		config.context = this;
		config.parser = new NewsListParser(currentCategory);
		executeRequest(config, new NewsListCallback(this));
	
	}
	
	@Override
	protected void processLogic() {
		
		
		// Categories come from CityGETCategorys.jsp with the page type and app user name as
		// parameters.
		RequestConfig config = new RequestConfig();
		config.url = getString(R.string.app_host).concat("CityGETCategorys.jsp");
		HashMap params = new HashMap();
		params.put("type", getPageType());
		params.put("appUserName", getString(R.string.appUserName));
		config.params = params;
		config.context = this;
		config.parser = new CategoryParser();
		executeRequest(config, new NewsCategoryCallback(this));

	}


	@Override
	public void onClick(View view) {
		Object tag;
		switch(view.getId()){
		
			case R.id.btn_back:
				finish();
				break;
				default:
					tag = view.getTag();
					if(tag instanceof Category){
						Logger.verbose("NewsActivity", "Category click");
						Category category = (Category) tag;
						// The check is by reference, so tapping the already-selected label or
						// tapping during a load does nothing.
						if(category!=currentCategory && !this.loading){
							
							deselectCategory(selectedView);
							selectCategory((TextView)view);
							selectedView = (TextView) view;
							currentCategory = category;
							
							Log.v("NewsActivity", "click category "+currentCategory.getTitle());
							// The footer is added back only when the list has none, so repeated
							// switches never stack footers.
							if(listView.getFooterViewsCount()==0){
								listView.addFooterView(footerView);
							}
			
							loadNews();
						}
					}
					break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_news);
		inflater = LayoutInflater.from(this);
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		categoryLayout = (LinearLayout) findViewById(R.id.ll_category);
		categoryLayout.removeAllViews();
		
		category = getPageType();
		
		newsList = new ArrayList();
	
		cache = new HashMap();
		listView = (ListView) findViewById(R.id.listView);
		
		// Inflated with no parent because ListView attaches it as a footer.
		footerView = inflater.inflate(R.layout.message_foot_more, null);
		adapter = new NewsAdapter(this);
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(this);
		
	}
	
	/**
	 * Instance initializers run at construction, before onCreate, so the listener exists when
	 * onCreate attaches it.
	 */
	private AbsListView.OnScrollListener scrollListener = new NewsScrollListener(this);


	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position,
			long id) {
		
		Logger.verbose("NewsActivity", "click item "+position);
		// ListView positions include header rows, so headers are subtracted to index items; the
		// footer row yields position == items.size(), e.g. 10 for 10 items, which the bound check
		// rejects.
		position = position - listView.getHeaderViewsCount();
		if(items!=null && position<items.size()){
			NewsItem news = (NewsItem) items.get(position);
			int programId = news.id;
			Logger.verbose("NewsActivity", "click item newsid="+programId);
			
			Intent intent = new  Intent(this, NewsDetailActivity.class);
			intent.putExtra("programId", programId);
			startActivity(intent);
					
		}
		

			
	}


	
}
