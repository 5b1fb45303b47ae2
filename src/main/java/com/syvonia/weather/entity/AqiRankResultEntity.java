package com.syvonia.weather.entity;

import java.util.List;

/**
 * Answer of the ranking request: one city-level record per city.
 */
public class AqiRankResultEntity {
    /**
     * Gson fills this from the key of the same name. It stays null when the key is absent.
     */
    private List<AqiEntity> data;

    public List<AqiEntity> getData() {
        return data;
    }
}
