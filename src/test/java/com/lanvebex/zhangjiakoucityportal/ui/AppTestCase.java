package com.lanvebex.zhangjiakoucityportal.ui;

import static com.lanvebex.portalstub.AppHost.runLooper;
import static com.lanvebex.portalstub.AppHost.texts;
import static com.lanvebex.portalstub.AppHost.waitFor;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanvebex.portalstub.AppHost;
import com.lanvebex.zhangjiakoucityportal.util.ImageCache;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app under Robolectric against the stand-in portal server, its screens closed after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    @After
    public void closeScreens() {
        AppHost.closeAll();
    }

    /** The phone has no network from now on. */
    static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Binds the list's first row to the item at {@code from}, whose images (urls) are fetched anew,
     * then at once to the item at {@code to}, as a fast scroll recycles it; the images that arrive
     * for the first item must not land on the row's image views. Returns the row.
     */
    static View recycleWhileFetching(ListView list, int from, int to, int[] imageIds, final String... urls) throws Exception {
        for (String url : urls) {
            new File(ImageCache.getCacheDir() + ImageCache.md5(url)).delete();
        }
        View row = list.getChildAt(0);
        list.getAdapter().getView(from, row, list);
        list.getAdapter().getView(to, row, list);
        Drawable[] shown = new Drawable[imageIds.length];
        for (int i = 0; i < imageIds.length; i++) {
            shown[i] = ((ImageView) row.findViewById(imageIds[i])).getDrawable();
        }
        waitFor("the first item's images", () -> java.util.Arrays.stream(urls)
                .allMatch(url -> new File(ImageCache.getCacheDir() + ImageCache.md5(url)).exists()));
        Thread.sleep(300);
        runLooper();
        for (int i = 0; i < imageIds.length; i++) {
            assertSame(shown[i], ((ImageView) row.findViewById(imageIds[i])).getDrawable());
        }
        return row;
    }

    static View rowView(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String row(ListView list, int position) {
        return texts(rowView(list, position));
    }

    static void tap(ListView list, int position) {
        list.performItemClick(rowView(list, position), position, position);
    }
}
