package com.syvonia.weather.entity;

/**
 * One forecast day; date has the form yyyy-MM-dd and week is its weekday text.
 */
public class RecentForecastEntity {
    private String date;
    private String week;
    /**
     * Values are strings as in the JSON, so comparing temperatures needs a parse first. A missing
     * key leaves null.
     */
    private String hightemp;
    private String lowtemp;
    private String type;

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public String getHightemp() {
        return hightemp;
    }

    public String getLowtemp() {
        return lowtemp;
    }

    public String getType() {
        return type;
    }
}
