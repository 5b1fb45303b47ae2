/*
 * Hosts one weather page per selected city in a tabbed pager, with a drawer that lists the same
 * cities for jumping, deleting and drag-reordering. The list citys is the in-memory selection;
 * initCitys() reloads it from the selected-city table and refreshCitys() notifies the tab strip,
 * the pager adapter and the drawer adapter together. onPause writes the list back, renumbering
 * order from zero, and stores the current page index, which onCreate restores. Until a located
 * city has been saved, start-up runs a location lookup that adds the nearest known city to the
 * selection.
 */
package com.syvonia.weather;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.syvonia.weather.adapter.DragListAdapter;
import com.syvonia.weather.bean.AqicCityBean;
import com.syvonia.weather.bean.AqicCitySelectBean;
import com.syvonia.weather.event.OnDeleteListener;
import com.syvonia.weather.fragment.WeatherFrag;
import com.syvonia.weather.util.AqiLevelUtil;
import com.syvonia.weather.util.PreferenceUtil;
import com.syvonia.weather.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class MainActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, OnDeleteListener, DragListView.DragListener {
	@ViewInject(R.id.tabs)
	private PagerSlidingTabStrip tabs;
	@ViewInject(R.id.dl_left)
	private DrawerLayout mDrawerLayout;
	@ViewInject(R.id.lv_left_menu)
	private DragListView lvLeftMenu;
	@ViewInject(R.id.lv_left_manage)
	private Button btnManage;
	@ViewInject(R.id.pager)
	private ViewPager pager;
	private DragListAdapter adapter;
	/**
	 * Builds one page per entry of citys, so its count follows that list.
	 */
	private MyPagerAdapter pagerAdapter;
	private ActionBarDrawerToggle mDrawerToggle;
	private DbManager db;
	private int lastPosition;// 上次打开的内容的position
	/**
	 * Selected cities in display order; an index into this list is the page and tab index, and
	 * checkFragment treats drawer positions the same way.
	 */
	private List<AqicCitySelectBean> citys;
	/**
	 * Created only when "init" is still false; otherwise it stays null, which onDestroy checks.
	 */
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();

	/**
	 * Called with each result of the location client; an error result, which has no fix, is
	 * ignored. The query below orders by squared distance and takes the single nearest row from
	 * aqic_city.
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(final BDLocation location) {
			// Only GPS, network and offline results carry a usable position; any other type
			// returns before the database is touched.
			int type = location.getLocType();
			if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
					&& type != BDLocation.TypeOffLineLocation) {
				return;
			}
			double lat = location.getLatitude();
			double lng = location.getLongitude();

			String sql = "select province_cn, area, name_en, area_id, hot, lng, lat from aqic_city order by ";
			// Sorts by squared distance in degrees, which keeps the same order as true distance
			// without a square root; for lng 116.4 and lat 39.9 the clause reads
			// ((116.4-`lng`)*(116.4-`lng`)+(39.9-`lat`)*(39.9-`lat`)).
			sql += "((" + lng + "-`lng`)*(" + lng + "-`lng`)+(" + lat + "-`lat`)*(" + lat + "-`lat`))";
			sql += " limit 1";
			try {
				AqicCityBean loc = null;
				Cursor cur = db.execQuery(sql);
				// With limit 1 the loop runs at most once, and loc stays null when aqic_city has
				// no rows.
				while (cur.moveToNext()) {
					loc = new AqicCityBean();
					loc.setProvince_cn(cur.getString(0));
					loc.setArea(cur.getString(1));
					loc.setName_en(cur.getString(2));
					loc.setArea_id(cur.getString(3));
					// The hot column comes back as an integer; any non-zero value means true.
					loc.setHot(cur.getInt(4) == 0 ? false : true);
					loc.setLng(cur.getString(5));
					loc.setLat(cur.getString(6));
				}
				cur.close();
				if (loc != null) {
					List<String> cityNames = new ArrayList<String>();
					// The duplicate check compares area names against the in-memory list, not the
					// table.
					for (AqicCitySelectBean selectBean : citys) {
						cityNames.add(selectBean.getArea());
					}
					Toast.makeText(getApplicationContext(), "当前定位城市：" + loc.getArea(),Toast.LENGTH_SHORT).show();
					 // When the city is already selected the method returns before
					 // saveLocatedCity, so "init" stays false and the lookup runs again on the
					 // next launch.
					 if(cityNames.contains(loc.getArea())){
						 //已经包含在城市内
						 return;
					 }
					// 添加定位城市
					AqicCitySelectBean select = new AqicCitySelectBean();
					select.setArea(loc.getArea());
					select.setArea_id(loc.getArea_id());
					select.setHot(loc.isHot());
					// Null English and province names are stored as empty strings.
					select.setName_en(loc.getName_en() == null ? ""
							: loc.getName_en());
					select.setProvince_cn(loc.getProvince_cn() == null ? ""
							: loc.getProvince_cn());
					// An order of -1 places the located city ahead of rows numbered from zero when
					// the list is reloaded sorted by order; onPause later renumbers it.
					select.setOrder(-1);
					// saveLocatedCity posts the write and the adapter refresh to the UI thread.
					saveLocatedCity(select);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void loadView() {
		setContentView(R.layout.activity_main);
	}

	/**
	 * 当前存在的所有Fragment
	 */
	private Map<String, WeatherFrag> frags = new HashMap<String, WeatherFrag>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = WeatherApplication.getInstance().getDbUtil();
		// Page index saved by onPause, or 0 on the first run.
		lastPosition = PreferenceUtil.getPrefInt(getApplicationContext(),
				"position", 0);
		// 自定义开关
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close) {

			// 打开抽屉时调用
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}

			// 关闭抽屉时调用
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
			}
		};
		// Syncs the toggle's icon with the drawer's current state.
		mDrawerToggle.syncState();
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// 初始化当前选择的城市
		citys = new ArrayList<AqicCitySelectBean>();
		// The adapter is built on the same citys list that initCitys fills, so it shows the
		// reloaded cities after notifyDataSetChanged.
		adapter = new DragListAdapter(this, citys, this);
		lvLeftMenu.setAdapter(adapter);
		// Drag-and-drop results arrive in changePosition.
		lvLeftMenu.setDropViewListener(this);
		// 加载已选城市
		initCitys();
		pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(lastPosition);

		// Converts 4 dp to pixels for the current screen density.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);

		tabs.setViewPager(pager);
		tabs.setBackgroundColor(getResources().getColor(R.color.background));
		tabs.setIndicatorColor(Color.WHITE);
		tabs.setDividerColor(Color.WHITE);
		tabs.setUnderlineColor(Color.WHITE);
		tabs.setTextColor(Color.WHITE);
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				Log.v("", "");
			}

			@Override
			public void onPageSelected(int position) {
				// Records the shown page so onPause can save it and setToolbar can colour the bar
				// for it.
				lastPosition = position;
				setToolbar();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				Log.v("", "");
			}
		});
		// The location lookup runs only until a located city has been saved once, because
		// saveLocatedCity() sets "init" to true.
		boolean isInit = PreferenceUtil.getPrefBoolean(getApplicationContext(),
				"init", false);
		if (!isInit) {
			// 取得定位
			mLocationClient = new LocationClient(getApplicationContext());
			mLocationClient.registerLocationListener(myListener);
			initLocation();
			mLocationClient.start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(myListener);
			mLocationClient.stop();
		}
	}

	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// Coordinates in this system are compared directly with the lng and lat columns of
		// aqic_city.
		option.setCoorType("bd09ll");
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		mLocationClient.setLocOption(option);
	}

	/**
	 * Colours the toolbar with the AQI band of the shown city; it stays as it is while that page
	 * has no record yet, because getAqi() then throws.
	 */
	private void setToolbar() {
		try {
			// Fragments are found by area name in frags, which getItem fills.
			WeatherFrag frag = frags.get(citys.get(lastPosition).getArea());
			toolbar.setBackgroundColor(AqiLevelUtil.getColorByLevelValue(frag.getAqi()));
		} catch (Exception e) {
		}
	}

	private void initCitys() {
		try {
			// Clearing first makes this a full reload; if the query throws, the list stays empty
			// and the views are still notified.
			citys.clear();
			citys.addAll(db.selector(AqicCitySelectBean.class)
					.orderBy("order", false).findAll());
		} catch (DbException e) {
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the screen, for example after a city was chosen.
		initCitys();
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Rewrites the whole table from the list: with the drawer showing C, A, B, the rows
			// are saved with orders 0, 1 and 2, so the next load keeps the dragged order.
			db.delete(AqicCitySelectBean.class);
			int order = 0;
			for (AqicCitySelectBean city : citys) {
				city.setOrder(order++);
				db.save(city);
			}
			PreferenceUtil.setPrefInt(getApplicationContext(), "position",
					lastPosition);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		checkFragment(position);
	}

	private void checkFragment(int pos) {
		// Rejects indexes outside citys, including -1, which onActivityResult passes when the
		// table is empty.
		if (pos >= citys.size() || pos < 0) {
			return;
		}
		pager.setCurrentItem(pos);
		lastPosition = pos;
		mDrawerLayout.closeDrawers();
		setToolbar();
	}

	@Override
	protected void initToolbar() {
		toolbar.setTitle(R.string.app_name);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Event(type = View.OnClickListener.class, value = R.id.lv_left_manage)
	private void onManageClick(View v) {
		Intent i = new Intent(getApplicationContext(), ChooseCityActivity.class);
		// Request code 99 is the one onActivityResult checks for.
		startActivityForResult(i, 99);
		mDrawerLayout.closeDrawers();
	}

	@Event(type = View.OnClickListener.class, value = R.id.lv_left_rank)
	private void onRankClick(View v) {
		startActivity(new Intent(getApplicationContext(), RankActivity.class));
		mDrawerLayout.closeDrawers();
	}

	@Event(type = View.OnClickListener.class, value = R.id.lv_left_map)
	private void onMapClick(View v) {
		startActivity(new Intent(getApplicationContext(), MapActivity.class));
		mDrawerLayout.closeDrawers();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Jumps to the last page, because a new selection gets the previous row count as its
		// order: with 4 rows it goes to index 3; if the choice was already selected, it still goes
		// to the last page.
		if (resultCode == Activity.RESULT_OK && requestCode == 99) {
			try {
				initCitys();
				refreshCitys();
				long count = db.selector(AqicCitySelectBean.class).count();
				checkFragment((int) count - 1);
			} catch (Exception e) {
			}
		}
	}

	@Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_left_menu)
	private void onCityClick(AdapterView<?> parent, View v, int position,
			long id) {
		checkFragment(position);
	}

	public class MyPagerAdapter extends FragmentStatePagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Tab titles are the city area names.
			return citys.get(position).getArea();
		}

		@Override
		public int getCount() {
			return citys.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager rebuild its pages on each
			// notifyDataSetChanged, so a deletion or reorder shows the right city on each page.
			return POSITION_NONE;
		}

		@Override
		public Fragment getItem(int position) {
			// Fragments are cached by area, so a city keeps one fragment across rebuilds; entries
			// are never removed from frags.
			String city = citys.get(position).getArea();
			WeatherFrag frag = null;
			if (frags.containsKey(city)) {
				frag = frags.get(city);
			} else {
				frag = WeatherFrag.newInstance(city);
				frags.put(city, frag);
			}
			return frag;
		}
	}

	@Override
	public void onDelete(int position) {
		// The last remaining city can't be deleted.
		if (citys.size() <= 1) {
			Toast.makeText(getApplicationContext(),
					R.string.toast_cant_delete, Toast.LENGTH_SHORT).show();
		} else {
			try {
				// The row is deleted before the list entry; if the delete throws, the list and the
				// views stay unchanged.
				db.delete(citys.get(position));
				citys.remove(position);
				refreshCitys();
			} catch (DbException e) {
			}
		}
	}

	@Override
	public void changePosition(int startPosition, int endPosition) {
		// The shown city is found again by area after the move: with A, B, C showing C at 2,
		// dragging 0 to 2 gives B, C, A and lastPosition 1.
		String lastCity = citys.get(lastPosition).getArea();
		final AqicCitySelectBean item = citys.get(startPosition);
		citys.remove(startPosition);
		citys.add(endPosition, item);
		for (int i = 0; i < citys.size(); i++) {
			if (lastCity.equals(citys.get(i).getArea())) {
				lastPosition = i;
			}
		}
		refreshCitys();
		// Keeps the pager on the same city it showed before the drag.
		pager.setCurrentItem(lastPosition);
	}

	private void refreshCitys() {
		tabs.notifyDataSetChanged();
		pagerAdapter.notifyDataSetChanged();
		adapter.notifyDataSetChanged();
	}

	private void saveLocatedCity(final AqicCitySelectBean select) {
		// The location callback only queues this; the write, the preference and the refresh happen
		// on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// 保存定位城市
					db.save(select);
					// Setting "init" stops onCreate from starting the location lookup on later
					// launches.
					PreferenceUtil.setPrefBoolean(getApplicationContext(),
							"init", true);
					initCitys();
					refreshCitys();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
