/*
 * Drives the main screen and the city chooser under Robolectric to check the chosen cities:
 * choosing, reordering, deleting, and the one-time adding of the located city. Tests start screens
 * with start() or Robolectric directly, read the shown cities with titles() and the saved rows
 * with chosen(), and set a device fix with located() before a start. Without a fix the app begins
 * with 北京, 天津 and 石家庄, which the counts below rest on.
 */
package com.syvonia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvonia.weather.adapter.ContentAdapter;
import com.syvonia.weather.bean.AqicCitySelectBean;
import com.syvonia.weather.util.PreferenceUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CitiesTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.resetXUtils();
    }

    /**
     * Joins the page titles with spaces and also asserts that the tab strip and the drawer menu
     * have as many entries as the pager, so every call checks that the three stay in step.
     */
    static String titles(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        ListView menu = (ListView) main.findViewById(R.id.lv_left_menu);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(pager.getAdapter().getPageTitle(i)).append(' ');
        }
        assertEquals(pager.getAdapter().getCount(), tabs.getChildCount());
        assertEquals(pager.getAdapter().getCount(), menu.getAdapter().getCount());
        return titles.toString().trim();
    }

    static long chosen() throws Exception {
        return WeatherApplication.getInstance().getDbUtil().selector(AqicCitySelectBean.class).count();
    }

    static void located(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        LocationManager manager = (LocationManager) WeatherApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // The shadow keeps this fix as the last known GPS location, so every later start in the
        // same test sees it.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks the activity posted while starting, so pages and toasts are in place
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void chooserSavesATappedCityAndTheMainScreenJumpsToIt() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.lv_left_manage).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The request's intent is reused below for each new chooser.
        assertEquals(99, request.requestCode);

        ChooseCityActivity heading = Robolectric.buildActivity(ChooseCityActivity.class, request.intent).setup().get();
        ListView list = (ListView) heading.findViewById(R.id.choose_list);
        ContentAdapter.Item first = (ContentAdapter.Item) list.getAdapter().getItem(0);
        assertEquals(ContentAdapter.TYPE_GROUP, first.type);
        // Tapping the heading at position 0 adds nothing, so the count is still 3, yet the chooser
        // closes.
        list.performItemClick(null, 0, 0);
        assertEquals(3, chosen());
        assertTrue(heading.isFinishing());

        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class, request.intent).setup().get();
        list = (ListView) choose.findViewById(R.id.choose_list);
        assertEquals("上海,上海", ((ContentAdapter.Item) list.getAdapter().getItem(2)).text);
        // Position 2 is the second hot city: 0 is the hot heading and 1 the first hot city.
        list.performItemClick(null, 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        ChooseCityActivity again = Robolectric.buildActivity(ChooseCityActivity.class, request.intent).setup().get();
        ((ListView) again.findViewById(R.id.choose_list)).performItemClick(null, 2, 2);
        // Still 4 after a second chooser taps the same city, so a city already chosen is not saved
        // twice.
        assertEquals(4, chosen());

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals("北京 天津 石家庄 上海", titles(main));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void drawerJumpsReordersAndDeletesCities() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.dl_left);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        ListView menu = (ListView) main.findViewById(R.id.lv_left_menu);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();

        menu.performItemClick(menu.getChildAt(1), 1, 1);
        assertEquals(1, pager.getCurrentItem());
        // Twenty steps of 50 ms give the close animation one second to finish.
        for (int i = 0; i < 20; i++) {
            // The frames of the drawer's slide.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Long press on 石家庄, lifted over 北京; the pager stays on 天津, and a new start opens it.
        int row = menu.getChildAt(0).getHeight();
        // Starting at 2.5 rows down and lifting at 0.5 rows moves row 2 onto row 0.
        TestSupport.drag(menu, row * 5 / 2, row / 2, true);
        assertEquals("石家庄 北京 天津", titles(main));
        // 天津 moves from index 1 to index 2, and the current item moves with it.
        assertEquals(2, pager.getCurrentItem());
        controller.pause();
        MainActivity next = start();
        assertEquals("石家庄 北京 天津", titles(next));
        assertEquals(2, ((ViewPager) next.findViewById(R.id.pager)).getCurrentItem());

        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is 北京; deleting it also removes its saved row, leaving 2.
        menu.getChildAt(1).findViewById(R.id.drag_list_item_del).performClick();
        assertEquals("石家庄 天津", titles(main));
        assertEquals(2, chosen());
        menu.getChildAt(0).findViewById(R.id.drag_list_item_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With one city left the delete is refused: the title stays and a toast explains why.
        menu.getChildAt(0).findViewById(R.id.drag_list_item_del).performClick();
        assertEquals("天津", titles(main));
        assertEquals(main.getString(R.string.toast_cant_delete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstStartAddsTheNearestCityFirstAndLocatesOnlyOnce() throws Exception {
        // With no fix the three starting cities show, and the init flag stays false.
        assertEquals("北京 天津 石家庄", titles(start()));
        assertFalse(PreferenceUtil.getPrefBoolean(WeatherApplication.getInstance(), "init", false));

        located(34.30, 108.90);
        // A fix that resolves to 西安 puts 西安 first, toasts it and sets init.
        assertEquals("西安 北京 天津 石家庄", titles(start()));
        assertEquals("当前定位城市：西安", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceUtil.getPrefBoolean(WeatherApplication.getInstance(), "init", false));

        located(31.20, 121.50);
        // With init set, a later fix elsewhere changes nothing.
        assertEquals("西安 北京 天津 石家庄", titles(start()));
    }

    @Test
    public void aLocatedCityThatIsChosenAlreadyIsNotAddedTwice() throws Exception {
        located(39.95, 116.30);
        // The fix resolves to 北京, which is already chosen: the toast still names it, but the list
        // keeps three cities.
        assertEquals("北京 天津 石家庄", titles(start()));
        assertEquals("当前定位城市：北京", ShadowToast.getTextOfLatestToast());
    }
}
