/*
 * Holds one city of the full list as a row of the aqic_city table: xUtils maps each annotated
 * field to the column named in it.
 */
package com.syvonia.weather.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A city of the bundled list (assets/aqic.json), which Gson fills by field name.
 */
@Table(name = "aqic_city")
public class AqicCityBean {
    /**
     * Generated by the database rather than read from the JSON, so a bean built in code keeps 0
     * here.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "province_cn")
    private String province_cn;
    @Column(name = "area")
    private String area;
    @Column(name = "name_en")
    private String name_en;
    @Column(name = "area_id")
    private String area_id;
    @Column(name = "hot")
    private boolean hot;
    /**
     * Longitude and latitude are held as text, as the JSON has them, so any use that needs numbers
     * must parse them first.
     */
    @Column(name = "lng")
    private String lng;
    @Column(name = "lat")
    private String lat;
    @Column(name = "order")
    private int order;

    public String getProvince_cn() {
        return province_cn;
    }

    public void setProvince_cn(String province_cn) {
        this.province_cn = province_cn;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
