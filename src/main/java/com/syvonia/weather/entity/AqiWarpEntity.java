/*
 * Groups everything the server returns for one city. It holds the city's overall reading as an
 * AqiEntity, its current weather as an AqiWeatherEntity, and the per-station readings as a list of
 * AqiPEntity. Gson fills the nested objects and the list from the JSON keys aqic, weather and
 * aqis. Any key missing from the response leaves its field null, so callers must check before
 * reading nested values. The city name is also repeated at top level as area.
 */
package com.syvonia.weather.entity;

import java.io.Serializable;
import java.util.List;

/**AQI结果处理
 */
public class AqiWarpEntity implements Serializable {
    /**
     * aqic : {"area":"青岛","co_24h":1.498,"o3":45,"level":"1","pm10":74,"pm2_5_24h":63,"co":0.487,"o3_24h":64,"quality":"优","no2":30,"time_point":"2016-09-29 12:00","pm2_5":21,"so2":7,"aqi":35,"primary_pollutant":"—","no2_24h":46,"pm10_24h":87,"o3_8h_24h":100,"so2_24h":14,"o3_8h":45,"province_cn":"山东"}
     * weather : {"refTime":"2016-09-29 12:10:00","WD":"03","info":{"weatherDetailsInfo":"局地阴天，3-4级东北风转北风，最高气温23度。","weatherDay":"阴","windDirectionDay":"东北风转北风","weatherNight":"阴转多云","windPowerNight":"微风","dayTime":"20-03 18","weatherTypeId":"","weatherTypeDay":"","windPowerDay":"3-4级","nightTime":"20-03 6","temperature":""},"WS":"3-4","SD":"79","temp":"22","weather":"阴","img":"02"}
     * area : 青岛
     * aqis : [{"area":"青岛","co_24h":0.924,"o3":38,"pm10":58,"position_name":"青岛市环保监测中心2#监测站","pm2_5_24h":19,"station_code":"1021A","co":0.287,"o3_24h":69,"quality":"良","no2":25,"time_point":"2016-09-29 12:00","pm2_5":24,"so2":4,"aqi":44,"primary_pollutant":"—","id":47,"no2_24h":22,"pm10_24h":41,"o3_8h_24h":83,"so2_24h":7,"o3_8h":19},{"area":"青岛","co_24h":1.006,"o3":45,"pm10":79,"position_name":"青岛市环保监测中心4#监测站","pm2_5_24h":17,"station_code":"1022A","co":0.302,"o3_24h":80,"quality":"良","no2":30,"time_point":"2016-09-29 12:00","pm2_5":18,"so2":5,"aqi":51,"primary_pollutant":"—","id":51,"no2_24h":24,"pm10_24h":26,"o3_8h_24h":93,"so2_24h":8,"o3_8h":47},{"area":"青岛","co_24h":0.94,"o3":53,"pm10":34,"position_name":"青岛市环保监测中心6#监测站","pm2_5_24h":21,"station_code":"1023A","co":0.256,"o3_24h":52,"quality":"优","no2":30,"time_point":"2016-09-29 12:00","pm2_5":19,"so2":10,"aqi":46,"primary_pollutant":"—","id":52,"no2_24h":28,"pm10_24h":79,"o3_8h_24h":91,"so2_24h":6,"o3_8h":50},{"area":"青岛","co_24h":1.948,"o3":44,"pm10":64,"position_name":"青岛市环保监测中心1#监测站","pm2_5_24h":18,"station_code":"1048A","co":0.619,"o3_24h":80,"quality":"良","no2":30,"time_point":"2016-09-29 12:00","pm2_5":17,"so2":5,"aqi":49,"primary_pollutant":"—","id":82,"no2_24h":22,"pm10_24h":24,"o3_8h_24h":89,"so2_24h":7,"o3_8h":51},{"area":"青岛","co_24h":0.987,"o3":42,"pm10":61,"position_name":"青岛市环保监测中心3#监测站","pm2_5_24h":17,"station_code":"1049A","co":0.324,"o3_24h":74,"quality":"良","no2":32,"time_point":"2016-09-29 12:00","pm2_5":15,"so2":5,"aqi":49,"primary_pollutant":"—","id":85,"no2_24h":23,"pm10_24h":26,"o3_8h_24h":91,"so2_24h":6,"o3_8h":48},{"area":"青岛","co_24h":1.006,"o3":45,"pm10":65,"position_name":"青岛市环保监测中心5#监测站","pm2_5_24h":21,"station_code":"1050A","co":0.238,"o3_24h":84,"quality":"良","no2":28,"time_point":"2016-09-29 12:00","pm2_5":21,"so2":5,"aqi":49,"primary_pollutant":"—","id":88,"no2_24h":23,"pm10_24h":27,"o3_8h_24h":90,"so2_24h":8,"o3_8h":47},{"area":"青岛","co_24h":1.29,"o3":42,"pm10":41,"position_name":"青岛市环保监测中心7#监测站","pm2_5_24h":17,"station_code":"1051A","co":0.535,"o3_24h":70,"quality":"良","no2":23,"time_point":"2016-09-29 12:00","pm2_5":12,"so2":6,"aqi":48,"primary_pollutant":"—","id":91,"no2_24h":18,"pm10_24h":25,"o3_8h_24h":86,"so2_24h":6,"o3_8h":28},{"area":"青岛","co_24h":0.805,"o3":52,"pm10":42,"position_name":"青岛大学","pm2_5_24h":23,"station_code":"100AA","co":0.209,"o3_24h":63,"quality":"优","no2":41,"time_point":"2016-09-29 12:00","pm2_5":22,"so2":7,"aqi":48,"primary_pollutant":"PM2.5","id":125,"no2_24h":41,"pm10_24h":80,"o3_8h_24h":109,"so2_24h":14,"o3_8h":55},{"area":"青岛","co_24h":1.364,"o3":42,"pm10":63,"position_name":"天目山路小学","pm2_5_24h":17,"station_code":"4702A","co":0.542,"o3_24h":86,"quality":"良","no2":20,"time_point":"2016-09-29 12:00","pm2_5":27,"so2":6,"aqi":55,"primary_pollutant":"PM2.5","id":120,"no2_24h":27,"pm10_24h":61,"o3_8h_24h":92,"so2_24h":6,"o3_8h":44},{"area":"青岛","co_24h":0.876,"o3":45,"pm10":35,"position_name":"青岛市第二人民医院","pm2_5_24h":14,"station_code":"4704A","co":0.456,"o3_24h":73,"quality":"优","no2":13,"time_point":"2016-09-29 12:00","pm2_5":14,"so2":8,"aqi":35,"primary_pollutant":"PM2.5","id":122,"no2_24h":13,"pm10_24h":41,"o3_8h_24h":96,"so2_24h":11,"o3_8h":40},{"area":"青岛","co_24h":0.774,"o3":43,"pm10":57,"position_name":"四方路环卫停车场","pm2_5_24h":20,"station_code":"4706A","co":0.212,"o3_24h":82,"quality":"良","no2":28,"time_point":"2016-09-29 12:00","pm2_5":16,"so2":9,"aqi":51,"primary_pollutant":"PM10","id":124,"no2_24h":29,"pm10_24h":63,"o3_8h_24h":103,"so2_24h":7,"o3_8h":37}]
     */

    private String area;
    /**
     * The city-wide reading. Its area and time_point match those of the stations in aqis in the
     * sample.
     */
    private AqiEntity aqic;
    /**
     * Current weather for the city. Its nested info object and string fields come from the weather
     * key.
     */
    private AqiWeatherEntity weather;
    /**
     * One entry per monitoring station, in the order the server sends them. This is the list an
     * AqiPositionAdapter would be given.
     */
    private List<AqiPEntity> aqis;

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Returns the top-level city name, which duplicates aqic's area in the sample.
     */
    public String getArea() {
        return area;
    }

    public void setAqic(AqiEntity aqic) {
        this.aqic = aqic;
    }

    public AqiEntity getAqic() {
        return aqic;
    }

    public void setWeather(AqiWeatherEntity weather) {
        this.weather = weather;
    }

    public AqiWeatherEntity getWeather() {
        return weather;
    }

    /**
     * Returns the list object Gson built, not a copy, so changes made through it affect this
     * entity.
     */
    public List<AqiPEntity> getAqis() {
        return aqis;
    }

    public void setAqis(List<AqiPEntity> aqis) {
        this.aqis = aqis;
    }
}
