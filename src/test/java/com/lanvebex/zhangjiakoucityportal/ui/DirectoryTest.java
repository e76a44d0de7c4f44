/*
 * Robolectric tests that drive the yellow-pages and opportunities screens against the portal
 * server AppHost starts before each test. They wait on adapter counts because loading finishes
 * asynchronously. Each test opens a screen from home or directly by intent, checks row text and
 * icons, pages with a swipe and switches categories or tabs. It then follows taps into detail
 * screens through the next started activity. Returns to a category already loaded wait for the
 * count and for loading to be false together, which shows the rows came back without a pending
 * fetch.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import static com.lanvebex.portalstub.AppHost.loadedPage;
import static com.lanvebex.portalstub.AppHost.loadedUrl;
import static com.lanvebex.portalstub.AppHost.openFromHome;
import static com.lanvebex.portalstub.AppHost.startNext;
import static com.lanvebex.portalstub.AppHost.swipe;
import static com.lanvebex.portalstub.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lanvebex.portalstub.AppHost;
import com.lanvebex.zhangjiakoucityportal.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Yellow pages and opportunities. */
public class DirectoryTest extends AppTestCase {
    /**
     * The first category's first page holds three companies, the first VIP and the second not.
     * Rebinding the VIP row's view to position 1 must hide the icon, so the adapter has to reset
     * visibility on reuse. A swipe at the bottom loads one more company (3 to 4), which is VIP.
     */
    @Test
    public void yellowPagesListCompaniesByCategoryWithTheirVipIcon() throws Exception {
        final YellowPageActivity pages = openFromHome(R.id.btn_live);
        waitFor("the first category's companies", () -> pages.adapter.getCount() == 3);
        assertEquals("餐饮", ((TextView) pages.categoryLayout.getChildAt(0)).getText().toString());
        assertEquals(" 老街烧卖馆 三十年老店，招牌羊肉烧卖", row(pages.listView, 0));
        assertEquals(View.VISIBLE, rowView(pages.listView, 0).findViewById(R.id.isvipid).getVisibility());
        assertEquals(View.GONE, rowView(pages.listView, 1).findViewById(R.id.isvipid).getVisibility());
        View recycled = pages.listView.getAdapter().getView(1, rowView(pages.listView, 0), pages.listView);
        assertEquals("a recycled VIP row", View.GONE, recycled.findViewById(R.id.isvipid).getVisibility());
        swipe(pages.listView, true);
        waitFor("the next page", () -> pages.adapter.getCount() == 4);
        assertEquals(View.VISIBLE, rowView(pages.listView, 3).findViewById(R.id.isvipid).getVisibility());

        // The second category holds one company. Switching back must show both pages of the first
        // category (4 rows) again, and switching once more must show the single company.
        pages.categoryLayout.getChildAt(1).performClick();
        waitFor("the second category's companies", () -> pages.adapter.getCount() == 1);
        assertTrue(row(pages.listView, 0).contains("雪山酒店"));
        pages.categoryLayout.getChildAt(0).performClick();
        waitFor("the first category, cached", () -> pages.adapter.getCount() == 4 && !pages.loading);
        pages.categoryLayout.getChildAt(1).performClick();
        waitFor("the second category, cached", () -> pages.adapter.getCount() == 1 && !pages.loading);
        // The tapped company's id reaches the detail screen as an int extra.
        tap(pages.listView, 0);
        YellowPageDetailActivity detail = startNext(pages);
        assertEquals(2201, detail.getIntent().getIntExtra("programId", 0));
    }

    /**
     * Opens the detail screen directly by intent. The text is checked once the name view fills,
     * since the company loads asynchronously; the image is awaited separately because it arrives
     * after the text.
     */
    @Test
    public void aCompanyShowsItsDetailsAndItsButtonsAct() throws Exception {
        final YellowPageDetailActivity detail = AppHost.show(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                YellowPageDetailActivity.class).putExtra("programId", 2201));
        waitFor("the company", () -> detail.companyNameView.length() > 0);
        assertEquals("雪山酒店", detail.companyNameView.getText().toString());
        assertEquals("http://hotel.example.com/", detail.netaddressView.getText().toString());
        assertEquals("03135556666", detail.telView.getText().toString());
        assertEquals("滑雪场路1号", detail.addressView.getText().toString());
        waitFor("the company's image", () -> detail.image.getDrawable() != null);

