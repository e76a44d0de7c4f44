/*
 * Lists life news grouped by category. processLogic requests the category list and passes the
 * parsed result to LiftNewsCategoryCallback. Tapping a category tab swaps the highlight, makes
 * sure the list footer is present, and calls loadNews for that category. loadNews raises the
 * loading flag, which blocks further tab switches. It then either calls LiftNewsListCallback
 * directly with an empty list, or requests the category's next page with a NewsListParser bound to
 * that category. Tapping a list row opens LifeNewsDetailActivity with the row's news id.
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
import com.lanvebex.zhangjiakoucityportal.model.Category;
import com.lanvebex.zhangjiakoucityportal.model.NewsItem;
import com.lanvebex.zhangjiakoucityportal.model.RequestConfig;
import com.lanvebex.zhangjiakoucityportal.parser.CategoryParser;
import com.lanvebex.zhangjiakoucityportal.parser.NewsListParser;
import com.lanvebex.zhangjiakoucityportal.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LiftNewsActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	LinearLayout categoryLayout;
	ArrayList categories;
	Map cache;
	public ListView listView;
	View footerView;
	private LayoutInflater inflater;
	private Button backButton;

	public TextView selectedCategoryView;
	public Category selectedCategory;

	/**
	 * newsList stays null until something assigns it; onItemClick checks for null before indexing.
	 */
	ArrayList newsList;

	NewsAdapter adapter;
	/**
	 * loadNews sets this and onClick reads it to ignore tab taps; nothing in this class sets it
	 * back to false.
	 */
	boolean loading = false;

	/**
	 * Built at field initialisation, before onCreate runs, and attached to the list there.
	 */
	private AbsListView.OnScrollListener scrollListener = new LiftNewsScrollListener(this);

	private void highlightCategory(TextView categoryView) {
		categoryView.setBackgroundResource(R.drawable.bg_catagory_on);
		categoryView.setTextColor(getResources().getColor(R.color.blue));// 蓝色

	}

	private void resetCategory(TextView categoryView) {
		// Passing null removes the highlight drawable entirely rather than swapping in another
		// one.
		categoryView.setBackgroundDrawable(null);// 默认透明
		categoryView.setTextColor(getResources().getColor(
				android.R.color.darker_gray));// 灰色
	}

	final void loadNews() {
		loading = true;
		// selectedCategory must be set before this runs, or getNextPage throws a
		// NullPointerException; an empty next-page string skips the network entirely.
		if ("".equals(selectedCategory.getNextPage())) {
			// Every page of this category is cached already: show them without a request.
			new LiftNewsListCallback(this).onResult(new ArrayList(), false);
			return;
		}

		RequestConfig config = new RequestConfig();
		config.url = selectedCategory.getNextPage();
		config.context = this;
		// The parser keeps the category that was selected when the request started, so a later tab
		// change cannot redirect this page.
		config.parser = new NewsListParser(selectedCategory);

		executeRequest(config, new LiftNewsListCallback(this));
	}

	@Override
	protected void processLogic() {

		// 执行分类请求 ,进行分类加载
		RequestConfig config = new RequestConfig();
		config.url = "http://203.0.113.10/cms/ntapi/nt-getChannelList.jsp?categoryType=life";
		config.context = this;
		config.parser = new CategoryParser();
		executeRequest(config, new LiftNewsCategoryCallback(this));
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		// 返回按钮
		case R.id.btn_back:
			finish();
			break;
		// 分类图标
		default:
			// Tabs are recognised by a Category tag, not an id, so clicks from untagged views with
			// unknown ids are ignored.
			Object cate = view.getTag();
			if (cate instanceof Category) {
				Logger.verbose("LiftNewsActivity", "Category click");
				Category c = (Category) cate;

				// Reference comparison: tapping the current tab, or any tab while a load is
				// running, leaves everything as it is.
				if ((c == selectedCategory) || loading) {
					return;
				}

				// selectedCategoryView must already be non-null here, because resetCategory
				// dereferences it.
				resetCategory(selectedCategoryView);
				highlightCategory((TextView) view);
				selectedCategoryView = (TextView) view;

				selectedCategory = c;

				Log.v("LiftNewsActivity", "click category "
						+ selectedCategory.getTitle());

				// 避免footerview被重复加到ListView上
				if (listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footerView);
				}

				loadNews();

			}
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_news);

		inflater = LayoutInflater.from(this);

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		categoryLayout = (LinearLayout) findViewById(R.id.ll_category);
		// Empties the category strip in the layout before any tabs are put into it.
		categoryLayout.removeAllViews();

		categories = new ArrayList();

		cache = new HashMap();

		listView = (ListView) findViewById(R.id.listView);

		footerView = inflater.inflate(R.layout.message_foot_more, null);

		adapter = new NewsAdapter(this);
		// The footer is added before setAdapter because older Android releases throw if
		// addFooterView is called after an adapter is set.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView parent, View item, int position,
			long id) {
		Logger.verbose("LiftNewsActivity", "click item " + position);

		// Header rows are subtracted so the position indexes newsList. A tap on the footer lands
		// at or past newsList.size() and is ignored; for example, with no headers and 10 items the
		// footer is position 10.
		position -= listView.getHeaderViewsCount();
		if (newsList != null && position < newsList.size()) {
			int newsId = ((NewsItem) newsList.get(position)).id;
			Logger.verbose("LiftNewsActivity", "click item newsid=" + newsId);

			Intent intent = new Intent(this, LifeNewsDetailActivity.class);
			intent.putExtra("programId", newsId);
			startActivity(intent);
		}

	}

}
