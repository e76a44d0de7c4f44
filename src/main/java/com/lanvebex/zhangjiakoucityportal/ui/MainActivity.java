/*
 * Serves as the home screen. onCreate reads the display metrics, sizes the button grid to three
 * quarters of the screen width, and wires each menu button to onClick. It then starts the
 * background loaders once and schedules banner auto-scrolling. onClick maps each button id to a
 * screen or a web page, and the apps entry passes width, height and density as query values. Back
 * is intercepted to ask before exiting, and onDestroy cancels the banner timer and interrupts the
 * banner thread.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.model.NewsItem;
import com.lanvebex.zhangjiakoucityportal.net.NetworkUtil;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.UiUtils;
import com.lanvebex.zhangjiakoucityportal.view.MyGallery;

import java.util.ArrayList;
import java.util.Timer;

public class MainActivity extends BaseActivity implements View.OnClickListener
{
	private Button             newsButton;// 新闻
	private Button             liveButton;
	private Button             onDemandButton;// 点播
	private Button             uploadButton;
	private Button             informationButton;
	private Button             bianmingongjuButton;// 便民
	private Button             bbsButton;// 社区
	private Button             appButton;// 应用
	private Button             gameButton;// 益智
	private Button             setButton;// 设置
	private Button             logoButton;

	/**
	 * Captured once in onCreate; onClick reuses them to build the apps page query.
	 */
	private int                screenWidth;
	private int                screenHeight;
	private float              density;
	private LinearLayout       indexLayout;

	TextView                   newsTitleView;
	private Button             searchButton;
	/**
	 * Guards startLoading so the cache-load and banner-loop threads start at most once per
	 * activity instance.
	 */
	private boolean            started        = false;
	int                        index          = 0;

	/**
	 * Both lists start empty, and no code in this class adds to them.
	 */
	ArrayList                  topNews        = new ArrayList();
	ArrayList                  bannerItems    = new ArrayList();

	/**
	 * Stays null until onCreate looks it up, which happens after startLoading has already started
	 * its threads.
	 */
	MyGallery                  gallery        = null;
	private Timer              bannerTimer;
	private BannerLoopThread   bannerLoop;

	/**
	 * The lint suppression covers these handlers, which are each given this activity when they are
	 * created.
	 */
	@SuppressLint("HandlerLeak")
	Handler                    handler        = new MainHandler(this);
	@SuppressLint("HandlerLeak")
	final Handler              refreshHandler = new AutoScrollHandler(this);

	@Override
	protected void processLogic()
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		DisplayMetrics metric = new DisplayMetrics();// 获取屏幕的尺寸，分辨率，密度
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		this.screenWidth = metric.widthPixels; // 屏幕宽度（像素）
		this.screenHeight = metric.heightPixels; // 屏幕高度（像素）
		this.density = metric.density; // 屏幕密度（0.75 / 1.0 / 1.5）

		newsTitleView = (TextView) findViewById(R.id.tv_news);

		indexLayout = (LinearLayout) findViewById(R.id.ll_indexbtn);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The height is three quarters of the width while the width fills the parent; for example,
		// a 480 px wide screen gives a 360 px tall grid.
		params.height = (this.screenWidth * 3) / 4;
		indexLayout.setLayoutParams(params);

		logoButton = (Button) findViewById(R.id.btn_logo);
		logoButton.setVisibility(View.VISIBLE);

		searchButton = (Button) findViewById(R.id.btn_search);
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setOnClickListener(this);

		appButton = (Button) findViewById(R.id.btn_apps);
		newsButton = (Button) findViewById(R.id.btn_news);
		liveButton = (Button) findViewById(R.id.btn_live);
		onDemandButton = (Button) findViewById(R.id.btn_on_demand);
		uploadButton = (Button) findViewById(R.id.btn_upload);
		informationButton = (Button) findViewById(R.id.btn_information);

		bianmingongjuButton = (Button) findViewById(R.id.btn_bianmingongju);
		bbsButton = (Button) findViewById(R.id.btn_bbs);
		setButton = (Button) findViewById(R.id.btn_set);
		gameButton = (Button) findViewById(R.id.btn_game);

		appButton.setOnClickListener(this);
		newsButton.setOnClickListener(this);
		liveButton.setOnClickListener(this);
		onDemandButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		informationButton.setOnClickListener(this);

		bianmingongjuButton.setOnClickListener(this);
		bbsButton.setOnClickListener(this);
		setButton.setOnClickListener(this);
		gameButton.setOnClickListener(this);

		startLoading(true, true);

		gallery = (MyGallery) findViewById(R.id.big_gallery);
		gallery.setOnItemClickListener(new BannerItemClickListener(this));

		startBannerTimer();
	}

	private void startLoading(boolean loadMain, boolean loadBanner)
	{
		if (!started)
		{
			started = true;
			Logger.verbose("MainActivity", "net=" + NetworkUtil.isNetworkAvailable(this));
			// With no network a toast is shown, but loading still goes ahead and both threads
			// start.
			if (!NetworkUtil.isNetworkAvailable(this))
			{
				UiUtils.showToast(this, getString(R.string.msg_nonet), -1).show();
			}

			new CacheLoadThread(this).start();

			bannerLoop = new BannerLoopThread(this);
			bannerLoop.start();
		}
	}

	/**
	 * Uses the programId extra key, the same key LifeNewsDetailActivity reads.
	 */
	private void openNews(int id)
	{
		Intent intent = new Intent(this, NewsDetailActivity.class);
		intent.putExtra("programId", id);
		this.startActivity(intent);
	}

	private void startBannerTimer()
	{
		final long autoScrollDelay = 5000;// 首次延时
		final long autoScrollInterval = 10000;// 定时间隔

		bannerTimer = new Timer();
		// java.util.Timer runs BannerTimerTask on its own background thread, not the UI thread. It
		// first runs after 5 s and then every 10 s. schedule is fixed-delay, so a late run pushes
		// later runs back.
		bannerTimer.schedule(new BannerTimerTask(this), autoScrollDelay, autoScrollInterval);
	}

	@Override
	public void onDestroy()
	{
		// Relies on onCreate having created both the timer and the banner thread. cancel stops
		// future timer runs, while interrupt only signals BannerLoopThread, which must react to
		// the interruption for the thread to stop.
		bannerTimer.cancel();
		bannerLoop.interrupt();
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Consuming the Back key-down means the activity does not finish on its own, and the
		// dialog decides instead; other keys go to the default handling.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK))
		{
			showExitDialog();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	private void showExitDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("系统提醒");
		builder.setMessage("是否要退出" + getResources().getString(R.string.app_name) + "？");
		builder.setPositiveButton("确定", new ExitDialogClickListener(this));
		// A null listener means Cancel only dismisses the dialog.
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.tv_news:
			Logger.verbose("MainActivity", "tv_news click");
			// The clicked view's tag must be a NewsItem; a null tag throws a NullPointerException
			// when id is read.
			int id = ((NewsItem) view.getTag()).id;
			Logger.verbose("MainActivity", "click news, id:" + id);
			openNews(id);
			break;
		case R.id.btn_news:// 新闻

			Logger.verbose("MainActivity", "btn_news click");
			Intent intent = new Intent(MainActivity.this , NewsActivity.class);
			intent.putExtra("page", "news");
			startActivity(intent);
			break;

		case R.id.btn_live:
			Logger.verbose("MainActivity", "click btn_live");
			startActivity(new Intent(MainActivity.this , YellowPageActivity.class));
			break;
		case R.id.btn_upload:
			Logger.verbose("MainActivity", "click btn_upload");
			startActivity(new Intent(MainActivity.this , LiftNewsActivity.class));
			break;
		case R.id.btn_on_demand:// 点播
			Logger.verbose("MainActivity", "click btn_on_demand");
			Intent demandIntent = new Intent(this , TuiJianActivity.class);
			startActivity(demandIntent);
			break;
		case R.id.btn_information:
			Logger.verbose("MainActivity", "click btn_information");
			startActivity(new Intent(MainActivity.this , PicturesActivity.class));
			break;

		case R.id.btn_bianmingongju:// 便民工具
			Logger.verbose("MainActivity", "click btn_bianmingongju");
			// Built from the app_host resource, the same host the login and password requests use.
			String bianminUrl = getString(R.string.app_host).concat("bianmingongju.xml");
			UiUtils.openWebView(this, bianminUrl);
			break;

		case R.id.btn_bbs:// 社区
			Logger.verbose("MainActivity", "click btn_bbs");
			startActivity(new Intent(MainActivity.this , TuanGouActivity.class));
			break;

		case R.id.btn_apps:// 应用
		{
			Logger.verbose("MainActivity", "click btn_apps");
			// For example, a 480x800 screen at density 1.5 gives ?W=480&H=800&D=1.5, which is
			// appended to the apps page address.
			String appUrl = "?W=" + screenWidth + "&H=" + screenHeight + "&D=" + density;
			appUrl = "http://portal-apps.example:8080/public/index.aspx" + appUrl;
			UiUtils.openWebView(this, appUrl);
			break;
		}

		case R.id.btn_game:// 益智
			Logger.verbose("MainActivity", "click btn_game");
			Intent gameIntent = new Intent(MainActivity.this,
					OpportunityActivity.class);
			startActivity(gameIntent);
			break;
		case R.id.btn_set:// 设置
			Logger.verbose("MainActivity", "click btn_set");
			Intent setIntent = new Intent(MainActivity.this , SetActivity.class);
			startActivity(setIntent);
			break;

		case R.id.btn_search:// 搜索
			Logger.verbose("MainActivity", "click btn_search");
			Intent searchIntent = new Intent(MainActivity.this , SearchActivity.class);
			startActivity(searchIntent);
			break;

		default:
			break;
		}
	}
}