        // The web address opens a web view on that URL, and the phone number opens the dialer with
        // a tel: URI instead of calling.
        detail.netaddressView.performClick();
        assertEquals("http://hotel.example.com/", loadedUrl(startNext(detail)));
        detail.telView.performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:03135556666"), dial.getData());
        // The intro button opens a screen showing the intro text, and share wraps a text intent in
        // a chooser whose text names the company and the download URL resource.
        detail.findViewById(R.id.company_intro_button).performClick();
        YelloPageActivitySon intro = startNext(detail);
        assertTrue(((TextView) intro.findViewById(R.id.intro)).getText().toString().contains("提供滑雪装备租赁"));
        detail.findViewById(R.id.company_share_button).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我在城市门户上看到了雪山酒店，下载地址：" + detail.getString(R.string.soft_download_ur),
                share.getStringExtra(Intent.EXTRA_TEXT));
        // ShadowToast is reset before each click so the toast checked is the one that click
        // raised.
        for (int id : new int[]{R.id.address, R.id.company_project_button}) {
            ShadowToast.reset();
            detail.findViewById(id).performClick();
            assertEquals("即将开放", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * goOffline clears the active network, so isNetworkAvailable reports no connection.
     */
    @Test
    public void offlineTheYellowPagesIgnoreScrollsAndTheCompanysButtons() throws Exception {
        goOffline();
        YellowPageActivity pages = AppHost.show(YellowPageActivity.class);
        // A swipe while offline must not load anything, so the list stays empty.
        swipe(pages.listView, true);
        assertEquals(0, pages.adapter.getCount());
        final YellowPageDetailActivity detail = AppHost.show(new Intent(RuntimeEnvironment.getApplication(),
                YellowPageDetailActivity.class).putExtra("programId", 2201));
        // The detail request fails with the net_error toast. The taps below must then start no
        // activity, since no company data arrived.
        waitFor("the failed request", () -> detail.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
        for (int id : new int[]{R.id.netaddress, R.id.tel, R.id.company_intro_button}) {
            detail.findViewById(id).performClick();
        }
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * The drawable resource id that the row's newstext_img background was created from.
     */
    private static int badge(android.widget.ListView list, int position) {
        return shadowOf(rowView(list, position).findViewById(R.id.newstext_img).getBackground()).getCreatedFromResId();
    }

    /**
     * The all tab shows three opportunities, and a swipe adds two more (3 to 5). Supply rows carry
     * the opportunity1 badge and demand rows opportunity2.
     */
    @Test
    public void opportunitiesHaveTabsBadgesPagingAndDetails() throws Exception {
        final OpportunityActivity opportunities = openFromHome(R.id.btn_game);
        waitFor("all opportunities", () -> opportunities.adapter.getCount() == 3);
        assertEquals(" 供应 供应优质莜麦 大量供应今年新收莜麦，可送货上门。", row(opportunities.listView, 0));
        assertEquals(R.drawable.opportunity1, badge(opportunities.listView, 0));
        assertTrue(row(opportunities.listView, 1).startsWith(" 求购 求购二手滑雪板"));
        assertEquals(R.drawable.opportunity2, badge(opportunities.listView, 1));
        swipe(opportunities.listView, true);
        waitFor("the next page", () -> opportunities.adapter.getCount() == 5);

        // The section's children are tabs in the order all, supply, demand. The supply tab holds
        // three opportunities, all badged opportunity1, and the demand tab holds two.
        View section = opportunities.findViewById(R.id.news_section);
        ((android.view.ViewGroup) section).getChildAt(1).performClick();
        waitFor("the supply tab", () -> opportunities.adapter.getCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(R.drawable.opportunity1, badge(opportunities.listView, i));
        }
        ((android.view.ViewGroup) section).getChildAt(2).performClick();
        waitFor("the demand tab", () -> opportunities.adapter.getCount() == 2);
        assertTrue(row(opportunities.listView, 0).contains("求购二手滑雪板"));
        ((android.view.ViewGroup) section).getChildAt(0).performClick();
        waitFor("all opportunities, cached", () -> opportunities.adapter.getCount() == 5 && !opportunities.loading);
        ((android.view.ViewGroup) section).getChildAt(2).performClick();
        waitFor("the demand tab, cached", () -> opportunities.adapter.getCount() == 2 && !opportunities.loading);

        // Unlike the yellow pages, the opportunity id is passed as a String extra. The detail page
        // joins the date and the source with &nbsp; and includes the full content.
        tap(opportunities.listView, 0);
        OpportunityDetailActivity detail = startNext(opportunities);
        assertEquals("602", detail.getIntent().getStringExtra("programId"));
        String page = loadedPage(detail.webView);
        assertTrue(page, page.contains("求购二手滑雪板") && page.contains("2026-12-11&nbsp;&nbsp;来源:李先生")
                && page.contains("求购九成新以上的双板滑雪板五套"));
    }
}
