package com.syvonia.weather.entity;

import java.io.Serializable;

/**
 * Weather block of a detail record; weather holds the JSON text of a RecentWeatherResultEntity.
 */
public class AqiWeatherEntity implements Serializable {
    /**
     * This is text, not an object, so it needs a second parse to become a
     * RecentWeatherResultEntity.
     */
    private String weather;

    public String getWeather() {
        return weather;
    }
}
