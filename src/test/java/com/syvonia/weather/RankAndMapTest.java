/*
 * Checks the AQI ranking list and the map. Each is opened with the intent that the main screen's
 * drawer button starts, and each is fed by the test server with a chosen data file. Each test
 * waits for the progress dialog to close, then reads the list rows or the map overlays. tearDown
 * stops the server after every test.
 */
package com.syvonia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RankAndMapTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer();
        TestSupport.resetXUtils();
    }

    /**
     * Returning the started intent gives the activity under test the same extras it gets when
     * launched from the app.
     */
    static Intent fromDrawer(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static String row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row, so nothing left over from an
        // earlier row can show.
        View row = list.getAdapter().getView(position, null, list);
        return WeatherPageTest.text(row, R.id.item_rank_province) + " " + WeatherPageTest.text(row, R.id.item_rank_area)
                + " " + WeatherPageTest.text(row, R.id.item_rank_rank) + " " + WeatherPageTest.text(row, R.id.item_rank_aqi);
    }

    @Test
    public void rankListsTheCitiesInTheServersOrderAndReloadsInPlace() throws Exception {
        TestSupport.startServer(TestSupport.DATA);
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, fromDrawer(R.id.lv_left_rank)).setup().get();
        ListView list = (ListView) rank.findViewById(R.id.rank_list);
        Dialog hud = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !hud.isShowing());

        assertEquals(6, list.getAdapter().getCount());
        // Row 0 has rank 6 and row 5 has rank 1: the rows keep the server's order and are not
        // sorted on the client.
        assertEquals("陕西 西安 6 320 严重污染", row(list, 0));
        assertEquals("广东 广州 1 38 优", row(list, 5));
        View aqi = list.getAdapter().getView(0, null, list).findViewById(R.id.item_rank_aqi);
        // An AQI of 320 falls in the sixth band, so its field gets the pm6 color.
        assertEquals(WeatherPageTest.color(R.color.pm6), WeatherPageTest.bg(aqi));

        SwipeRefreshLayout container = (SwipeRefreshLayout) rank.findViewById(R.id.rank_container);
        TestSupport.pullToRefresh(container);
        assertTrue(hud.isShowing());
        TestSupport.waitFor(() -> !container.isRefreshing());
        // Still 6, not 12: a reload replaces the rows instead of appending to them.
        assertEquals(6, list.getAdapter().getCount());

        TestSupport.stopServer();
        TestSupport.pullToRefresh(container);
        // With the server gone the request fails; the dialog and the spinner must still stop, and
        // the old rows stay.
        TestSupport.waitFor(() -> !hud.isShowing() && !container.isRefreshing());
        assertEquals(6, list.getAdapter().getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mapMarksEachRankedCityThatHasCoordinates() throws Exception {
        File data = File.createTempFile("aqi", ".json");
        // The second record has no lat or lng, so it gets no marker, which leaves one overlay.
        Files.write(data.toPath(), ("[{'area':'北京','aqi':168,'level':'四级','lat':'39.9042','lng':'116.4074'},"
                + "{'area':'某地','aqi':30,'level':'一级'}]").getBytes(StandardCharsets.UTF_8));
        TestSupport.startServer(data);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, fromDrawer(R.id.lv_left_map)).setup().get();
        BaiduMap baidu = ((MapView) map.findViewById(R.id.map)).getMap();
        Dialog hud = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !hud.isShowing());

        assertEquals(7f, baidu.getMapStatus().zoom, 0);
        assertEquals(1, baidu.getOverlays().size());
        MarkerOptions marker = (MarkerOptions) baidu.getOverlays().get(0);
        assertEquals(39.9042, marker.getPosition().latitude, 0);
        assertEquals(116.4074, marker.getPosition().longitude, 0);
        Bitmap icon = marker.getIcon().getBitmap();
        // The record's 四级 level and AQI of 168 both mean the fourth band, so the icon's pixel near
        // the left edge at half height must be pm4; NATIVE graphics mode gives the bitmap real
        // pixels.
        assertEquals(WeatherPageTest.color(R.color.pm4), icon.getPixel(2, icon.getHeight() / 2));
    }
}
