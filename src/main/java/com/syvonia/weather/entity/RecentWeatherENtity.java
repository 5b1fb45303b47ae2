/*
 * Holds the data section of a recent-weather response: city name and id, a detailed object for
 * today, and lists of upcoming forecast days and past days. It is nested inside
 * RecentWeatherResultEntity as retData and filled by Gson from matching keys. Every value stays as
 * the server's text, so temperatures include their unit symbol and need parsing before any
 * arithmetic.
 */
package com.syvonia.weather.entity;

import java.util.List;

public class RecentWeatherENtity {
    /**
     *city: "西安"
     cityid: "57036"
     today: {"week":"星期二","temperature":"10℃/17℃","weather":"多云","wind":"南风微风","city":"西安","date_y":"2016年09月20日","weather_id":{"fa":"01","fb":"01"},"dressing_advice":"天气舒爽，建议着装：薄外套、牛仔裤等。","week_3":"二","week_4":"二","date":"20160920","high":"高温 17℃","low":"低温 10℃","fengxiang":"南风","fengli":"微风级","wind_1":"南风微风","uv_index":"中等","dressing_index":"较冷","humidity":"","weather_2":"晴","weather_1":"多云~晴","night_air_temperature":"","day_air_temperature":"","week_1":"","week_2":"","air_press":"","washIndex":"较适宜","day_wind_direction":"","day_wind_direction_id":"0","day_wind_power":"","day_wind_power_id":"0","night_weather_id":{"fa":"00","fb":"00"},"night_wind_direction":"","night_wind_direction_id":"0","night_wind_power":"","night_wind_power_id":"0","exercise_index":"较适宜","travel_index":"适宜","drying_index":"","allergy_index":"较易发"}
     forecast: [{"temperature":"11℃/16℃","weather":"多云~晴","wind":"南风小于3级","week":"星期三"},{"temperature":"13℃/19℃","weather":"晴","wind":"南风小于3级","week":"星期四"},{"temperature":"14℃/19℃","weather":"晴~多云","wind":"南风小于3级","week":"星期五"},{"temperature":"14℃/17℃","weather":"多云","wind":"东南风小于3级","week":"星期六"},{"temperature":"14℃/19℃","weather":"多云~晴","wind":"南风小于3级","week":"星期日"},{"temperature":"15℃/22℃","weather":"多云~晴","wind":"南风小于3级","week":"星期一"}]
     history: [{"date":"2016-09-19","maxTemperature":"16","minTemperature":"9","weather":" 多云"},{"date":"2016-09-18","maxTemperature":"18","minTemperature":"9","weather":" 晴"},{"date":"2016-09-17","maxTemperature":"22","minTemperature":"10","weather":" 晴"},{"date":"2016-09-16","maxTemperature":"21","minTemperature":"11","weather":" 多云"},{"date":"2016-09-15","maxTemperature":"21","minTemperature":"13","weather":" 晴"},{"date":"2016-09-14","maxTemperature":"22","minTemperature":"14","weather":" 晴"},{"date":"2016-09-13","maxTemperature":"22","minTemperature":"14","weather":" 晴"}]
     */
    //**"-"表示数据暂缺

    private String city;
    /**
     * A city id kept as a string, even though the sample value is all digits.
     */
    private String cityid;
    /**
     * Today's detailed conditions. Many of its fields may hold a dash when the data is missing.
     */
    private RecentTodayEntity today;
    /**
     * Upcoming days in server order. Each day's temperature is one "low/high" string, for example
     * "11℃/16℃".
     */
    private List<RecentForecastEntity> forecast;
    /**
     * Past days, newest first in the sample. Maximum and minimum temperatures are separate digit
     * strings.
     */
    private List<RecentHistoryEntity> history;

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setToday(RecentTodayEntity today) {
        this.today = today;
    }

    public RecentTodayEntity getToday() {
        return today;
    }

    public void setForecast(List<RecentForecastEntity> forecast) {
        this.forecast = forecast;
    }

    public List<RecentForecastEntity> getForecast() {
        return forecast;
    }

    public void setHistory(List<RecentHistoryEntity> history) {
        this.history = history;
    }

    public List<RecentHistoryEntity> getHistory() {
        return history;
    }
}
