/*
 * Waits until the shown page has an AQI value, then prints the toolbar, the tabs and that page's
 * fields in a fixed order, and saves a picture of the whole window. page() finds the fragment of
 * the current tab by its city argument. texts() and collect() flatten every TextView under a view
 * into one line, so each printed field comes from the live view tree.
 */
package com.syvonia.weather;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvonia.weather.fragment.WeatherFrag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on its host here: mvn -B test -Dtest=StartApp. It serves the AQI server
 * stand-in on 127.0.0.1:8080 (weather.server is 127.0.0.1 in every test run, see pom.xml) with
 * the data file that -Daqi.data names, puts the device near Shanghai, launches MainActivity,
 * prints the main screen once its first page has data and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Without -Daqi.data the tests' default data file is served.
        TestSupport.startServer(new File(System.getProperty("aqi.data", TestSupport.DATA.getPath())));
        CitiesTest.located(31.22, 121.46);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // The page's fragment may not exist yet and its AQI view starts empty, so both are checked
        // on each retry until data arrives.
        TestSupport.waitFor(() -> page(main, pager) != null
                && !((TextView) page(main, pager).findViewById(R.id.detail_aqi)).getText().toString().isEmpty());
        View page = page(main, pager);

        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // Masking with 0xFFFFFF drops the alpha byte: an opaque 0xFF112233 prints as #112233.
        System.out.printf("Toolbar: %s (#%06X)%n", toolbar.getTitle(), ((ColorDrawable) toolbar.getBackground()).getColor() & 0xFFFFFF);
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // The current tab is bracketed, giving for example "A [B] C".
            tabs.append(i == pager.getCurrentItem() ? "[" + pager.getAdapter().getPageTitle(i) + "] " : pager.getAdapter().getPageTitle(i) + " ");
        }
        System.out.println("Tabs: " + tabs);
        System.out.println(texts(page, R.id.detail_time));
        System.out.println("AQI " + texts(page, R.id.detail_aqi) + " " + texts(page, R.id.detail_level) + "   " + texts(page, R.id.detail_cur_temp));
        System.out.println(texts(page, R.id.detail_hint1) + " / " + texts(page, R.id.detail_hint2) + " / "
                + texts(page, R.id.detail_hint3) + " / " + texts(page, R.id.detail_hint4));
        // Each of the six pollutant tiles prints all the texts inside it, separated by bars.
        for (int tile : new int[] {R.id.detail_pm25, R.id.detail_o3, R.id.detail_no2, R.id.detail_pm10, R.id.detail_so2, R.id.detail_co}) {
            System.out.print(texts(page, tile) + " | ");
        }
        System.out.println();
        System.out.println("Stations: " + texts(page, R.id.detail_positions));
        System.out.println("Forecast: " + texts(page, R.id.detail_weather));

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the PNG covers the whole window;
        // NATIVE graphics mode makes the drawn pixels real.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        // try-with-resources closes the file even when compress throws.
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
        TestSupport.stopServer();
    }

    /** The view of the page now shown. */
    static View page(MainActivity main, ViewPager pager) {
        String city = pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WeatherFrag && city.equals(fragment.getArguments().getString("city"))) {
                return fragment.getView();
            }
        }
        // null while no page fragment for that city is attached, which the wait in start() retries
        // on.
        return null;
    }

    /** The texts of a view and of the views inside it, joined. */
    static String texts(View root, int id) {
        StringBuilder texts = new StringBuilder();
        collect(root.findViewById(id), texts);
        return texts.toString().trim();
    }

    static void collect(View view, StringBuilder texts) {
        // TextView is tested first, so a Button or any other TextView subclass gives its own text.
        // A ViewGroup is walked depth first in child order, and a missing id gives null, which
        // adds nothing.
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
