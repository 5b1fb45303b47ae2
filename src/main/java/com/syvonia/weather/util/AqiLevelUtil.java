/*
 * Maps air-quality readings to display resources. Each pollutant method compares its reading
 * against ascending inclusive upper bounds and returns the colour of the first band the reading
 * fits. The AQI methods do the same to pick a rounded background drawable, a colour or a
 * description. The level-string methods instead pick a colour, description or hint from the first
 * of 一 to 六 found in the text. All methods are static and share no state, and colours and strings
 * are looked up through x.app() on every call.
 */
package com.syvonia.weather.util;

import com.syvonia.weather.R;

import org.xutils.x;

public class AqiLevelUtil {
    /**
     * Seven PM2.5 bands, each bound inclusive, so 35.0 gives pm1 and 35.1 gives pm2. Values above
     * 500.0 fall through to pm7, and so does NaN, because every comparison with NaN is false.
     */
    public static int getPM25ColorByLevelValue(double pm25) {
        if (pm25 <= 35.0)
            return x.app().getResources().getColor(R.color.pm1);
        if (pm25 <= 75.0)
            return x.app().getResources().getColor(R.color.pm2);
        if (pm25 <= 115.0)
            return x.app().getResources().getColor(R.color.pm3);
        if (pm25 <= 150.0)
            return x.app().getResources().getColor(R.color.pm4);
        // A reading of 200.0 fails the four earlier checks and stops here, returning pm5.
        if (pm25 <= 250.0)
            return x.app().getResources().getColor(R.color.pm5);
        if (pm25 <= 500.0)
            return x.app().getResources().getColor(R.color.pm6);
        return x.app().getResources().getColor(R.color.pm7);
    }

    /**
     * Same seven colours as PM2.5 but with wider bounds. For example, 120.0 fails <=50 and passes
     * <=150, giving pm2.
     */
    public static int getPM10ColorByLevelValue(double pm10) {
        if (pm10 <= 50.0)
            return x.app().getResources().getColor(R.color.pm1);
        if (pm10 <= 150.0)
            return x.app().getResources().getColor(R.color.pm2);
        if (pm10 <= 250.0)
            return x.app().getResources().getColor(R.color.pm3);
        if (pm10 <= 350.0)
            return x.app().getResources().getColor(R.color.pm4);
        if (pm10 <= 420.0)
            return x.app().getResources().getColor(R.color.pm5);
        if (pm10 <= 600.0)
            return x.app().getResources().getColor(R.color.pm6);
        return x.app().getResources().getColor(R.color.pm7);
    }

    /**
     * Only six bands, so ozone readings above 800.0 stop at pm6 and pm7 is never returned. The
     * SO2, NO2 and CO methods below follow the same six-band pattern.
     */
    public static int getO3ColorByLevelValue(double o3){
        if (o3 <= 160.0)
            return x.app().getResources().getColor(R.color.pm1);
        if (o3 <= 200.0)
            return x.app().getResources().getColor(R.color.pm2);
        if (o3 <= 300.0)
            return x.app().getResources().getColor(R.color.pm3);
        if (o3 <= 400.0)
            return x.app().getResources().getColor(R.color.pm4);
        if (o3 <= 800.0)
            return x.app().getResources().getColor(R.color.pm5);
        return x.app().getResources().getColor(R.color.pm6);
    }

    /**
     * Example: 700.0 fails the 650 check and passes <=800, giving pm4.
     */
    public static int getSO2ColorByLevelValue(double so2){
        if (so2 <= 150.0)
            return x.app().getResources().getColor(R.color.pm1);
        if (so2 <= 500.0)
            return x.app().getResources().getColor(R.color.pm2);
        if (so2 <= 650.0)
            return x.app().getResources().getColor(R.color.pm3);
        if (so2 <= 800.0)
            return x.app().getResources().getColor(R.color.pm4);
        if (so2 <= 1600.0)
            return x.app().getResources().getColor(R.color.pm5);
        return x.app().getResources().getColor(R.color.pm6);
    }

    public static int getNO2ColorByLevelValue(double no2){
        if (no2 <= 100.0)
            return x.app().getResources().getColor(R.color.pm1);
        if (no2 <= 200.0)
            return x.app().getResources().getColor(R.color.pm2);
        if (no2 <= 700.0)
            return x.app().getResources().getColor(R.color.pm3);
        if (no2 <= 1200.0)
            return x.app().getResources().getColor(R.color.pm4);
        if (no2 <= 2340.0)
            return x.app().getResources().getColor(R.color.pm5);
        return x.app().getResources().getColor(R.color.pm6);
    }

    /**
     * CO bounds run into the tens of thousands. A reading of 40000.0 lands in the fourth band,
     * pm4.
     */
    public static int getCOColorByLevelValue(double co){
        if (co <= 5000.0)
            return x.app().getResources().getColor(R.color.pm1);
        if (co <= 10000.0)
            return x.app().getResources().getColor(R.color.pm2);
        if (co <= 35000.0)
            return x.app().getResources().getColor(R.color.pm3);
        if (co <= 60000.0)
            return x.app().getResources().getColor(R.color.pm4);
        if (co <= 90000.0)
            return x.app().getResources().getColor(R.color.pm5);
        return x.app().getResources().getColor(R.color.pm6);
    }

