/*
 * Lists yellow-page companies by category. processLogic first requests the company categories,
 * parsed by CategoryParser, and hands them to YellowPageCategoryCallback. Tapping a view tagged
 * with a Category moves the highlight and calls loadCompanies, which requests that category's next
 * page through XmlListParser and passes the result to YellowPageNewsCallback. The loading flag,
 * set by loadCompanies, blocks category switches while it is true. Item taps open
 * YellowPageDetailActivity with the company id.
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
import com.lanvebex.zhangjiakoucityportal.adapter.YellowPageAdapter;
import com.lanvebex.zhangjiakoucityportal.model.Category;
import com.lanvebex.zhangjiakoucityportal.model.Item;
import com.lanvebex.zhangjiakoucityportal.model.RequestConfig;
import com.lanvebex.zhangjiakoucityportal.parser.CategoryParser;
import com.lanvebex.zhangjiakoucityportal.parser.XmlListParser;
import com.lanvebex.zhangjiakoucityportal.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class YellowPageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Loading footer, added in onCreate and added again on a category switch whenever it is
	 * absent.
	 */
	View footerView;
	/**
	 * Companies behind the list rows; onItemClick ignores taps while it is null.
	 */
	ArrayList companyList;
	private LayoutInflater inflater;
	ArrayList categoryList;
	LinearLayout categoryLayout;
	public ListView listView;
	YellowPageAdapter adapter;
	public Category selectedCategory;
	public TextView selectedCategoryView;
	private Button backButton;
	/**
	 * Created empty in onCreate and package-visible for the callbacks in this package.
	 */
	Map cache;
	/**
	 * Set by loadCompanies; while it is true, category taps are ignored.
	 */
	boolean loading = false;

	private AbsListView.OnScrollListener scrollListener = new YellowPageScrollListener(this);

	private void highlightCategory(TextView tv) {
		tv.setBackgroundResource(R.drawable.slidebar);
	}

	private void unhighlightCategory(TextView tv) {
		tv.setBackgroundDrawable(null);
	}

	final void loadCompanies() {
		loading = true;
		if ("".equals(selectedCategory.getNextPage())) {
			// Every page of this category is cached already: show them without a request.
			new YellowPageNewsCallback(this).onResult(new ArrayList(), false);
			return;
		}

		RequestConfig config = new RequestConfig();
		// The URL is used exactly as the category gives it, with no app_host prefix, unlike the
		// categories request.
		config.url = selectedCategory.getNextPage();
		config.context = this;
		config.parser = new XmlListParser(selectedCategory);
		executeRequest(config, new YellowPageNewsCallback(this));
	}

	@Override
	protected void processLogic() {
		RequestConfig config = new RequestConfig();
		config.url = getString(R.string.app_host).concat("CityGETCategorys.jsp");
		// Sent as config.params: type is fixed to company, and appUserName comes from resources.
		HashMap map = new HashMap();
		map.put("type", "company");
		map.put("appUserName", getString(R.string.appUserName));
		config.params = map;
		config.context = this;
		config.parser = new CategoryParser();
		executeRequest(config, new YellowPageCategoryCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			default:
				Object tag = v.getTag();
				if (tag instanceof Category) {
					Logger.verbose("YellowPageActivity", "Category click");
					Category category = (Category) tag;
					// A tap on the category already selected, or any tap while a page is loading,
					// changes nothing.
					if (category == selectedCategory) {
						return;
					}
					if (loading) {
						return;
					}
					// The highlight moves before selectedCategoryView is replaced, so the old view
					// is the one that gets cleared.
					unhighlightCategory(selectedCategoryView);
					highlightCategory((TextView) v);

					selectedCategoryView = (TextView) v;
					selectedCategory = category;
					Log.v("NewsActivity", "click category " + selectedCategory.getTitle());
					// The footer is added only when absent, because adding it twice would show two
					// footers.
					if (listView.getFooterViewsCount() == 0) {
						listView.addFooterView(footerView);
					}
					loadCompanies();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yellowpage);
		inflater = LayoutInflater.from(this);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		categoryLayout = (LinearLayout) findViewById(R.id.ll_category);
		categoryLayout.removeAllViews();
		categoryList = new ArrayList();
		cache = new HashMap();
		listView = (ListView) findViewById(R.id.listView);
		footerView = inflater.inflate(R.layout.message_foot_more, null);
		adapter = new YellowPageAdapter(this);
		// The footer is added before setAdapter, since older Android versions allow addFooterView
		// only before the adapter is set.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView adapterView, View v, int position, long l) {
		Logger.verbose("NewsActivity", "click item " + position);
		// position counts header rows, so they are subtracted. With no headers and 10 companies
		// the footer sits at position 10, and the check 10 >= 10 below ignores it.
		position -= listView.getHeaderViewsCount();
		if (companyList == null) {
			return;
		}
		if (position >= companyList.size()) {
			return;
		} else {
			Item company = (Item) companyList.get(position);
			int companyId = company.id;
			Logger.verbose("NewsActivity", "click item newsid=" + companyId);
			Intent intent = new Intent(this, YellowPageDetailActivity.class);
			// The id goes in as an int extra; YellowPageDetailActivity reads it with getIntExtra
			// and a default of 0.
			intent.putExtra("programId", companyId);
			startActivity(intent);
			return;
		}
	}

}
