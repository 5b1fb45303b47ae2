/*
 * Holds one monitoring station's AQI reading, mapped by Gson from JSON keys with the same names.
 * It carries the same pollutant values as AqiEntity plus station_code and position_name. It has no
 * level or province_cn, and its id is an int. AqiWarpEntity holds a list of these per city, and
 * AqiPositionAdapter is built over such a list. Fields missing from the JSON keep Java defaults: 0
 * for numbers, null for strings.
 */
package com.syvonia.weather.entity;

import java.io.Serializable;

/**
 * 监测站点AQI数据
 */
public class AqiPEntity implements Serializable {
    /**
     * area: "青岛"
     * co_24h: 1.498
     * o3: 45
     * pm10: 74
     * position_name: "沈阳北站"
     * pm2_5_24h: 63
     * station_code: "1009A"
     * co: 0.487
     * o3_24h: 64
     * quality: "优"
     * no2: 30
     * time_point: "2016-09-29 12:00"
     * pm2_5: 21
     * so2: 7
     * aqi: 35
     * primary_pollutant: "—"
     * id: 1
     * no2_24h: 46
     * pm10_24h: 87
     * o3_8h_24h: 100
     * so2_24h: 14
     * o3_8h: 45
     */

    private double aqi;
    /**
     * The city the station belongs to; several stations share the same area value.
     */
    private String area;
    private double co;
    private double co_24h;
    /**
     * An int, so a JSON id with a fractional part would fail to parse, unlike the double id in
     * AqiEntity.
     */
    private int id;
    private double no2;
    private double no2_24h;
    private double o3;
    private double o3_24h;
    /**
     * Pollutant readings are doubles, so integer JSON values such as 19 are read as 19.0.
     */
    private double o3_8h;
    private double o3_8h_24h;
    private double pm10;
    private double pm10_24h;
    private double pm2_5;
    private double pm2_5_24h;
    /**
     * A readable station name, which distinguishes stations that share one area.
     */
    private String position_name;
    /**
     * Either a pollutant name such as PM2.5 or a dash when none applies, as the sample shows.
     */
    private String primary_pollutant;
    /**
     * A label from the server that is independent of the aqi field on this object.
     */
    private String quality;
    private double so2;
    private double so2_24h;
    /**
     * A station code string such as "1021A". It mixes digits and letters, which is why it is not
     * numeric.
     */
    private String station_code;
    /**
     * A timestamp string as sent by the server, not converted into a date.
     */
    private String time_point;

    public void setArea(String area) {
        this.area = area;
    }

    public void setCo_24h(double co_24h) {
        this.co_24h = co_24h;
    }

    public void setO3(double o3) {
        this.o3 = o3;
    }

    public void setPm10(double pm10) {
        this.pm10 = pm10;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public void setPm2_5_24h(double pm2_5_24h) {
        this.pm2_5_24h = pm2_5_24h;
    }

    public void setStation_code(String station_code) {
        this.station_code = station_code;
    }

    public void setCo(double co) {
        this.co = co;
    }

    public void setO3_24h(double o3_24h) {
        this.o3_24h = o3_24h;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setNo2(double no2) {
        this.no2 = no2;
    }

    public void setTime_point(String time_point) {
        this.time_point = time_point;
    }

    public void setPm2_5(double pm2_5) {
        this.pm2_5 = pm2_5;
    }

    public void setSo2(double so2) {
        this.so2 = so2;
    }

    public void setAqi(double aqi) {
        this.aqi = aqi;
    }

    public void setPrimary_pollutant(String primary_pollutant) {
        this.primary_pollutant = primary_pollutant;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNo2_24h(double no2_24h) {
        this.no2_24h = no2_24h;
    }

    public void setPm10_24h(double pm10_24h) {
        this.pm10_24h = pm10_24h;
    }

    public void setO3_8h_24h(double o3_8h_24h) {
        this.o3_8h_24h = o3_8h_24h;
    }

    public void setSo2_24h(double so2_24h) {
        this.so2_24h = so2_24h;
    }

    public void setO3_8h(double o3_8h) {
        this.o3_8h = o3_8h;
    }

    public String getArea() {
        return area;
    }

    public double getCo_24h() {
        return co_24h;
    }

    public double getO3() {
        return o3;
    }

    public double getPm10() {
        return pm10;
    }

    public String getPosition_name() {
        return position_name;
    }

    public double getPm2_5_24h() {
        return pm2_5_24h;
    }

    public String getStation_code() {
        return station_code;
    }

    public double getCo() {
        return co;
    }

    public double getO3_24h() {
        return o3_24h;
    }

    public String getQuality() {
        return quality;
    }

    public double getNo2() {
        return no2;
    }

    public String getTime_point() {
        return time_point;
    }

    public double getPm2_5() {
        return pm2_5;
    }

    public double getSo2() {
        return so2;
    }

    public double getAqi() {
        return aqi;
    }

    public String getPrimary_pollutant() {
        return primary_pollutant;
    }

    public int getId() {
        return id;
    }

    public double getNo2_24h() {
        return no2_24h;
    }

    public double getPm10_24h() {
        return pm10_24h;
    }

    public double getO3_8h_24h() {
        return o3_8h_24h;
    }

    public double getSo2_24h() {
        return so2_24h;
    }

    public double getO3_8h() {
        return o3_8h;
    }
}
