package com.syvonia.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvonia.weather.bean.AqiBean;
import com.syvonia.weather.bean.AqicCitySelectBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {

    @After
    public void tearDown() throws Exception {
        // stopServer does nothing when no server runs, so tests that never start one can share
        // this teardown.
        TestSupport.stopServer();
        TestSupport.resetXUtils();
    }

    static int color(int res) {
        return WeatherApplication.getInstance().getResources().getColor(res);
    }

    /**
     * Throws if the background is not a GradientDrawable. The fill's ColorStateList is read at its
     * default colour.
     */
    static int bg(View view) {
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCityRecordAndCachesIt() throws Exception {
        // The server has to be up before the activity is built, because the page's first request
        // is sent during setup.
        TestSupport.startServer(TestSupport.DATA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        View page = pager.getChildAt(0);
        // waitFor idles the main looper for up to 400 rounds of 25 ms and fails if the AQI never
        // reaches 168.
        TestSupport.waitFor(() -> text(page, R.id.detail_aqi).equals("168"));

        TextView aqi = (TextView) page.findViewById(R.id.detail_aqi);
        // An AQI of 168 is expected in band pm4, both as the number's text colour and as the level
        // label's background.
        assertEquals(color(R.color.pm4), aqi.getCurrentTextColor());
        assertEquals("中度污染", text(page, R.id.detail_level));
        assertEquals(color(R.color.pm4), bg(page.findViewById(R.id.detail_level)));
        assertEquals("更新于08:00", text(page, R.id.detail_time));
        // hint_4 is a comma-separated resource, and the fourth hint line shows its entry at index
        // 3.
        String[] hints = main.getString(R.string.hint_4).split(",");
        assertEquals(hints[3], text(page, R.id.detail_hint4));

        View co = page.findViewById(R.id.detail_co);
        // The pollutant row is checked as its type, value and unit joined by spaces.
        assertEquals("CO 1800 μg/m³", text(co, R.id.item_position_city_type) + " "
                + text(co, R.id.item_position_city_value) + " " + text(co, R.id.item_position_city_unit));
        // CO gets pm1 while PM2.5 gets pm4, so each pollutant's level bar follows its own value
        // and not the city's AQI.
        assertEquals(color(R.color.pm1), ((ColorDrawable) co.findViewById(R.id.item_position_level).getBackground()).getColor());
        View pm25 = page.findViewById(R.id.detail_pm25);
        assertEquals(color(R.color.pm4), ((ColorDrawable) pm25.findViewById(R.id.item_position_level).getBackground()).getColor());

        ViewGroup stations = (ViewGroup) page.findViewById(R.id.detail_positions);
        // One row per station record. The first is 东四, whose value of 172 also takes the pm4
        // background.
        assertEquals(3, stations.getChildCount());
        assertEquals("东四", text(stations.getChildAt(0), R.id.item_position_position_position));
        assertEquals("172", text(stations.getChildAt(0), R.id.item_position_position_value));
        assertEquals(color(R.color.pm4), bg(stations.getChildAt(0).findViewById(R.id.item_position_position_value)));

        assertEquals("2℃", text(page, R.id.detail_cur_temp));
        ViewGroup days = (ViewGroup) page.findViewById(R.id.detail_weather);
        assertEquals(4, days.getChildCount());
        // The first day reads 今天 and the second 明天, while later days show a weekday name. The
        // picture text is compared with string resources.
        assertEquals("今天 5℃/-4℃ " + main.getString(R.string.wi_dust), text(days.getChildAt(0), R.id.item_weather_date)
                + " " + text(days.getChildAt(0), R.id.item_weather_temperature) + " " + text(days.getChildAt(0), R.id.item_weather_picture));
        assertEquals("明天", text(days.getChildAt(1), R.id.item_weather_date));
        assertEquals("星期一 " + main.getString(R.string.wi_cloudy), text(days.getChildAt(2), R.id.item_weather_date)
                + " " + text(days.getChildAt(2), R.id.item_weather_picture));

        // Next opening, with the server gone: the cached record shows before the request fails,
        // and stays after it, with the spinner stopped.
        TestSupport.stopServer();
        // No waitFor is used here: the cached 168 must already be on the page right after setup,
        // with the server stopped.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cached = ((ViewPager) again.findViewById(R.id.pager)).getChildAt(0);
        assertEquals("168", text(cached, R.id.detail_aqi));
        SwipeRefreshLayout container = (SwipeRefreshLayout) cached.findViewById(R.id.detail_container);
        // pullToRefresh turns the spinner on and calls the layout's listener itself. Once the
        // failed request stops the spinner, the cached value must still be shown.
        TestSupport.pullToRefresh(container);
        TestSupport.waitFor(() -> !container.isRefreshing());
        assertEquals("168", text(cached, R.id.detail_aqi));
    }

    @Test
    public void aRecordWithoutUsableWeatherHidesTemperatureAndForecast() throws Exception {
        // No server is started here. The page can only show what this stored record holds, which
        // has weather "none" and no stations.
        AqiBean bean = new AqiBean();
        bean.setArea("北京");
        bean.setContent("{'area':'北京','aqic':{'aqi':40,'level':'一级'},'aqis':[],'weather':{'weather':'none'}}");
        WeatherApplication.getInstance().getDbUtil().save(bean);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = ((ViewPager) main.findViewById(R.id.pager)).getChildAt(0);

        assertEquals("40", text(page, R.id.detail_aqi));
        assertEquals(View.GONE, page.findViewById(R.id.detail_cur_temp).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.detail_weather).getVisibility());
    }

    @Test
    public void toolbarTakesTheBandColourOfTheShownCityOnceItHasItsRecord() throws Exception {
        // Order 3 puts 唐山 after the three cities chosen at first start, so the pager holds four
        // pages.
        AqicCitySelectBean noRecord = new AqicCitySelectBean();
        noRecord.setArea("唐山");
        noRecord.setOrder(3);
        WeatherApplication.getInstance().getDbUtil().save(noRecord);
        TestSupport.startServer(TestSupport.DATA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        View toolbar = main.findViewById(R.id.toolbar);
        // The page at index 1 (天津) showing 132 means that city's record has arrived.
        TestSupport.waitFor(() -> text(pager.getChildAt(1), R.id.detail_aqi).equals("132"));

        pager.setCurrentItem(1);
        assertEquals(color(R.color.pm3), ((ColorDrawable) toolbar.getBackground()).getColor());
        // Moving to page 3, the test expects the toolbar to keep the pm3 band rather than change.
        pager.setCurrentItem(3);
        assertEquals(color(R.color.pm3), ((ColorDrawable) toolbar.getBackground()).getColor());
    }

    @Test
    public void tapsOpenTheHintPageOfTheirType() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = ((ViewPager) main.findViewById(R.id.pager)).getChildAt(0);

        // A tap on the level label opens the government hint page, and a tap on a pollutant row
        // opens that pollutant's page.
        page.findViewById(R.id.detail_level).performClick();
        assertEquals("http://127.0.0.1/air/gov.html", hintUrl());
        // xUtils drops a second click within 300 ms.
        Thread.sleep(400);
        page.findViewById(R.id.detail_no2).performClick();
        assertEquals("http://127.0.0.1/air/no2.html", hintUrl());
    }

    /**
     * Takes the latest AlertDialog, whose custom view must be the WebView. It returns the last URL
     * that view was asked to load.
     */
    static String hintUrl() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadedUrl();
    }
}
