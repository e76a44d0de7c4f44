/*
 * Tests the recommendation and group-buy lists opened from home and the booking form reached from
 * a group-buy detail. As in the news lists, a swipe past the end fetches the next page, but here
 * the new page replaces the shown items, going from 3 to 1. These screens pass programId as a
 * String extra, unlike the int ids of the news screens. The booking tests fill the form's three
 * fields, press its button and read the toast it gives: a field name when one is empty, or the
 * server's answer when the order is sent.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import static com.lanvebex.portalstub.AppHost.loadedPage;
import static com.lanvebex.portalstub.AppHost.openFromHome;
import static com.lanvebex.portalstub.AppHost.startNext;
import static com.lanvebex.portalstub.AppHost.swipe;
import static com.lanvebex.portalstub.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvebex.portalstub.AppHost;
import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.model.Discount;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recommendations, group buying and booking. */
public class OffersTest extends AppTestCase {
    @Test
    public void recommendationsShowOffersTurnThePageAndOpenOne() throws Exception {
        final TuiJianActivity list = openFromHome(R.id.btn_on_demand);
        waitFor("the recommendations", () -> list.adapter.getCount() == 3);
        // The row text joins the offer's title, its end date and its discount.
        assertEquals(" 老街美食节 2026-12-31止 凭券八折", row(list.listView, 0));
        final ImageView image = list.listView.getChildAt(0).findViewById(R.id.img);
        waitFor("the offer's image", () -> image.getDrawable() != null);
        // A blank Discount has no image URL; after row 0's view is reused for it, the image view
        // must be GONE, not showing row 0's picture.
        list.dataList.set(2, new Discount());
        View recycled = recycleWhileFetching(list.listView, 0, 2, new int[]{R.id.img}, ((Discount) list.dataList.get(0)).imgUrl);
        assertEquals("an offer without an image", View.GONE, recycled.findViewById(R.id.img).getVisibility());

        swipe(list.listView, true);
        waitFor("the next page", () -> list.adapter.getCount() == 1);
        // An empty nextPageParam after the second page marks it as the last one.
        assertEquals("", list.nextPageParam);
        assertTrue(row(list.listView, 0).contains("温泉周末"));
        tap(list.listView, 0);
        TuijianDetailActivity detail = startNext(list);
        // Read with getStringExtra because this screen passes the id as a String; getIntExtra
        // would not find it.
        assertEquals("404", detail.getIntent().getStringExtra("programId"));
        assertTrue(loadedPage(detail.webView).contains("温泉度假村推出周末双人套餐"));
    }

    @Test
    public void groupBuyOpensAnOfferWhoseBookButtonOpensTheForm() throws Exception {
        final TuanGouActivity list = openFromHome(R.id.btn_bbs);
        waitFor("the offers", () -> list.adapter.getCount() == 3);
        assertTrue(row(list.listView, 1).contains("烧卖六两装"));
        swipe(list.listView, true);
        waitFor("the next page", () -> list.adapter.getCount() == 1);
        assertTrue(row(list.listView, 0).contains("电影双人票"));
        tap(list.listView, 0);
        TuanGouDetailActivity detail = startNext(list);
        assertTrue(loadedPage(detail.webView).contains("全市三家影院通用"));
        Button book = detail.findViewById(R.id.btn_edit);
        assertEquals(View.VISIBLE, book.getVisibility());
        // The detail screen shows the book button with that label, and pressing it opens the form
        // with the offer's id, again as a String.
        assertEquals("预定", book.getText().toString());
        book.performClick();
        TuanGouBuyActivity form = startNext(detail);
        assertEquals("504", form.getIntent().getStringExtra("programId"));
    }

    private static TuanGouBuyActivity form(String programId) throws Exception {
        return AppHost.show(new Intent(RuntimeEnvironment.getApplication(), TuanGouBuyActivity.class).putExtra("programId", programId));
    }

    private static void submit(final TuanGouBuyActivity form, String count, String remark, String mobile) {
        ((EditText) form.findViewById(R.id.book_count)).setText(count);
        ((EditText) form.findViewById(R.id.book_remark)).setText(remark);
        ((EditText) form.findViewById(R.id.book_mobile)).setText(mobile);
        // Clearing earlier toasts first lets callers wait for a non-null toast knowing it came
        // from this press.
        ShadowToast.reset();
        form.findViewById(R.id.btn_edit).performClick();
    }

    @Test
    public void bookingNamesTheFirstEmptyFieldThenSendsTheOrder() throws Exception {
        final TuanGouBuyActivity form = form("501");
        // Fields are checked in order (count, remark, mobile), and only the first empty one is
        // named.
        submit(form, "", "", "");
        assertEquals(form.getString(R.string.book_count_), ShadowToast.getTextOfLatestToast());
        // A remark of one space counts as empty.
        submit(form, "2", " ", "");
        assertEquals(form.getString(R.string.book_remark_), ShadowToast.getTextOfLatestToast());
        submit(form, "2", "晚上六点到", "");
        assertEquals(form.getString(R.string.book_mobile_), ShadowToast.getTextOfLatestToast());
        // Failed checks keep the form open.
        assertFalse(form.isFinishing());

        submit(form, "2", "晚上六点到", "13800138000");
        waitFor("the order's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // On an accepted order the server's message is shown and the form closes.
        assertTrue(form.isFinishing());
    }

    @Test
    public void aRefusedOrderShowsTheServersMessage() throws Exception {
        final TuanGouBuyActivity form = form("501");
        submit(form, "2", "晚上六点到", "12345");
        waitFor("the order's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号码无效", ShadowToast.getTextOfLatestToast());
        // A refused order shows the server's message as it is and leaves the form open so the user
        // can correct it.
        assertFalse(form.isFinishing());

        // An offer id the server does not know gives its own message.
        final TuanGouBuyActivity unknown = form("999");
        submit(unknown, "1", "晚上", "13800138000");
        waitFor("the order's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("团购不存在", ShadowToast.getTextOfLatestToast());
    }
}
