/*
 * Robolectric tests for the home screen (MainActivity), the WebViewActivity it opens and the
 * GalleryAdapter behind its banner. Most tests start from loadedHome, so their assertions run on
 * headline and banner data already fetched from HOST. The tests reach into the activity's fields
 * (topNews, index, bannerItems, gallery) and post handler messages themselves, then run the
 * looper. Message 2 advances the headline and message 1 rebuilds the banner from bannerItems, so
 * the paths the activity's timers drive can be checked one step at a time. Opened screens are
 * taken with startNext and checked by their intent extras or loaded URL.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import static com.lanvebex.portalstub.AppHost.loadedPage;
import static com.lanvebex.portalstub.AppHost.loadedUrl;
import static com.lanvebex.portalstub.AppHost.runLooper;
import static com.lanvebex.portalstub.AppHost.startNext;
import static com.lanvebex.portalstub.AppHost.texts;
import static com.lanvebex.portalstub.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.portalstub.AppHost;
import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.adapter.GalleryAdapter;
import com.lanvebex.zhangjiakoucityportal.model.GalleryItem;
import com.lanvebex.zhangjiakoucityportal.model.NewsItem;
import com.lanvebex.zhangjiakoucityportal.view.MyGallery;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestCase {
    /**
     * Prefix that every expected page and link URL is built on; the assertions compare loaded URLs
     * with HOST plus a page name.
     */
    private static final String HOST = "http://127.0.0.1:18080/portal/";

    private static MainActivity loadedHome() throws Exception {
        final MainActivity main = AppHost.show(MainActivity.class);
        // Both conditions are needed: a headline with text alone does not mean the gallery has
        // laid out a child, and the reverse is also true.
        waitFor("the banner and the headline", () -> main.newsTitleView.length() > 0 && main.gallery.getChildCount() > 0);
        return main;
    }

    @Test
    public void homeShowsTheBannerWithImagesAndTheHeadline() throws Exception {
        MainActivity main = loadedHome();
        assertEquals("冬季冰雪节今日开幕", main.newsTitleView.getText().toString());
        assertTrue(texts(main.gallery).contains("冬季冰雪节开幕"));
        final ImageView image = main.gallery.getChildAt(0).findViewById(R.id.product_image);
        // The banner row exists before its picture does, so the drawable is waited on separately
        // rather than asserted at once.
        waitFor("the banner's image", () -> image.getDrawable() != null);
    }

    @Test
    public void withoutNetworkTheHomeScreenSaysSo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Going offline before the activity is shown means its first network check already fails;
        // the toast is compared with the msg_nonet resource, not with a literal.
        goOffline();
        AppHost.show(MainActivity.class);
        assertEquals(app.getString(R.string.msg_nonet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHeadlineRotatesThroughTheNewsAndWrapsAround() throws Exception {
        MainActivity main = loadedHome();
        int size = main.topNews.size();
        assertEquals(3, size);
        // With 3 items the loop sends 4 messages. The expected item is read as index % size before
        // each send, so if index counts 0, 1, 2, 3, the fourth check expects 3 % 3 = item 0, which
        // proves the wrap-around.
        for (int i = 0; i <= size; i++) {
            NewsItem next = (NewsItem) main.topNews.get(main.index % size);
            main.handler.sendEmptyMessage(2);
            // Flushes the posted message so the text and tag can be checked straight after it.
            runLooper();
            assertEquals(next.title, main.newsTitleView.getText().toString());
            // The tag holds the NewsItem itself; the click test below reads its id from there.
            assertEquals(next, main.newsTitleView.getTag());
        }
    }

    @Test
    public void tappingTheHeadlineOpensThatNews() throws Exception {
        MainActivity main = loadedHome();
        main.newsTitleView.performClick();
        NewsDetailActivity detail = startNext(main);
        // The detail screen is keyed by the tagged item's id in the int extra programId; the
        // default of 0 only matches if the extra is missing and the id is 0.
        assertEquals(((NewsItem) main.newsTitleView.getTag()).id, detail.getIntent().getIntExtra("programId", 0));
        String page = loadedPage(detail.webView);
        // Passing page as the assertion message prints the whole HTML if the title, body text or
        // image path is missing.
        assertTrue(page, page.contains("冬季冰雪节今日开幕") && page.contains("冰雕展") && page.contains("images/pic1.png"));
    }

    @Test
    public void tappingABannerOpensItsLinkAndTheTimerScrollsIt() throws Exception {
        MainActivity main = loadedHome();
        main.gallery.performItemClick(main.gallery.getChildAt(0), 0, 0);
        WebViewActivity web = startNext(main);
        assertEquals(HOST + "GetNewsInfo.jsp?programId=101",
                loadedUrl(web));
        final MyGallery gallery = main.gallery;
        // No touch moves the gallery here, so a selection past position 0 can only come from the
        // banner's own timer.
        waitFor("the banner timer", () -> gallery.getSelectedItemPosition() > 0);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        MainActivity main = AppHost.show(MainActivity.class);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Both the press and the release are sent; the activity must still be open after the
        // release, because leaving is up to the dialog.
        assertFalse("the key's release alone must not close the home screen", main.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否要退出城市门户？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the dismissal run before isShowing is checked; the negative button must close the
        // dialog and leave the activity open.
        runLooper();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    private static long liveThreads(java.util.function.Predicate<Thread> kind) {
        // Counts a snapshot of live threads; callers check the count inside waitFor because the
        // threads end only some time after the screen closes.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && kind.test(t)).count();
    }

    @Test
    public void closingTheHomeScreenStopsItsBannerTimerAndLoop() throws Exception {
        // java.util.Timer names its threads "Timer-" plus a number by default, and other timers
        // may already be running, so the count taken before the show is a baseline rather than
        // zero.
        final long timers = liveThreads(t -> t.getName().startsWith("Timer-"));
        AppHost.show(MainActivity.class);
        AppHost.closeAll();
        // Banner loop threads must reach zero outright, while timer threads only have to fall back
        // to the baseline.
        waitFor("the banner's threads to end", () -> liveThreads(t -> t instanceof BannerLoopThread) == 0
                && liveThreads(t -> t.getName().startsWith("Timer-")) <= timers);
    }

    @Test
    public void aHomeWhoseIndexHasNoBannersShowsAnEmptyBanner() throws Exception {
        final MainActivity main = loadedHome();
        main.bannerItems.clear();
        main.handler.sendEmptyMessage(1);
        // Waiting until no layout is pending means the child count reflects the empty list, not
        // the children left from the previous layout.
        waitFor("the banner's layout", () -> !main.gallery.isLayoutRequested());
        assertEquals(0, main.gallery.getChildCount());
    }

    @Test
    public void backInAWebPageReturnsFromAFollowedLinkBeforeItCloses() throws Exception {
        WebViewActivity web = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", HOST + "bianmingongju.xml"));
        WebView view = web.findViewById(R.id.webview);
        // The browser engine, which Robolectric leaves out, records each page it shows.
        shadowOf(view).pushEntryToHistory(view.getUrl());
        // Calling the client directly stands in for the user following a link; the push after it
        // records the followed page as a second history entry.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, HOST + "CityGETIndex.jsp");
        shadowOf(view).pushEntryToHistory(view.getUrl());
        // With two entries, the back key steps back to the start page instead of finishing, which
        // the URL check confirms.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(web.isFinishing());
        assertEquals(HOST + "bianmingongju.xml", view.getUrl());
        // The on-screen back button, unlike the key, closes the screen.
        web.findViewById(R.id.btn_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void theToolsAndAppsButtonsOpenTheirPages() throws Exception {
        MainActivity main = AppHost.show(MainActivity.class);
        main.findViewById(R.id.btn_bianmingongju).performClick();
        WebViewActivity tools = startNext(main);
        assertEquals(HOST + "bianmingongju.xml", loadedUrl(tools));
        main.findViewById(R.id.btn_apps).performClick();
        WebViewActivity apps = startNext(main);
        // The expected apps URL carries the screen width, height and density from the same
        // DisplayMetrics the activity can read, so it matches whatever screen Robolectric
        // configures.
        android.util.DisplayMetrics screen = main.getResources().getDisplayMetrics();
        assertEquals("http://portal-apps.example:8080/public/index.aspx?W=" + screen.widthPixels + "&H=" + screen.heightPixels
                + "&D=" + screen.density, loadedUrl(apps));
    }

    @Test
    public void theBannerWrapsPositionsAroundItsItems() {
        ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
        for (String title : new String[]{"a", "b", "c"}) {
            GalleryItem item = new GalleryItem();
            item.title = title;
            item.imgUrl = HOST + "images/banner1.png";
            items.add(item);
        }
        Context app = RuntimeEnvironment.getApplication();
        GalleryAdapter adapter = new GalleryAdapter(app, items);
        // The adapter wraps positions around its items: 7 % 3 = 1 gives "b" and 3 % 3 = 0 gives
        // "a".
        assertEquals("b", ((TextView) adapter.getView(7, null, null).findViewById(R.id.product_text)).getText().toString());
        assertEquals("a", ((TextView) adapter.getView(3, null, null).findViewById(R.id.product_text)).getText().toString());
        // With no items there is nothing to wrap to, and getView returns null.
        assertNull(new GalleryAdapter(app, new ArrayList()).getView(0, null, null));
    }
}
