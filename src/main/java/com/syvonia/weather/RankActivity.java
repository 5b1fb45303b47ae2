/*
 * Fetches a city air-quality ranking from the server and shows it in a pull-to-refresh list.
 * onCreate wires the swipe listener, builds one list that both this activity and RankAdapter hold,
 * and makes the first getRank call. Each getRank call shows the progress overlay and issues an
 * HTTP GET. On success it empties and refills that same list in place and tells the adapter to
 * redraw. The overlay and the swipe spinner are cleared in onFinished, which xUtils calls once the
 * request ends.
 */
package com.syvonia.weather;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.widget.ListView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.syvonia.weather.adapter.RankAdapter;
import com.syvonia.weather.entity.AqiEntity;
import com.syvonia.weather.entity.AqiRankResultEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**全国空气污染排名
 */
public class RankActivity extends BaseActivity {
    @ViewInject(R.id.rank_list)
    private ListView lstRank;

    @ViewInject(R.id.rank_container)
    private SwipeRefreshLayout container;

    private List<AqiEntity> aqis;
    private RankAdapter adapter;

    private SVProgressHUD hud;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the first getRank call, because getRank calls hud.show() straight away.
        hud = new SVProgressHUD(this);

        // container and lstRank are used here, so their @ViewInject injection must already be done
        // by the time super.onCreate returns.
        container.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRank();
            }
        });

        // The adapter keeps this exact list object. That is why getRank clears and refills it
        // instead of assigning a new list, which the adapter would never see.
        aqis = new ArrayList<>();
        adapter = new RankAdapter(getApplicationContext(), aqis);
        lstRank.setAdapter(adapter);

        // First load; any later load comes only from a pull-down refresh.
        getRank();
    }

    @Override
    protected void loadView() {
        setContentView(R.layout.activity_rank);
    }

    @Override
    protected void initToolbar() {
        toolbar.setTitle(R.string.title_rank);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in initToolbar closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void getRank() {
        // The URL is rebuilt on every call from the shared server host, fixed port 8080 and the
        // rank path.
        RequestParams params = new RequestParams("http://" + WeatherApplication.SERVER + ":8080/lsvr/aqi/rank");
        // Shown on every load, including swipe refreshes, where the swipe spinner is also running.
        hud.show();

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The swipe spinner is stopped here, and in onFinished whatever the outcome.
                container.setRefreshing(false);
                Gson gson = new Gson();
                AqiRankResultEntity cs = gson.fromJson(result, AqiRankResultEntity.class);
                // Clearing before addAll means a refresh replaces the rows rather than appending
                // to them. Rows keep the server's order.
                aqis.clear();
                aqis.addAll(cs.getData());

                adapter.notifyDataSetChanged();
            }

            // On error or cancel only the overlay is dismissed here, and the rows from the last
            // successful load stay on screen.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hud.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                hud.dismiss();
            }

            @Override
            public void onFinished() {
                container.setRefreshing(false);
                hud.dismiss();
            }
        });
    }
}
