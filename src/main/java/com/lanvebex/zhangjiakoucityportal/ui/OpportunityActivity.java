/*
 * Shows opportunity listings in three fixed categories that are built locally from query values
 * all, gy and qg, instead of being fetched. onCreate sets up the list, then builds the categories,
 * binds them to the section labels and loads the first category's first page, in that order;
 * processLogic does nothing. loadList fetches the current category's next page through
 * OpportunityParser and OpportunityListCallback, and label taps switch category when no load is
 * running. Tapping an item opens OpportunityDetailActivity with the item's program id as a string.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.content.Intent;
import android.graphics.Color;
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
import com.lanvebex.zhangjiakoucityportal.adapter.OpportunityAdapter;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.model.Category;
import com.lanvebex.zhangjiakoucityportal.model.OpportunityItem;
import com.lanvebex.zhangjiakoucityportal.model.RequestConfig;
import com.lanvebex.zhangjiakoucityportal.parser.OpportunityParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OpportunityActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private Button backButton;
	private LinearLayout sectionLayout;
	public Category currentCategory;
	public TextView selectedView;
	/**
	 * Kept in creation order so that index i matches the i-th label in the section layout.
	 */
	private ArrayList categories;

	Map cache;
	public ListView listView;
	View footerView;

	private LayoutInflater inflater;
	
	OpportunityAdapter adapter;
	
	ArrayList items;
	
	boolean loading = false;
	
	private void selectCategory(TextView tv) {
		tv.setTextColor(getResources().getColor(R.color.opportunitytoptextcolor));
		tv.setBackgroundResource(R.drawable.buttonbg);
	}
	
	/**
	 * Clears the drawable and also sets a transparent color, so no background from selectCategory
	 * remains.
	 */
	private void deselectCategory(TextView tv) {
	    tv.setBackgroundDrawable(null);
	    tv.setTextColor(getResources().getColor(R.color.black));
	    tv.setBackgroundColor(Color.TRANSPARENT);
	}
	

	/**
	 * Builds categories 100001 to 100003, whose first-page URLs differ only in the query value,
	 * and makes the first one current.
	 */
	private void initCategories(){
		Category category ;
		String url ;
		
		category = new Category();
		category.setId(100001);
		url = getString(R.string.app_host).concat("CityGETOpportunity.jsp");
		// E.g. the first URL becomes host + "CityGETOpportunity.jsp?page=1&appUserName=<app user
		// name>&query=all".
		url += "?page=1&appUserName=" + getString(R.string.appUserName) + "&query=all" ;
		category.setNextPage(url);
		categories.add(category);
		
		category = new Category();
		category.setId(100002);
		url = getString(R.string.app_host).concat("CityGETOpportunity.jsp");
		url += "?page=1&appUserName="+ getString(R.string.appUserName) + "&query=gy";
		
		category.setNextPage(url);
		categories.add(category);
		
		category = new Category();
		category.setId(100003);
		url = getString(R.string.app_host).concat("CityGETOpportunity.jsp");
		url += "?page=1&appUserName="+ getString(R.string.appUserName) + "&query=qg";
		
		category.setNextPage(url);
		categories.add(category);
		
		currentCategory = (Category) this.categories.get(0);
		Logger.verbose("OpportunityActivity", "initView>categoryList.size="+categories.size());
	}
	
	/**
	 * Each child of the section layout must be a TextView, and there must be no more children than
	 * categories, or the cast or categories.get(i) throws.
	 */
	private void initCategoryViews() {
		
		sectionLayout = (LinearLayout) findViewById(R.id.news_section);
		sectionLayout.setVisibility(View.VISIBLE);
		
		int n = sectionLayout.getChildCount();
		for (int i = 0; i < n; i++) {
			TextView tv = (TextView) sectionLayout.getChildAt(i);
			
			tv.setTag(categories.get(i));
			tv.setOnClickListener(this);
			
			// Styles the first label the same way selectCategory does, to match currentCategory
			// being index 0.
			if (i == 0) {
				tv.setTextColor(getResources().getColor(R.color.opportunitytoptextcolor));
				tv.setBackgroundResource(R.drawable.buttonbg);
				selectedView = tv;
			}
		}

	}
	
	
	@Override
	protected void processLogic() {
	}
	
	
	/**
	 * Sets loading before either branch, so category taps are blocked whether the pages are cached
	 * or requested.
	 */
	protected void loadList(){
		this.loading = true;
		if ("".equals(currentCategory.getNextPage())) {
			// Every page of this category is cached already: show them without a request.
			new OpportunityListCallback(this).onResult(new ArrayList(), false);
			return;
		}
	
		RequestConfig config = new RequestConfig();
		config.url = currentCategory.getNextPage();
		config.context = this;
		config.parser = new OpportunityParser(currentCategory);
		executeRequest(config, new OpportunityListCallback(this));
		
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
						Logger.verbose("OpportunityActivity", "Category click");
						Category category = (Category) tag;
						// A reference check, so re-tapping the current label or tapping during a
						// load does nothing.
						if(category!=currentCategory && !this.loading){
							
							deselectCategory(selectedView);
							selectCategory((TextView)view);
							selectedView = (TextView) view;
							currentCategory = category;
							
							Log.v("OpportunityActivity", "click category "+currentCategory.getTitle());
							// Re-adds the footer only if the list has none, so switching never
							// stacks footers.
							if(listView.getFooterViewsCount()==0){
								listView.addFooterView(footerView);
							}
							
								loadList();
						}
					}
					break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_opportunity);
		inflater = LayoutInflater.from(this);
		
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		categories = new ArrayList();
		
		cache = new HashMap();
		listView = (ListView) findViewById(R.id.listView);
		

		footerView = inflater.inflate(R.layout.message_foot_more, null);
		adapter = new OpportunityAdapter(this);
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(this);
		
		// initCategories must run first, because initCategoryViews tags labels from categories and
		// loadList reads currentCategory.
		initCategories();
		initCategoryViews();
		loadList();
		
	};
	
	
	/**
	 * Created at construction, before onCreate attaches it to the list.
	 */
	private AbsListView.OnScrollListener scrollListener = new OpportunityScrollListener(this);


	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position,
			long id) {
		
		Logger.verbose("OpportunityActivity", "click item "+position);
		// Header rows are subtracted, and the bound check rejects the footer row, whose adjusted
		// position equals items.size().
		position = position - listView.getHeaderViewsCount();
		if(items!=null && position<items.size()){
			OpportunityItem opportunity = (OpportunityItem) items.get(position);
			// Passed as a String extra because OpportunityDetailActivity reads it with
			// getStringExtra; putting an int would make that read return null.
			String programId = opportunity.getProgramId();
			Logger.verbose("OpportunityActivity", "click item newsid="+programId);
			
			Intent intent = new  Intent(this, OpportunityDetailActivity.class);
			intent.putExtra("programId", programId);
			startActivity(intent);
					
		}
		

			
	}


	
}
