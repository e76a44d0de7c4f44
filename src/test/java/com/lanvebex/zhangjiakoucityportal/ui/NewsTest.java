/*
 * Tests the list screens opened from home: news tabs, life-news channels, picture sets and search.
 * Each screen loads a page from the test server, loads another page when its list is swiped past
 * the end, and opens a detail activity whose webView page is checked. Switching tabs is expected
 * to bring back the pages a tab already loaded, with loading false, rather than only its first
 * page. The counts in the waits come from the served data, so each page step can be traced in
 * them.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import static com.lanvebex.portalstub.AppHost.loadedPage;
import static com.lanvebex.portalstub.AppHost.openFromHome;
import static com.lanvebex.portalstub.AppHost.runLooper;
import static com.lanvebex.portalstub.AppHost.startNext;
import static com.lanvebex.portalstub.AppHost.swipe;
import static com.lanvebex.portalstub.AppHost.texts;
import static com.lanvebex.portalstub.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvebex.portalstub.AppHost;
import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.model.NewsItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTestCase {
    @Test
    public void newsTabsKeepTheirListsPageOnScrollAndOpenTheDetail() throws Exception {
        final NewsActivity news = openFromHome(R.id.btn_news);
        waitFor("the first tab's list", () -> news.adapter.getCount() == 3);
        assertEquals(3, news.categoryLayout.getChildCount());
        assertEquals("本地新闻", ((TextView) news.categoryLayout.getChildAt(0)).getText().toString());
        assertEquals(" 冬季冰雪节今日开幕 2026-12-15", row(news.listView, 0));
        // The URL given is item 0's thumbnail, the image requested for row 0; row 2 is the
        // position that takes over that row's view.
        recycleWhileFetching(news.listView, 0, 2, new int[]{R.id.iv_thumb}, ((NewsItem) news.items.get(0)).thumbUrl);

        swipe(news.listView, true);
        // Paging appends: the first page's 3 items plus 2 more give 5.
        waitFor("the next page", () -> news.adapter.getCount() == 5);
        assertTrue(row(news.listView, 4).contains("城区供暖全面启动"));

        news.categoryLayout.getChildAt(1).performClick();
        // The second tab starts from its own first page of 3, and its next page takes it to 4.
        waitFor("the second tab's list", () -> news.adapter.getCount() == 3);
        assertTrue(row(news.listView, 0).contains("北方多地迎来降雪"));
        swipe(news.listView, true);
        waitFor("the second tab's next page", () -> news.adapter.getCount() == 4);

        news.categoryLayout.getChildAt(0).performClick();
        // Seeing 5 with loading false shows that the first tab's two pages came back without a new
        // fetch; the same holds for the second tab's 4.
        waitFor("the first tab's cached pages", () -> news.adapter.getCount() == 5 && !news.loading);
        news.categoryLayout.getChildAt(1).performClick();
        waitFor("the second tab's cached pages", () -> news.adapter.getCount() == 4 && !news.loading);

        tap(news.listView, 3);
        NewsDetailActivity detail = startNext(news);
        // Row 3 of the second tab is the item with id 204, passed on as the int extra programId.
        assertEquals(204, detail.getIntent().getIntExtra("programId", 0));
        String page = loadedPage(detail.webView);
        assertTrue(page, page.contains("<h2>冰壶公开赛落幕</h2>") && page.contains("冰壶公开赛在新体育馆结束"));
    }

    @Test
    public void lifeNewsChannelsPageAndOpenTheDetail() throws Exception {
        // The life-news screen is reached through the button with id btn_upload.
        final LiftNewsActivity life = openFromHome(R.id.btn_upload);
        waitFor("the first channel's news", () -> life.adapter.getCount() == 3);
        assertEquals("美食", ((TextView) life.categoryLayout.getChildAt(0)).getText().toString());
        swipe(life.listView, true);
        waitFor("the next page", () -> life.adapter.getCount() == 4);
        life.categoryLayout.getChildAt(1).performClick();
        // The second channel holds a single item, so a count of 1 tells its list apart from the
        // first channel's 3 or 4.
        waitFor("the second channel's news", () -> life.adapter.getCount() == 1);
        assertTrue(row(life.listView, 0).contains("冬季自驾注意事项"));
        life.categoryLayout.getChildAt(0).performClick();
        waitFor("the first channel, cached", () -> life.adapter.getCount() == 4 && !life.loading);
        life.categoryLayout.getChildAt(1).performClick();
        waitFor("the second channel, cached", () -> life.adapter.getCount() == 1 && !life.loading);
        tap(life.listView, 0);
        LifeNewsDetailActivity detail = startNext(life);
        assertTrue(loadedPage(detail.webView).contains("请提前检查防冻液和轮胎"));
    }

    @Test
    public void picturesShowCountsAndPreviewsPageAndOpenTheSet() throws Exception {
        final PicturesActivity pictures = openFromHome(R.id.btn_information);
        waitFor("the picture sets", () -> pictures.adapter.getCount() == 3);
        View first = rowView(pictures.listView, 0);
        // The row's texts join the title and the image count.
        assertEquals(" 冰雕展精彩瞬间 4图", texts(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_preview3).getVisibility());
        View single = rowView(pictures.listView, 2);
        assertEquals(View.VISIBLE, single.findViewById(R.id.iv_preview1).getVisibility());
        // A set with one image shows the first preview slot and leaves the second INVISIBLE, not
        // GONE, so the row keeps its layout.
        assertEquals(View.INVISIBLE, single.findViewById(R.id.iv_preview2).getVisibility());
        // Replacing item 2 with a blank NewsItem gives the reused row no previews at all, so any
        // preview that shows up on it can only come from row 0.
        pictures.pictures.set(2, new NewsItem());
        recycleWhileFetching(pictures.listView, 0, 2, new int[]{R.id.iv_preview1, R.id.iv_preview2, R.id.iv_preview3},
                java.util.Arrays.copyOf(((NewsItem) pictures.pictures.get(0)).previewImages.split(","), 3));

        swipe(pictures.listView, true);
        // The picture list goes from 3 to 1: its next page replaces the shown items instead of
        // being appended to them.
        waitFor("the next page", () -> pictures.adapter.getCount() == 1);
        assertEquals(" 夜色中的老街 3图", row(pictures.listView, 0));
        tap(pictures.listView, 0);
        PicturesDetailActivity detail = startNext(pictures);
        assertEquals(3104, detail.getIntent().getIntExtra("programId", 0));
        assertTrue(loadedPage(detail.webView).contains("灯火通明的老街夜景"));
    }

    private static void search(SearchActivity activity, String keyword) {
        EditText edit = activity.findViewById(R.id.edt_search);
        edit.requestFocus();
        // Marks the field as the activity's focused view in the shadow as well, so code that asks
        // the activity for its current focus gets the field.
        shadowOf(activity).setCurrentFocus(edit);
        edit.setText(keyword);
        activity.findViewById(R.id.btn_search).performClick();
    }

    @Test
    public void searchListsMatchingNewsPagesAndOpensOne() throws Exception {
        final SearchActivity activity = openFromHome(R.id.btn_search);
        search(activity, "开");
        waitFor("the results", () -> activity.adapter.getCount() == 3);
        assertTrue(row(activity.resultList, 0).contains("冬季冰雪节今日开幕"));
        swipe(activity.resultList, true);
        // Search results append: 3 plus a second page of 3 give 6, and row 5, the last, is the
        // item with id 301.
        waitFor("the next page", () -> activity.adapter.getCount() == 6);
        tap(activity.resultList, 5);
        NewsDetailActivity detail = startNext(activity);
        assertEquals(301, detail.getIntent().getIntExtra("programId", 0));
        assertTrue(loadedPage(detail.webView).contains("青少年冰球联赛开赛"));
    }

    @Test
    public void searchSaysWhenTheKeywordIsEmptyOrMatchesNothing() throws Exception {
        final SearchActivity activity = openFromHome(R.id.btn_search);
        // A keyword of spaces alone counts as empty and gives the msg_search_null toast.
        search(activity, "  ");
        assertEquals(activity.getString(R.string.msg_search_null), ShadowToast.getTextOfLatestToast());

        search(activity, "不存在的消息");
        waitFor("the answer", () -> activity.msgView.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.msg_search_noresult), activity.msgView.getText().toString());
        // With no results the message replaces the list: msgView is visible and the list is GONE.
        assertEquals(View.GONE, activity.resultList.getVisibility());

        search(activity, "滑雪");
        // A matching search swaps the two back: the list is visible with 2 results and the message
        // is GONE.
        waitFor("the results", () -> activity.resultList.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.msgView.getVisibility());
        assertEquals(2, activity.adapter.getCount());

        // Its first part alone matches two items above, yet the keyword as a whole, ampersand
        // included, must give the no-result message.
        search(activity, "滑雪&冰雕");
        waitFor("the answer", () -> activity.msgView.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.msg_search_noresult), activity.msgView.getText().toString());
    }

    @Test
    public void scrollingTheListsBeforeTheirTabsHaveLoadedDoesNothing() throws Exception {
        // Offline, no tab ever loads, so swiping at the end of either list must neither add items
        // nor leave loading set.
        goOffline();
        NewsActivity news = AppHost.show(NewsActivity.class);
        LiftNewsActivity life = AppHost.show(LiftNewsActivity.class);
        runLooper();
        swipe(news.listView, true);
        swipe(life.listView, true);
        assertEquals(0, news.adapter.getCount() + life.adapter.getCount());
        assertFalse(news.loading || life.loading);
    }
}
