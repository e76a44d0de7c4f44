/*
 * Stand-in for the phone that hosts the app: starts the stand-in portal server, then the
 * manifest's launcher, SplashActivity, under Robolectric, follows the screens a first launch
 * goes through to the home screen and prints each one. Run: mvn -q test -Dtest=AppHost
 * The helpers below drive the app the same way for the tests.
 */
package com.lanvebex.portalstub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.ui.MainActivity;
import com.lanvebex.zhangjiakoucityportal.ui.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    public static final int PORT = Integer.getInteger("portal.port", 18080);
    private static final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();

    @Test
    public void start() throws Exception {
        startServer();
        Activity splash = show(SplashActivity.class);
        System.out.println(describe(splash));
        Activity guide = startNext(splash);
        System.out.println(describe(guide));
        View pager = guide.findViewById(R.id.pager);
        while (pager.findViewById(R.id.btn).getVisibility() != View.VISIBLE) {
            swipe(pager, true);
        }
        System.out.println(describe(guide));
        pager.findViewById(R.id.btn).performClick();
        idleFor(500);
        final Activity main = startNext(guide);
        final TextView headline = main.findViewById(R.id.tv_news);
        waitFor("the banner and the headline", () -> headline.length() > 0
                && ((ViewGroup) main.findViewById(R.id.big_gallery)).getChildCount() > 0);
        System.out.println(describe(main));
    }

    public static void startServer() throws Exception {
        PortalServer.startOnce(PORT);
    }

    /** Runs the main looper until the condition holds, the app's clock keeping pace with the wait. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            runLooper();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        }
    }

    /**
     * Runs the main looper's due tasks one at a time, the clock moving on a little after each, as
     * on a phone: the banner's fling re-posts itself until its time is up.
     */
    public static void runLooper() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!looper.isIdle()) {
            looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(2));
        }
    }

    /**
     * Presses a button of the home screen and shows the screen it opens. The home screen is
     * closed then: under Robolectric's paused clock its banner's fling would never end.
     */
    public static <T extends Activity> T openFromHome(int buttonId) throws Exception {
        MainActivity home = show(MainActivity.class);
        home.findViewById(buttonId).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        closeAll();
        return show(intent);
    }

    /** Lets the app's clock run on by the given milliseconds. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Creates and shows the activity that the given one started, as the system would. */
    public static <T extends Activity> T startNext(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return show(intent);
    }

    /** Hands a finished activity's result to the activity that started it, as the system does. */
    public static void returnResult(Activity finished, Activity starter) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " has not finished");
        }
        shadowOf(starter).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        runLooper();
    }

    /** Creates and shows the activity, started with no extras. */
    public static <T extends Activity> T show(Class<T> type) throws Exception {
        return show(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Creates and shows the activity that the intent names. */
    public static <T extends Activity> T show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        shown.add(controller);
        return controller.setup().get();
    }

    /**
     * Closes the activities shown so far, last first, so that no home screen's banner timer
     * flings a gallery that is still on a screen after its test.
     */
    public static void closeAll() {
        for (int i = shown.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = shown.get(i);
            controller.pause().stop().destroy();
        }
        shown.clear();
    }

    /** A finger's swipe on the view's content, towards its top (forward) or its bottom. */
    public static void swipe(View view, boolean forward) {
        float x = view.getWidth() / 2f;
        float low = view.getHeight() * 0.8f;
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) view;
            low = Math.min(low, group.getChildAt(group.getChildCount() - 1).getBottom() - 1);
        }
        float high = low - view.getHeight() * 0.6f;
        float from = forward ? low : high;
        float to = forward ? high : low;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, to, 0));
        runLooper();
    }

    /** The HTML that the web view was given, once it has been. */
    public static String loadedPage(View webView) throws InterruptedException {
        final WebView web = (WebView) webView;
        waitFor("the page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** The address that the activity's web view was told to load. */
    public static String loadedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Which activity shows, the texts it shows and the rows of its lists. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== ").append(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ListView) {
            Adapter adapter = ((ListView) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                out.append("  row ").append(i).append(":").append(texts(adapter.getView(i, null, (ListView) view))).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts of the visible TextViews in a row, each after a space. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append(' ').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
