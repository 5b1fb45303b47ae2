/*
 * Holds one city's air-quality reading, filled by Gson from the server's JSON. Gson matches JSON
 * keys to these field names exactly, such as pm2_5_24h and province_cn, so renaming a field leaves
 * that value unset. It is used both for ranking rows and as the aqic part of AqiWarpEntity.
 * Serializable lets it travel inside a Bundle or Intent.
 */
package com.syvonia.weather.entity;

import java.io.Serializable;

public class AqiEntity implements Serializable{
    /**
     * area: "青岛"
     * co_24h: 1.498
     * o3: 45
     * level: "1"
     * pm10: 74
     * pm2_5_24h: 63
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
     * province_cn: "山东"
     */

    private String area;
    /**
     * Pollutant readings are doubles, so integer JSON values such as 45 are read as 45.0.
     */
    private double co_24h;
    private double o3;
    /**
     * The level arrives as a string such as "1", not a number. RankAdapter passes it unchanged to
     * AqiLevelUtil.getDescByLevel.
     */
    private String level;
    private double pm10;
    private double pm2_5_24h;
    private double co;
    private double o3_24h;
    /**
     * A quality label as sent by the server; nothing here derives it from aqi.
     */
    private String quality;
    private double no2;
    /**
     * Kept as the raw text the server sends; it is not parsed into a date type.
     */
    private String time_point;
    private double pm2_5;
    private double so2;
    /**
     * RankAdapter uses this value both to choose the row background and to show the number.
     */
    private double aqi;
    /**
     * Can hold a dash instead of a pollutant name, as in the sample above.
     */
    private String primary_pollutant;
    /**
     * Stored as a double here, while the station record AqiPEntity reads id as an int.
     */
    private double id;
    private double no2_24h;
    private double pm10_24h;
    private double o3_8h_24h;
    private double so2_24h;
    private double o3_8h;
    private String province_cn;
    /**
     * Coordinates arrive as strings. They do not appear in the sample, and Gson leaves them null
     * when the keys are absent.
     */
    private String lng;
    private String lat;
    /**
     * Not in the sample JSON, so it stays 0 when the server omits it. RankAdapter computes its own
     * rank from the row position instead.
     */
    private int ranking;

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public double getCo_24h() {
        return co_24h;
    }

    public void setCo_24h(double co_24h) {
        this.co_24h = co_24h;
    }

    public double getO3() {
        return o3;
    }

    public void setO3(double o3) {
        this.o3 = o3;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public double getPm10() {
        return pm10;
    }

    public void setPm10(double pm10) {
        this.pm10 = pm10;
    }

    public double getPm2_5_24h() {
        return pm2_5_24h;
    }

    public void setPm2_5_24h(double pm2_5_24h) {
        this.pm2_5_24h = pm2_5_24h;
    }

    public double getCo() {
        return co;
    }

    public void setCo(double co) {
        this.co = co;
    }

    public double getO3_24h() {
        return o3_24h;
    }

    public void setO3_24h(double o3_24h) {
        this.o3_24h = o3_24h;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public double getNo2() {
        return no2;
    }

    public void setNo2(double no2) {
        this.no2 = no2;
    }

    public String getTime_point() {
        return time_point;
    }

    public void setTime_point(String time_point) {
        this.time_point = time_point;
    }

    public double getPm2_5() {
        return pm2_5;
    }

    public void setPm2_5(double pm2_5) {
        this.pm2_5 = pm2_5;
    }

    public double getSo2() {
        return so2;
    }

    public void setSo2(double so2) {
        this.so2 = so2;
    }

    public double getAqi() {
        return aqi;
    }

    public void setAqi(double aqi) {
        this.aqi = aqi;
    }

    public String getPrimary_pollutant() {
        return primary_pollutant;
    }

    public void setPrimary_pollutant(String primary_pollutant) {
        this.primary_pollutant = primary_pollutant;
    }

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public double getNo2_24h() {
        return no2_24h;
    }

    public void setNo2_24h(double no2_24h) {
        this.no2_24h = no2_24h;
    }

    public double getPm10_24h() {
        return pm10_24h;
    }

    public void setPm10_24h(double pm10_24h) {
        this.pm10_24h = pm10_24h;
    }

    public double getO3_8h_24h() {
        return o3_8h_24h;
    }

    public void setO3_8h_24h(double o3_8h_24h) {
        this.o3_8h_24h = o3_8h_24h;
    }

    public double getSo2_24h() {
        return so2_24h;
    }

    public void setSo2_24h(double so2_24h) {
        this.so2_24h = so2_24h;
    }

    public double getO3_8h() {
        return o3_8h;
    }

    public void setO3_8h(double o3_8h) {
        this.o3_8h = o3_8h;
    }

    public String getProvince_cn() {
        return province_cn;
    }

    public void setProvince_cn(String province_cn) {
        this.province_cn = province_cn;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
