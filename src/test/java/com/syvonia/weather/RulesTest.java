/*
 * Pins the AQI level rules and the two list views at their edges: band limits, per-pollutant
 * scales, level texts with their fallbacks, ContentAdapter's grouping, and which gestures
 * DragListView reports. The helpers read colors and strings from the application, so expected
 * values come from the same resources the code uses.
 */
package com.syvonia.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ArrayAdapter;

import com.syvonia.weather.adapter.ContentAdapter;
import com.syvonia.weather.util.AqiLevelUtil;
import com.syvonia.weather.view.DragListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.resetXUtils();
    }

    static int color(int res) {
        return WeatherPageTest.color(res);
    }

    static String string(int res) {
        return WeatherApplication.getInstance().getString(res);
    }

    @Test
    public void aqiBandsTakeTheLowerBandOnALimitAndTheTopBandFrom500() {
        // A limit belongs to the lower band: 50 is band 1 and 50.5 already band 2; from 500 on,
        // every value is band 7.
        assertEquals(R.drawable.bg_round_l1, AqiLevelUtil.getBgByAqiValue(50));
        assertEquals(R.drawable.bg_round_l2, AqiLevelUtil.getBgByAqiValue(50.5));
        assertEquals(R.drawable.bg_round_l6, AqiLevelUtil.getBgByAqiValue(499.9));
        assertEquals(R.drawable.bg_round_l7, AqiLevelUtil.getBgByAqiValue(500));
        assertEquals(color(R.color.pm6), AqiLevelUtil.getColorByLevelValue(499.9));
        assertEquals(color(R.color.pm7), AqiLevelUtil.getColorByLevelValue(500));
        // 300 still gets the fifth description, being the top of that band.
        assertEquals(string(R.string.level_5), AqiLevelUtil.getDescByAqi(300));
        assertEquals(string(R.string.level_7), AqiLevelUtil.getDescByAqi(500));
    }

    @Test
    public void pollutantScalesHaveTheirOwnLimitsAndOzoneSo2No2AndCoStopAtPm6() {
        // Each pollutant has its own limits: PM2.5 reaches pm7 only above 500 and PM10 at 601,
        // while O3, SO2, NO2 and CO stay at pm6 even for 100000 or 1000000.
        assertEquals(color(R.color.pm6), AqiLevelUtil.getPM25ColorByLevelValue(500));
        assertEquals(color(R.color.pm7), AqiLevelUtil.getPM25ColorByLevelValue(500.1));
        assertEquals(color(R.color.pm2), AqiLevelUtil.getPM10ColorByLevelValue(100));
        assertEquals(color(R.color.pm7), AqiLevelUtil.getPM10ColorByLevelValue(601));
        assertEquals(color(R.color.pm5), AqiLevelUtil.getO3ColorByLevelValue(800));
        assertEquals(color(R.color.pm6), AqiLevelUtil.getO3ColorByLevelValue(100000));
        assertEquals(color(R.color.pm6), AqiLevelUtil.getSO2ColorByLevelValue(100000));
        assertEquals(color(R.color.pm6), AqiLevelUtil.getNO2ColorByLevelValue(100000));
        assertEquals(color(R.color.pm2), AqiLevelUtil.getCOColorByLevelValue(8000));
        assertEquals(color(R.color.pm6), AqiLevelUtil.getCOColorByLevelValue(1000000));
    }

    @Test
    public void levelTextsMatchTheirNumeralAndFallBackDifferently() {
        assertEquals(string(R.string.level_6), AqiLevelUtil.getDescByLevel("六级"));
        assertEquals(string(R.string.level_7), AqiLevelUtil.getDescByLevel("七级"));
        assertEquals(string(R.string.hint_3), AqiLevelUtil.getHintByLevel("三级"));
        // A level with no hint of its own, here 七级, falls back to hint_1, and getColorByLevel
        // likewise falls back to pm1, while getDescByLevel does have a text for 七级.
        assertEquals(string(R.string.hint_1), AqiLevelUtil.getHintByLevel("七级"));
        assertEquals(color(R.color.pm1), AqiLevelUtil.getColorByLevel("七级"));
        for (int hint : new int[] {R.string.hint_1, R.string.hint_2, R.string.hint_3, R.string.hint_4, R.string.hint_5, R.string.hint_6}) {
            assertEquals(4, string(hint).split(",").length);
        }
    }

    @Test
    public void contentAdapterGroupsHotCitiesThenProvincesAndIndexesTheHeadings() {
        ContentAdapter adapter = new ContentAdapter(WeatherApplication.getInstance(), Arrays.asList("北京,北京", "上海,上海"),
                Arrays.asList("北京,北京", "河北,石家庄", "河北,唐山", "上海,上海"));

        // 10 rows: the headings 热门, 北京, 河北 and 上海 at positions 0, 3, 5 and 8, plus 2 hot and 4
        // listed cities; 北京,北京 appears both as a hot city and under its province.
        assertEquals(10, adapter.getCount());
        assertEquals(Arrays.asList("热门", "北京", "河北", "上海"), Arrays.asList(adapter.getSections()));
        assertEquals(ContentAdapter.TYPE_GROUP, adapter.getItemViewType(0));
        assertEquals(ContentAdapter.TYPE_CITY, adapter.getItemViewType(1));
        assertEquals(3, adapter.getPositionForSection(1));
        assertEquals("河北", ((ContentAdapter.Item) adapter.getItem(adapter.getPositionForSection(2))).text);
        assertEquals(0, adapter.getSectionForPosition(2));
        // Position 2 is the second hot city, under section 0; position 7 (河北,唐山) has the headings
        // at 0, 3 and 5 before it, so it is in section 2.
        assertEquals(2, adapter.getSectionForPosition(7));
    }

    @Test
    public void dragListReportsOnlyADropOnAnotherRowAfterALongPress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragListView list = new DragListView(activity, null);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        List<String> reported = new ArrayList<>();
        list.setDropViewListener((start, end) -> reported.add(start + ">" + end));
        list.setOnItemClickListener((parent, view, position, id) -> reported.add("click" + position));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        int row = list.getChildAt(0).getHeight();

        // Rows a, b and c: a long press on row 0 that is lifted on row 0 reports nothing.
        TestSupport.drag(list, row / 2, row / 2, true);
        // Lifted far below the last row, where no row is hit, so nothing is reported.
        TestSupport.drag(list, row / 2, row * 10, true);
        TestSupport.drag(list, row * 3 / 2, row * 5 / 2, true);
        // Without a long press the same touch is an ordinary tap, reported as click0; the three
        // long-press drags produced no click.
        TestSupport.drag(list, row / 2, row / 2, false);
        assertEquals(Arrays.asList("1>2", "click0"), reported);
    }
}
