/*
 * The top-level envelope of the recent-weather response: an error number, an error message and the
 * payload as a RecentWeatherENtity. Gson maps the keys errNum, errMsg and retData onto these
 * fields. In the sample, a successful reply has errNum 0 and errMsg "success".
 */
package com.syvonia.weather.entity;

public class RecentWeatherResultEntity {
    /**
     * errNum : 0
     * errMsg : success
     * retData : {"city":"西安","cityid":"57036","today":{"week":"星期二","temperature":"10℃/17℃","weather":"多云","wind":"南风微风","city":"西安","date_y":"2016年09月20日","weather_id":{"fa":"01","fb":"01"},"dressing_advice":"天气舒爽，建议着装：薄外套、牛仔裤等。","week_3":"二","week_4":"二","date":"20160920","high":"高温 17℃","low":"低温 10℃","fengxiang":"南风","fengli":"微风级","wind_1":"南风微风","uv_index":"中等","dressing_index":"较冷","humidity":"-","weather_2":"晴","weather_1":"多云~晴","air_press":"-","night_air_temperature":"-","day_air_temperature":"-","week_1":"-","week_2":"-","washIndex":"较适宜","day_wind_direction":"-","day_wind_direction_id":"-","day_wind_power":"-","day_wind_power_id":"-","night_weather_id":{"fa":"-","fb":"-"},"night_wind_direction":"-","night_wind_direction_id":"-","night_wind_power":"-","night_wind_power_id":"-","exercise_index":"较适宜","travel_index":"适宜","drying_index":"-","allergy_index":"较易发"},"forecast":[{"temperature":"11℃/16℃","weather":"多云~晴","wind":"南风小于3级","week":"星期三"},{"temperature":"13℃/19℃","weather":"晴","wind":"南风小于3级","week":"星期四"},{"temperature":"14℃/19℃","weather":"晴~多云","wind":"南风小于3级","week":"星期五"},{"temperature":"14℃/17℃","weather":"多云","wind":"东南风小于3级","week":"星期六"},{"temperature":"14℃/19℃","weather":"多云~晴","wind":"南风小于3级","week":"星期日"},{"temperature":"15℃/22℃","weather":"多云~晴","wind":"南风小于3级","week":"星期一"}],"history":[{"date":"2016-09-19","maxTemperature":"16","minTemperature":"9","weather":" 多云"},{"date":"2016-09-18","maxTemperature":"18","minTemperature":"9","weather":" 晴"},{"date":"2016-09-17","maxTemperature":"22","minTemperature":"10","weather":" 晴"},{"date":"2016-09-16","maxTemperature":"21","minTemperature":"11","weather":" 多云"},{"date":"2016-09-15","maxTemperature":"21","minTemperature":"13","weather":" 晴"},{"date":"2016-09-14","maxTemperature":"22","minTemperature":"14","weather":" 晴"},{"date":"2016-09-13","maxTemperature":"22","minTemperature":"14","weather":" 晴"}]}
     */

    private int errNum;
    /**
     * Message text that goes with errNum; "success" in the sample reply.
     */
    private String errMsg;
    /**
     * The payload. It stays null if the response has no retData key, for example on an error reply
     * without data.
     */
    private RecentWeatherENtity retData;

    public void setErrNum(int errNum) {
        this.errNum = errNum;
    }

    /**
     * Because errNum is a primitive int, a response that omits the key also yields 0, the same
     * value the sample shows for success.
     */
    public int getErrNum() {
        return errNum;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setRetData(RecentWeatherENtity retData) {
        this.retData = retData;
    }

    /**
     * Returns the object Gson built; check it for null before reading city or forecast data.
     */
    public RecentWeatherENtity getRetData() {
        return retData;
    }
}
