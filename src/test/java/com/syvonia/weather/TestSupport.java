package com.syvonia.weather;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import aqiserver.AqiServer;

/** The AQI server stand-in on port 8080, and waiting for the app's requests. */
public class TestSupport {
    /**
     * A relative path, resolved against the working directory the tests run in.
     */
    public static final File DATA = new File("stubs/server/aqi-data.json");
    private static HttpServer server;

    public static void startServer(File data) throws Exception {
        // Stops any earlier server first: binding 8080 while it is still bound would fail.
        stopServer();
        server = AqiServer.start(8080, data);
    }

    public static void stopServer() {
        // A delay of 0 closes open exchanges without waiting for them.
        if (server != null) server.stop(0);
        server = null;
    }

    /** Runs the main looper until the condition holds (at most about ten seconds). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 400 rounds of a 25 ms sleep give the ten seconds. The condition is tested before each
        // round, so one that already holds returns at once. The sleep lets real threads, such as
        // the server's and the app's request threads, get on.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Once the rounds run out, the test fails here rather than going on with a false
        // condition.
        assertTrue(condition.getAsBoolean());
    }

    /** What a pull on the layout does: the spinner shows and the layout's listener is told. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is a private field of the support library's layout, so it is reached by
        // reflection; getDeclaredField throws if the name is absent.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting refreshing from code does not call the listener, so the spinner is set first and
        // the listener is then called by hand, as a real pull would do both.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * xUtils keeps its first Application and one open database per name across tests: forget
     * both, so the next test's app has its own.
     */
    public static void resetXUtils() throws Exception {
        // The database is reached through the current Application, so it is closed before that
        // Application is forgotten.
        WeatherApplication.getInstance().getDbUtil().close();
        // Ext is a class nested in org.xutils.x; its app field is static, hence the null target.
        Field app = Class.forName("org.xutils.x$Ext").getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, null);
    }

    /** A finger put on the list at fromY, held (a long press) or not, and lifted at toY. */
    public static void drag(ListView list, int fromY, int toY, boolean longPress) {
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t, so the view sees them as one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, fromY, 0));
        // Twice the long-press timeout lets a long press fire. Half the tap timeout is well under
        // the long-press timeout, so without longPress only a tap or a drag is seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                longPress ? ViewConfiguration.getLongPressTimeout() * 2 : ViewConfiguration.getTapTimeout() / 2));
        // With no move, the finger lifts where it went down.
        if (fromY != toY) list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, 20, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_UP, 20, toY, 0));
        // Runs the main looper a second ahead, so whatever the lift posts has run before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
