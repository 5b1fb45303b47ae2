/*
 * Row of the aqic_city_select table, one per chosen city, with the city columns of aqic_city apart
 * from the coordinates.
 */
package com.syvonia.weather.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A city the user has chosen; order is its place in the drawer and the pager.
 */
@Table(name = "aqic_city_select")
public class AqicCitySelectBean {
    /**
     * Filled by the database on insert; no setter writes it.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "area")
    private String area;
    @Column(name = "area_id")
    private String area_id;
    @Column(name = "hot")
    private boolean hot;
    @Column(name = "name_en")
    private String name_en;
    @Column(name = "province_cn")
    private String province_cn;
    @Column(name = "order")
    private int order;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setProvince_cn(String province_cn) {
        this.province_cn = province_cn;
    }

    /**
     * Any int is stored as given, with no range check here.
     */
    public void setOrder(int order) {
        this.order = order;
    }
}
