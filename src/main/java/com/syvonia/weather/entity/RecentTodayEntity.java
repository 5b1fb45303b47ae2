/*
 * Holds today's entry of the weather JSON as Gson maps it: every value, temperatures included,
 * stays text, so callers format or parse it themselves.
 */
package com.syvonia.weather.entity;

/**
 * Today's weather; date has the form yyyy-MM-dd.
 */
public class RecentTodayEntity {
    private String date;
    private String curTemp;
    private String hightemp;
    private String lowtemp;
    private String type;

    public String getDate() {
        return date;
    }

    public String getCurTemp() {
        return curTemp;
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
