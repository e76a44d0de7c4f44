/*
 * Tests the two launch paths chosen by the isFirstIn flag in the first_pref preferences. On a
 * first launch the splash clears the flag and starts SplashActivity2, whose pager steps through
 * four guide images and shows its button only on the last one; that button opens MainActivity. On
 * a later launch the splash stays up for a fade before it opens MainActivity itself.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import static com.lanvebex.portalstub.AppHost.idleFor;
import static com.lanvebex.portalstub.AppHost.startNext;
import static com.lanvebex.portalstub.AppHost.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanvebex.portalstub.AppHost;
import com.lanvebex.zhangjiakoucityportal.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTestCase {
    /**
     * Tells which guide page is shown by the resource id its drawable was created from, read
     * through the drawable's shadow.
     */
    private static int shownGuide(View pager) {
        ImageView image = pager.findViewById(R.id.iv);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstLaunchGoesThroughTheGuidePagesToMain() throws Exception {
        Activity splash = AppHost.show(SplashActivity.class);
        // Read right after the show, so the flag must already have been cleared during startup;
        // the default of true makes a missing key fail.
        assertFalse(splash.getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));
        Activity guide = startNext(splash);
        assertTrue(guide instanceof SplashActivity2);
        View pager = guide.findViewById(R.id.pager);
        int[] pages = {R.drawable.biz_ad_new_version1_img0, R.drawable.biz_ad_new_version1_img1,
                R.drawable.biz_ad_new_version1_img2, R.drawable.biz_ad_new_version1_img3};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], shownGuide(pager));
            // The button is visible only when i is 3, the last of the four pages.
            assertEquals(i == pages.length - 1, pager.findViewById(R.id.btn).getVisibility() == View.VISIBLE);
            swipe(pager, true);
        }
        assertEquals("a swipe past the last page stays there", pages[3], shownGuide(pager));
        // Stepping back and then forward again checks that the pager still moves after hitting the
        // end, and it leaves the last page with its button showing.
        swipe(pager, false);
        assertEquals(pages[2], shownGuide(pager));
        swipe(pager, true);

        pager.findViewById(R.id.btn).performClick();
        // Gives a delayed start time to run before the next activity is taken.
        idleFor(500);
        assertTrue(startNext(guide) instanceof MainActivity);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchFadesInThenOpensMain() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstIn", false).commit();
        Activity splash = AppHost.show(SplashActivity.class);
        assertFalse(splash.isFinishing());
        // 2600 ms covers the fade; the splash must be open before it and finishing after it.
        idleFor(2600);
        assertTrue(startNext(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }
}
