package com.lanvebex.zhangjiakoucityportal.ui;

import static com.lanvebex.portalstub.AppHost.texts;

import android.view.View;
import android.widget.ListView;

import com.lanvebex.portalstub.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
