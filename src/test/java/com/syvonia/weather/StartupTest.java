/*
 * Checks the first launch of MainActivity on a fresh database: the city table ends up with 39
 * rows, and three cities are chosen with orders 0 to 2. The pager titles then show those same
 * three cities in that order.
 */
package com.syvonia.weather;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.syvonia.weather.bean.AqicCityBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.DbManager;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * resetXUtils closes the database and clears the Application that xUtils stores, so the next
     * test's app opens its own.
     */
    @After
    public void tearDown() throws Exception {
        TestSupport.resetXUtils();
    }

    @Test
    public void firstStartLoadsCitiesAndChoosesFirstThreeByAreaId() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DbManager db = WeatherApplication.getInstance().getDbUtil();

        assertEquals(39, db.selector(AqicCityBean.class).count());
        // `order` needs backquotes because ORDER is an SQL keyword. Sorting on it makes the joined
        // string below deterministic.
        Cursor cur = db.execQuery("select area, `order` from aqic_city_select order by `order`");
        StringBuilder chosen = new StringBuilder();
        while (cur.moveToNext()) chosen.append(cur.getString(0)).append(cur.getInt(1)).append(' ');
        cur.close();
        // Each row appends the area, then its order, then a space, so the expected text ends with
        // a space.
        assertEquals("北京0 天津1 石家庄2 ", chosen.toString());

        assertEquals("北京 天津 石家庄", CitiesTest.titles(main));
    }
}
