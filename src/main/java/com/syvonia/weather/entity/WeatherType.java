package com.syvonia.weather.entity;

/**
 * Only two kinds are told apart: sunny, and cloudy (which also covers overcast).
 */
public enum WeatherType {
    Sunny,  //晴天
    Cloudy  //多云、阴天
}
