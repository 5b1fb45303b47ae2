/*
 * Process-wide setup. It stores itself as a static singleton, initialises xUtils and opens the
 * database, and on first launch seeds the city tables from a bundled JSON asset. Then it
 * initialises the map SDK. Seeding runs only while the isInited preference is false. initCity sets
 * the flag true only as its last step, so a DbException part-way leaves it false and seeding runs
 * again on the next start. getDbUtil gives other code the database handle, and getCityCount
 * reports how many cities are stored.
 */
package com.syvonia.weather;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvonia.weather.bean.AqicCityBean;
import com.syvonia.weather.bean.AqicCitySelectBean;
import com.syvonia.weather.util.PreferenceUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 全局变量及参数
 */
public class WeatherApplication extends Application {

    /**
     * Opened in onCreate; getDbUtil opens it only if it is still null.
     */
    private DbManager dbUtils;
    /**
     * Set in onCreate, so getInstance returns null before the application object has been created.
     */
    private static WeatherApplication instance;
    /**
     * Host of the AQI server, read once from the system property weather.server.
     */
    public static final String SERVER = System.getProperty("weather.server", "203.0.113.10");

    /**
     * Shared database settings; the upgrade listener does nothing when the schema version changes.
     */
    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                }
            });

    public static WeatherApplication getInstance() {
        return instance;
    }

    public DbManager getDbUtil() {
        if (dbUtils == null) dbUtils = x.getDb(daoConfig);

        return dbUtils;
    }

    /**
     * Any exception from the count query is swallowed, so a result of 0 means either no stored
     * cities or a failed query.
     */
    public long getCityCount() {
        long count = 0;
        try {
            count = getDbUtil().selector(AqicCityBean.class).count();
        }catch (Exception e) {
        }

        return count;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance already works for code run during the rest of
        // startup.
        instance = this;

        //初始化xUtils框架
        x.Ext.init(this);
        // Opened before seeding because initCity writes through the dbUtils field directly, not
        // through getDbUtil.
        dbUtils = x.getDb(daoConfig);

        //初始化全局城市数据
        if (!PreferenceUtil.getPrefBoolean(getApplicationContext(), "isInited", false)) {
            try {
                initCity();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        //初始化百度地图SDK
        SDKInitializer.initialize(this);
    }

    /**
     * Parses the asset into city beans and saves each one. It then copies the three cities with
     * the smallest area_id into the selected-city table with order 0, 1 and 2, and finally sets
     * the isInited flag.
     */
    private void initCity() throws DbException {
        //读取json中的城市数据
        String content = getFromAssets("aqic.json");
        Gson gson = new Gson();
        Type listType = new TypeToken<List<AqicCityBean>>() {}.getType();
        List<AqicCityBean> citys = gson.fromJson(content, listType);

        //将城市信息保存到数据库
        for(AqicCityBean city : citys) {
            dbUtils.save(city);
        }

        //按area_id取前3个城市，保存为默认的已选城市
        List<AqicCityBean> defaultCitys = dbUtils.selector(AqicCityBean.class).orderBy("area_id", false).limit(3).findAll();
        int order = 0;
        for(AqicCityBean city : defaultCitys) {
            AqicCitySelectBean select = new AqicCitySelectBean();
            select.setArea(city.getArea());
            select.setArea_id(city.getArea_id());
            select.setHot(city.isHot());
            select.setName_en(city.getName_en());
            select.setProvince_cn(city.getProvince_cn());
            // Order follows the query's sort: the first default city gets 0, the second 1, the
            // third 2.
            select.setOrder(order);
            order++;

            dbUtils.save(select);
        }

        PreferenceUtil.setPrefBoolean(getApplicationContext(), "isInited", true);
    }

    /**
     * Reads the asset line by line into one string with the line breaks dropped. On a read error
     * the exception is printed and whatever text was read so far is returned, possibly an empty
     * string.
     */
    private String getFromAssets(String fileName){
        StringBuffer sb = new StringBuffer();
        try (InputStreamReader inputReader = new InputStreamReader(
                    getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line;
            while((line = bufReader.readLine()) != null){
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
