/*
 * Shows air quality and weather for one city. When the view is created it first draws the record
 * cached in the local database, then fetches a fresh one over HTTP and draws again. The fetched
 * record becomes the shared aqi field, is written back to the cache by area, and feeds every
 * display method through showData. Pull-to-refresh repeats the fetch, and tapping the index or a
 * pollutant opens a dialog with an explanation page from the server. onCreate must run before
 * onViewCreated, because it sets the city, date formats and database that the later steps use.
 */
package com.syvonia.weather.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.pwittchen.weathericonview.WeatherIconView;
import com.google.gson.Gson;
import com.syvonia.weather.BaseFragment;
import com.syvonia.weather.R;
import com.syvonia.weather.WeatherApplication;
import com.syvonia.weather.bean.AqiBean;
import com.syvonia.weather.entity.AqiPEntity;
import com.syvonia.weather.entity.AqiResultEntity;
import com.syvonia.weather.entity.AqiWarpEntity;
import com.syvonia.weather.entity.RecentForecastEntity;
import com.syvonia.weather.entity.RecentTodayEntity;
import com.syvonia.weather.entity.RecentWeatherResultEntity;
import com.syvonia.weather.util.AqiLevelUtil;
import com.syvonia.weather.util.NumberUtil;

import java.text.SimpleDateFormat;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.frag_detail)
public class WeatherFrag extends BaseFragment {

    /**
     * The record currently on screen. It stays null until the cache read or a network fetch fills
     * it, so every display path checks it through showData.
     */
    private AqiWarpEntity aqi;
    /**
     * The city name passed through the arguments. It is sent as the request parameter and used as
     * the cache lookup key.
     */
    private String city;

    @ViewInject(R.id.detail_container)
    private SwipeRefreshLayout container;
    @ViewInject(R.id.detail_time)
    private TextView txtTime;
    @ViewInject(R.id.detail_aqi)
    private TextView txtAqi;
    @ViewInject(R.id.detail_level)
    private TextView txtLevel;
    @ViewInject(R.id.detail_link1)
    private TextView txtLink1;
    @ViewInject(R.id.detail_link2)
    private TextView txtLink2;

    @ViewInject(R.id.detail_cur_temp)
    private TextView txtCurTemp;

    @ViewInject(R.id.detail_hint1)
    private TextView txtHint1;
    @ViewInject(R.id.detail_hint2)
    private TextView txtHint2;
    @ViewInject(R.id.detail_hint3)
    private TextView txtHint3;
    @ViewInject(R.id.detail_hint4)
    private TextView txtHint4;
    @ViewInject(R.id.detail_positions)
    private LinearLayout layPositions;

    /**
     * Parses forecast dates in year-month-day form, and sdf2 below turns them into month-day. They
     * are created once in onCreate and reused for every forecast row.
     */
    private SimpleDateFormat sdf1;
    private SimpleDateFormat sdf2;

    /**
     * The database handle from the application, used only by saveToLocal and readFromLocal.
     */
    private DbManager db;

    @ViewInject(R.id.detail_weather)
    private LinearLayout layWeather;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        sdf2 = new SimpleDateFormat("MM-dd");

        // Needs the Bundle that newInstance sets. A fragment created any other way has no
        // arguments here.
        city = getArguments().getString("city");

