package com.syvonia.weather.entity;

import java.util.List;

/**
 * Answer of the detail request for one city.
 */
public class AqiResultEntity {
    /**
     * A list even for one city. It is null when the key is absent.
     */
    private List<AqiWarpEntity> data;

    public List<AqiWarpEntity> getData() {
        return data;
    }
}