    /**
     * Returns a drawable resource id, not a colour. The last band uses a strict < 500.0, so
     * exactly 500.0 gets bg_round_l7, while 300.1 to 499.9 get bg_round_l6.
     */
    public static int getBgByAqiValue(double aqi) {
        if (aqi <= 50.0)
            return R.drawable.bg_round_l1;
        if (aqi <= 100.0)
            return R.drawable.bg_round_l2;
        if (aqi <= 150.0)
            return R.drawable.bg_round_l3;
        if (aqi <= 200.0)
            return R.drawable.bg_round_l4;
        if (aqi <= 300.0)
            return R.drawable.bg_round_l5;
        if (aqi < 500.0)
            return R.drawable.bg_round_l6;
        return R.drawable.bg_round_l7;
    }

    /**
     * Uses AQI bands (50/100/150/200/300/500), not the PM2.5 limits of getPM25ColorByLevelValue.
     */
    public static int getColorByLevelValue(double aqi) {
        // Uses the same bands as getBgByAqiValue, including the strict 500 cut, so the colour and
        // the background agree for any AQI value.
        if (aqi <= 50.0)
            return x.app().getResources().getColor(R.color.pm1);
        if (aqi <= 100.0)
            return x.app().getResources().getColor(R.color.pm2);
        if (aqi <= 150.0)
            return x.app().getResources().getColor(R.color.pm3);
        if (aqi <= 200.0)
            return x.app().getResources().getColor(R.color.pm4);
        if (aqi <= 300.0)
            return x.app().getResources().getColor(R.color.pm5);
        if (aqi < 500.0)
            return x.app().getResources().getColor(R.color.pm6);
        return x.app().getResources().getColor(R.color.pm7);
    }

    /**
     * level must not be null, because contains would throw NullPointerException. The checks run
     * from 一 to 六 and the first one found wins. Text containing none of them falls back to pm1,
     * the lowest colour.
     */
    public static int getColorByLevel(String level) {
        if (level.contains("一"))
            return x.app().getResources().getColor(R.color.pm1);
        if (level.contains("二"))
            return x.app().getResources().getColor(R.color.pm2);
        if (level.contains("三"))
            return x.app().getResources().getColor(R.color.pm3);
        if (level.contains("四"))
            return x.app().getResources().getColor(R.color.pm4);
        if (level.contains("五"))
            return x.app().getResources().getColor(R.color.pm5);
        if (level.contains("六"))
            return x.app().getResources().getColor(R.color.pm6);
        return x.app().getResources().getColor(R.color.pm1);
    }

    /**
     * Unlike getColorByLevel, unmatched text yields level_7, not level_1. An unrecognised level
     * therefore shows the top description next to the lowest colour.
     */
    public static String getDescByLevel(String level) {
        if (level.contains("一"))
            return x.app().getResources().getString(R.string.level_1);
        if (level.contains("二"))
            return x.app().getResources().getString(R.string.level_2);
        if (level.contains("三"))
            return x.app().getResources().getString(R.string.level_3);
        if (level.contains("四"))
            return x.app().getResources().getString(R.string.level_4);
        if (level.contains("五"))
            return x.app().getResources().getString(R.string.level_5);
        if (level.contains("六"))
            return x.app().getResources().getString(R.string.level_6);
        return x.app().getResources().getString(R.string.level_7);
    }

    /**
     * Numeric counterpart of getDescByLevel, using the same AQI bands as getColorByLevelValue. For
     * example, 150.0 gives level_3 and exactly 500.0 gives level_7.
     */
    public static String getDescByAqi(double aqi) {
        if (aqi <= 50.0)
            return x.app().getResources().getString(R.string.level_1);
        if (aqi <= 100.0)
            return x.app().getResources().getString(R.string.level_2);
        if (aqi <= 150.0)
            return x.app().getResources().getString(R.string.level_3);
        if (aqi <= 200.0)
            return x.app().getResources().getString(R.string.level_4);
        if (aqi <= 300.0)
            return x.app().getResources().getString(R.string.level_5);
        if (aqi < 500.0)
            return x.app().getResources().getString(R.string.level_6);
        return x.app().getResources().getString(R.string.level_7);
    }

    /**
     * Only six hints exist. Unmatched text reuses hint_1, just as getColorByLevel reuses pm1.
     */
    public static String getHintByLevel(String level) {
        if (level.contains("一"))
            return x.app().getResources().getString(R.string.hint_1);
        if (level.contains("二"))
            return x.app().getResources().getString(R.string.hint_2);
        if (level.contains("三"))
            return x.app().getResources().getString(R.string.hint_3);
        if (level.contains("四"))
            return x.app().getResources().getString(R.string.hint_4);
        if (level.contains("五"))
            return x.app().getResources().getString(R.string.hint_5);
        if (level.contains("六"))
            return x.app().getResources().getString(R.string.hint_6);
        return x.app().getResources().getString(R.string.hint_1);
    }
}
