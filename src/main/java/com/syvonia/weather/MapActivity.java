/*
 * Shows a map at zoom 7 and marks each city of the server's AQI ranking with a small label
 * coloured by AQI level. getRank() fetches the ranking, onSuccess parses it with Gson into aqis,
 * and initOverlay() turns each entry that has both coordinates into a marker. Each marker is a
 * TextView rendered to a bitmap by getBitmapFromView. A progress HUD is shown while the request
 * runs, and the map view's lifecycle calls follow the activity's.
 */
package com.syvonia.weather;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.syvonia.weather.entity.AqiEntity;
import com.syvonia.weather.entity.AqiRankResultEntity;
import com.syvonia.weather.util.AqiLevelUtil;
import com.syvonia.weather.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MapActivity extends BaseActivity {

	@ViewInject(R.id.map)
	private MapView map;
	private BaiduMap mBaiduMap;
	private SVProgressHUD hud;
	/**
	 * Filled by each successful response and read by initOverlay.
	 */
	private List<AqiEntity> aqis;

	@Override
	protected void loadView() {
		setContentView(R.layout.activity_map);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		aqis = new ArrayList<AqiEntity>();
		mBaiduMap = map.getMap();
		hud = new SVProgressHUD(this);
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(7)
				.build()));
		getRank();
	}

	@Override
	protected void initToolbar() {
		toolbar.setTitle(R.string.title_map);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	private void initOverlay() {
		for (AqiEntity aqi : aqis) {
			// Entries with an empty latitude or longitude get no marker.
			if (!TextUtils.isEmpty(aqi.getLat()) && !TextUtils.isEmpty(aqi.getLng())) {
				LatLng point = new LatLng(Double.parseDouble(aqi.getLat()), Double.parseDouble(aqi.getLng()));
				TextView textView = new TextView(getApplicationContext());
				textView.setTextSize(12);
				textView.setGravity(Gravity.CENTER);
				// The label background is chosen from the AQI value through AqiLevelUtil.
				textView.setBackgroundResource(AqiLevelUtil.getBgByAqiValue(aqi.getAqi()));
				textView.setTextColor(getResources().getColor(android.R.color.white));
				textView.setText(NumberUtil.toInt(aqi.getAqi()));
				// The marker icon is a snapshot of the label, since the map takes bitmaps rather
				// than views.
				OverlayOptions option = new MarkerOptions().position(point).icon(BitmapDescriptorFactory
						.fromBitmap(getBitmapFromView(textView)));
				mBaiduMap.addOverlay(option);
			}
		}
	}

	/**
	 * The view is never attached to a window, so it is measured with UNSPECIFIED to get its
	 * content size and laid out at the origin before the drawing cache is read;
	 * destroyDrawingCache drops any earlier snapshot first.
	 */
	public static Bitmap getBitmapFromView(View view) {
		view.destroyDrawingCache();
		view.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.setDrawingCacheEnabled(true);
		return view.getDrawingCache(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The map view's lifecycle calls are forwarded from the activity's.
		map.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		map.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		map.onPause();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void getRank() {

		// The URL is built from WeatherApplication.SERVER on port 8080.
		RequestParams params = new RequestParams("http://" + WeatherApplication.SERVER + ":8080/lsvr/aqi/rank");
		hud.show();
		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				hud.dismiss();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hud.dismiss();
			}

			@Override
			public void onFinished() {
				// onFinished also dismisses the HUD, after either success or error.
				hud.dismiss();
			}

			@Override
			public void onSuccess(String result) {
				Gson gson = new Gson();
				AqiRankResultEntity cs = gson.fromJson(result, AqiRankResultEntity.class);
				aqis.clear();
				// The old list is replaced, but initOverlay adds markers without clearing the map.
				aqis.addAll(cs.getData());
				initOverlay();
			}
		});
	}
}