        // Taken here rather than in onViewCreated, so the cache read there already has a handle.
        db = WeatherApplication.getInstance().getDbUtil();
    }



    /**
     * Factory that puts the city in the fragment's arguments, which Android restores when it
     * recreates the fragment, instead of passing it through a constructor.
     */
    public static WeatherFrag newInstance(String city) {

        WeatherFrag fragment = new WeatherFrag();

        Bundle args = new Bundle();
        args.putString("city", city);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns the overall index of the loaded record. Call it only after a record has been loaded,
     * because aqi is null until then.
     */
    public double getAqi() {
        return aqi.getAqic().getAqi();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reading the cache before the first draw means the screen shows the last known data at
        // once, even when the network request below fails.
        aqi = readFromLocal();

        container.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPM();
            }
        });

        // Draws the cached record if there is one; showData does nothing when aqi is still null.
        showData();

        // The fresh fetch runs on every view creation, not only on pull-to-refresh, and its
        // success replaces the cached data on screen.
        getPM();
    }

    /**
     * Registered through xUtils event injection for the index, level and six pollutant views; the
     * chosen case only decides which explanation page opens.
     */
    @Event(value = {R.id.detail_aqi, R.id.detail_level,
            R.id.detail_pm25, R.id.detail_o3, R.id.detail_no2, R.id.detail_pm10, R.id.detail_so2, R.id.detail_co},
            type = View.OnClickListener.class)
    private void onHintClick(View view) {
        switch (view.getId()) {
            case R.id.detail_aqi:
                // The index number and the level label both open the same general page, so they
                // share one key.
                showHint("gov");
                break;
            case R.id.detail_level:
                showHint("gov");
                break;
            case R.id.detail_pm25:
                showHint("pm25");
                break;
            case R.id.detail_o3:
                showHint("o3");
                break;
            case R.id.detail_no2:
                showHint("no2");
                break;
            case R.id.detail_pm10:
                showHint("pm10");
                break;
            case R.id.detail_so2:
                showHint("so2");
                break;
            case R.id.detail_co:
                showHint("co");
                break;
            default:
                break;
        }
    }

    /**
     * Builds the page address by putting type into the server URL pattern. For example "o3" ends
     * in /air/o3.html. The page is loaded into a new WebView shown as the whole body of a dialog.
     */
    private void showHint(String type) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        WebView wv = new WebView(getActivity());

        String url = "http://" + WeatherApplication.SERVER + "/air/%s.html";
        wv.loadUrl(String.format(url, type));

        alert.setView(wv);
        alert.show();
    }

    private void getPM() {
        // The request goes to port 8080 of the same server that hosts the hint pages, with the
        // city as the only query parameter.
        RequestParams params = new RequestParams("http://" + WeatherApplication.SERVER + ":8080/lsvr/aqi/detail");

        params.addQueryStringParameter("city", city);

        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                // The refresh spinner is stopped on success and on error alike, so a pull gesture
                // always ends once a response or failure arrives.
                container.setRefreshing(false);

                Gson gson = new Gson();

                AqiResultEntity aqiResult = gson.fromJson(result, AqiResultEntity.class);

                // Only the first element of the response data list is kept. The rest of the list,
                // if any, is ignored.
                aqi = aqiResult.getData().get(0);
                // Saved before drawing so that the next view creation can show this record from
                // the cache.
                saveToLocal();

                showData();
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                container.setRefreshing(false);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fills every section from aqi: the index and its level, the update time, four advice lines,
     * the six pollutant tiles, the per-station list and the weather forecast. Each step reads the
     * same record, so it must be set first.
     */
    private void showData() {
        if (aqi != null) {
            txtLink1.setText(Html.fromHtml("<a href=\"http://www.pm25.in/\">PM25.in</a>"));
            txtLink2.setText(Html.fromHtml("<a href=\"http://weather.com.cn/\">中国天气</a>"));

            // The index value, its text colour, the level text and the level background are all
            // derived from the same overall index value.
            txtAqi.setText(NumberUtil.toInt(aqi.getAqic().getAqi()));
            txtAqi.setTextColor(AqiLevelUtil.getColorByLevelValue(aqi.getAqic().getAqi()));
            txtLevel.setText(AqiLevelUtil.getDescByAqi(aqi.getAqic().getAqi()));
            txtLevel.setBackgroundResource(AqiLevelUtil.getBgByAqiValue(aqi.getAqic().getAqi()));

            // The time point is expected as an ISO-style text with a literal Z; it is reduced to
            // hours and minutes, for example 2016-03-01T14:00:00Z shows as 14:00.
            SimpleDateFormat timePointFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            try {
                // If parsing fails the exception is swallowed and the label keeps whatever text it
                // had before.
                txtTime.setText("更新于" + timeFormat.format(timePointFormat.parse(aqi.getAqic().getTime_point())));
            } catch (Exception ex) {
            }

            // The advice for a level is one comma-separated text, and its first four pieces fill
            // the four hint labels in order.
            String[] hints = AqiLevelUtil.getHintByLevel(aqi.getAqic().getLevel()).split(",");

            txtHint1.setText(hints[0]);
            txtHint2.setText(hints[1]);
            txtHint3.setText(hints[2]);
            txtHint4.setText(hints[3]);

            showCityAqi();

            showPositions();

            // The weather arrives as a JSON string nested inside the record, so it is parsed a
            // second time. Any failure, including a missing weather object, hides the weather
            // section instead of stopping the rest of the screen.
            try {
                String weather = aqi.getWeather().getWeather();

                Gson gson = new Gson();
                RecentWeatherResultEntity recentWeather = gson.fromJson(weather, RecentWeatherResultEntity.class);

                showCityWeather(recentWeather);
            } catch (Exception ex) {
                showCityWeather(null);
            }
        }
    }

    /**
     * Fills six included tiles, one per pollutant. Each loop pass picks the tile id, label, value
     * and colour function for its index, and then shared code fills the tile's child views.
     */
    private void showCityAqi() {
        for (int i = 0; i < 6; i++) {
            int resId;
            String type;
            double value;
            int color;

            if (i == 0) {
                resId = R.id.detail_pm25;
                type = "PM2.5";
                value = aqi.getAqic().getPm2_5();
                color = AqiLevelUtil.getPM25ColorByLevelValue(value);
            } else if (i == 1) {
                resId = R.id.detail_o3;
                type = "O3";
                value = aqi.getAqic().getO3();
                color = AqiLevelUtil.getO3ColorByLevelValue(value);
            } else if (i == 2) {
                resId = R.id.detail_no2;
                type = "NO2";
                value = aqi.getAqic().getNo2();
                color = AqiLevelUtil.getNO2ColorByLevelValue(value);
            } else if (i == 3) {
                resId = R.id.detail_pm10;
                type = "PM10";
                value = aqi.getAqic().getPm10();
                color = AqiLevelUtil.getPM10ColorByLevelValue(value);
            } else if (i == 4) {
                resId = R.id.detail_so2;
                type = "SO2";
                value = aqi.getAqic().getSo2();
                color = AqiLevelUtil.getSO2ColorByLevelValue(value);
            } else {
                resId = R.id.detail_co;
                type = "CO";
                // scaled by 1000 so it is shown in the same unit as the others
                value = aqi.getAqic().getCo() * 1000;
                // The colour lookup also gets the scaled value, for example 1.2 becomes 1200.
                color = AqiLevelUtil.getCOColorByLevelValue(value);
            }

            // Each tile id names an included layout, so its child views are found inside that
            // group rather than across the whole fragment view.
            ViewGroup vg = (ViewGroup) this.getView().findViewById(resId);
            TextView txtType = (TextView) vg.findViewById(R.id.item_position_city_type);
            TextView txtValue = (TextView) vg.findViewById(R.id.item_position_city_value);
            TextView txtUnit = (TextView) vg.findViewById(R.id.item_position_city_unit);
            View viewLevel = vg.findViewById(R.id.item_position_level);

            txtType.setText(type);
            txtValue.setText(NumberUtil.toInt(value));
            txtUnit.setText("μg/m³");
            viewLevel.setBackgroundColor(color);
        }
    }

    /**
     * Shows the current temperature and one column for today plus one for each forecast day; a
     * null argument hides both views instead.
     */
    private void showCityWeather(RecentWeatherResultEntity recentWeather) {
        if (recentWeather != null) {
            txtCurTemp.setVisibility(View.VISIBLE);
            layWeather.setVisibility(View.VISIBLE);

            txtCurTemp.setText(recentWeather.getRetData().getToday().getCurTemp());

            // Cleared first so that a refresh replaces the columns instead of adding a second set.
            layWeather.removeAllViews();
            // The loop runs once more than the forecast size, because index 0 is today. For
            // example, four forecast entries give five columns, and column i reads forecast entry
            // i-1.
            for (int i = 0; i < recentWeather.getRetData().getForecast().size() + 1; i++) {
                ViewGroup vg = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.item_weather, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A weight of 1 on every column shares the row width evenly among them.
                params.weight = 1;
                vg.setLayoutParams(params);
                TextView txtDate = (TextView) vg.findViewById(R.id.item_weather_date);
                WeatherIconView imgWeather = (WeatherIconView) vg.findViewById(R.id.item_weather_picture);
                TextView txtTemp = (TextView) vg.findViewById(R.id.item_weather_temperature);

                String date;
                if (i == 0) {
                    RecentTodayEntity today = recentWeather.getRetData().getToday();
                    date = today.getDate();
                    try {
                        txtDate.setText(sdf2.format(sdf1.parse(date)));
                    } catch (Exception ex) {
                    }
                    txtDate.setText("今天");
                    txtTemp.setText(today.getHightemp() + "/" + today.getLowtemp());
                    // The condition text picks a string resource, which is turned into the icon
                    // font glyph name the icon view expects.
                    imgWeather.setIconResource(getString(retriveWeatherIcon(today.getType())));
                } else {
                    RecentForecastEntity weather = recentWeather.getRetData().getForecast().get(i - 1);
                    date = weather.getDate();
                    try {
                        txtDate.setText(sdf2.format(sdf1.parse(date)));
                    } catch (Exception ex) {
                    }
                    if (i == 1) {
                        // The column after today gets a fixed label; later columns show the
                        // weekday name from the forecast entry.
                        txtDate.setText("明天");
                    } else {
                        txtDate.setText(weather.getWeek());
                    }
                    txtTemp.setText(weather.getHightemp() + "/" + weather.getLowtemp());
                    imgWeather.setIconResource(getString(retriveWeatherIcon(weather.getType())));
                }

                layWeather.addView(vg);
            }
        } else {
            txtCurTemp.setVisibility(View.GONE);
            layWeather.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a condition name to an icon resource by exact string match. Rain intensities and ranges
     * all share the rain icon, and snow and sleet share the snow icon. Any text not listed,
     * including null, keeps the sunny default, since equals on a literal returns false for null.
     */
    private int retriveWeatherIcon(String type) {
        int res = R.string.wi_day_sunny;

        if ("晴".equals(type)) {
            res = R.string.wi_day_sunny;
        } else if ("多云".equals(type)) {
            res = R.string.wi_cloudy;
        } else if ("阴".equals(type)) {
            res = R.string.wi_cloud;
        } else if ("阵雨".equals(type)) {
            res = R.string.wi_showers;
        } else if ("雷阵雨".equals(type)) {
            res = R.string.wi_storm_showers;
        } else if ("雷阵雨伴有冰雹".equals(type)) {
            res = R.string.wi_storm_showers;
        } else if ("雨夹雪".equals(type)) {
            res = R.string.wi_snow;
        } else if ("小雨".equals(type)) {
            res = R.string.wi_rain;
        } else if ("中雨".equals(type)) {
            res = R.string.wi_rain;
        } else if ("大雨".equals(type)) {
            res = R.string.wi_rain;
        } else if ("暴雨".equals(type)) {
            res = R.string.wi_rain;
        } else if ("大暴雨".equals(type)) {
            res = R.string.wi_rain;
        } else if ("特大暴雨".equals(type)) {
            res = R.string.wi_rain;
        } else if ("阵雪".equals(type)) {
            res = R.string.wi_snow;
        } else if ("小雪".equals(type)) {
            res = R.string.wi_snow;
        } else if ("中雪".equals(type)) {
            res = R.string.wi_snow;
        } else if ("大雪".equals(type)) {
            res = R.string.wi_snow;
        } else if ("暴雪".equals(type)) {
            res = R.string.wi_snow;
        } else if ("雾".equals(type)) {
            res = R.string.wi_fog;
        } else if ("冻雨".equals(type)) {
            res = R.string.wi_rain;
        } else if ("沙尘暴".equals(type)) {
            res = R.string.wi_sandstorm;
        } else if ("小雨-中雨".equals(type)) {
            res = R.string.wi_rain;
        } else if ("中雨-大雨".equals(type)) {
            res = R.string.wi_rain;
        } else if ("大雨-暴雨".equals(type)) {
            res = R.string.wi_rain;
        } else if ("暴雨-大暴雨".equals(type)) {
            res = R.string.wi_rain;
        } else if ("大暴雨-特大暴雨".equals(type)) {
            res = R.string.wi_rain;
        } else if ("小雪-中雪".equals(type)) {
            res = R.string.wi_snow;
        } else if ("中雪-大雪".equals(type)) {
            res = R.string.wi_snow;
        } else if ("大雪-暴雪".equals(type)) {
            res = R.string.wi_snow;
        } else if ("浮尘".equals(type)) {
            res = R.string.wi_dust;
        } else if ("扬沙".equals(type)) {
            res = R.string.wi_dust;
        } else if ("强沙尘暴".equals(type)) {
            res = R.string.wi_sandstorm;
        } else if ("霾".equals(type)) {
            res = R.string.wi_dust;
        }

        return res;
    }

    /**
     * Rebuilds the per-station list: one full-width row per entry in aqis, showing the station
     * name and its index with a background picked from that index.
     */
    private void showPositions() {

        // Cleared first so that a repeated showData does not add the stations twice.
        layPositions.removeAllViews();

        for (int i = 0; i < aqi.getAqis().size(); i++) {
            ViewGroup vg = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.item_position_position, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vg.setLayoutParams(params);

            AqiPEntity aqip = aqi.getAqis().get(i);

            TextView txtPosition = (TextView) vg.findViewById(R.id.item_position_position_position);
            TextView txtValue = (TextView) vg.findViewById(R.id.item_position_position_value);

            txtPosition.setText(aqip.getPosition_name());
            txtValue.setText(NumberUtil.toInt(aqip.getAqi()));
            txtValue.setBackgroundResource(AqiLevelUtil.getBgByAqiValue(aqip.getAqi()));

            layPositions.addView(vg);
        }
    }

    /**
     * Stores the whole record as JSON under its area. The delete before the save keeps at most one
     * row per area, and a database failure is ignored, so the cache just keeps its old content.
     */
    private void saveToLocal() {
        Gson gson = new Gson();
        AqiBean bean = new AqiBean();

        bean.setArea(aqi.getArea());
        bean.setContent(gson.toJson(aqi));

        try {
            // The key here is the area field of the fetched record, while readFromLocal looks up
            // by city, so the cache is found again only when the two match.
            db.delete(AqiBean.class, WhereBuilder.b("area", "=", aqi.getArea()));
            db.save(bean);
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the cached record for this city, or null when there is no row or reading or parsing
     * fails. The caller treats null as nothing to show yet.
     */
    private AqiWarpEntity readFromLocal() {
        Gson gson = new Gson();

        try {
            // findFirst takes one row; saveToLocal's delete-then-save keeps each area down to a
            // single row anyway.
            AqiBean result = db.selector(AqiBean.class).where("area", "=", city).findFirst();

            if (result != null) {
                return gson.fromJson(result.getContent(), AqiWarpEntity.class);
            }
        } catch (Exception ex) {
        }

        return null;
    }
}
