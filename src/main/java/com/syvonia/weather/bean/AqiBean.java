package com.syvonia.weather.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The last record fetched for an area, kept as its JSON text.
 */
@Table(name = "aqi")
public class AqiBean {
    /**
     * There is no accessor; the database assigns the autoGen id when the record is saved.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "area")
    private String area;
    @Column(name = "content")
    private String content;

    public void setArea(String area) {
        this.area = area;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
