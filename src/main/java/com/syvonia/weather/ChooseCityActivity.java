/*
 * Lists every row of the aqic_city table in an indexed, fast-scrolling list, and passes the hot
 * cities to the adapter as a separate list. onCreate reads both lists sorted by the order column
 * and turns each bean into a "province,area" string. A tap on a city item has save() split that
 * string again to find the city by area and copy it into the selected-city table. The screen then
 * closes with RESULT_OK so the caller reloads its selection.
 */
package com.syvonia.weather;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.syvonia.weather.adapter.ContentAdapter;
import com.syvonia.weather.bean.AqicCityBean;
import com.syvonia.weather.bean.AqicCitySelectBean;
import com.syvonia.weather.view.IndexableListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ChooseCityActivity extends BaseActivity {

	@ViewInject(R.id.choose_list)
	private IndexableListView lstCity;
	/**
	 * Cities whose hot flag is true; their strings become the adapter's first list.
	 */
	private List<AqicCityBean> hots;
	/**
	 * All cities, hot or not, in the same order.
	 */
	private List<AqicCityBean> citys;
	private ContentAdapter adapter;
	private DbManager db;

	@Override
	protected void loadView() {
		setContentView(R.layout.activity_choose_city);
	}

	@Override
	protected void initToolbar() {
		toolbar.setTitle(R.string.title_choose);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills lstCity from its @ViewInject annotation; this must run before the adapter and
		// listeners are set on it.
		x.view().inject(this);
		hots = new ArrayList<AqicCityBean>();
		citys = new ArrayList<AqicCityBean>();
		db = WeatherApplication.getInstance().getDbUtil();
		// If the first query throws, the second is skipped and the list shows only what was read.
		try {
			hots.addAll(db.selector(AqicCityBean.class)
					.where("hot", "=", true).orderBy("order", false).findAll());
			citys.addAll(db.selector(AqicCityBean.class).orderBy("order", false)
					.findAll());
		} catch (DbException e) {
		}
		List<String> popItems = new ArrayList<String>();
		for (AqicCityBean s : hots) {
			// Item text has the form "province,area", e.g. "P,A"; save() reads the part after the
			// comma as the area.
			popItems.add(s.getProvince_cn() + "," + s.getArea());
		}
		List<String> mItems = new ArrayList<String>();
		for (AqicCityBean s : citys) {
			mItems.add(s.getProvince_cn() + "," + s.getArea());
		}
		adapter = new ContentAdapter(this, popItems, mItems);
		lstCity.setAdapter(adapter);
		lstCity.setFastScrollEnabled(true);
		lstCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row is written before finish(), so the caller sees it when it reloads on
				// RESULT_OK; a tap on a non-city item still returns RESULT_OK without a write.
				save(position);
				setResult(Activity.RESULT_OK);
				finish();
			}
		});
	}

	/**
	 * Only city items are stored. A city already present in the selected table is not added
	 * twice, and a new one gets the current row count as its order, so it sorts last.
	 */
	private void save(int position) {
		ContentAdapter.Item item = (ContentAdapter.Item) adapter.getItem(position);
		if (item.type == ContentAdapter.TYPE_CITY) {
			try {
				// The count is read before the insert, so with 3 selected rows the new one gets
				// order 3.
				long count = db.selector(AqicCitySelectBean.class).count();
				// split(",")[1] takes the area, e.g. "P,A" gives "A", and both lookups match on
				// that column.
				AqicCityBean city = db.selector(AqicCityBean.class)
						.where("area", "=", item.text.split(",")[1])
						.findFirst();
				AqicCitySelectBean selected = db
						.selector(AqicCitySelectBean.class)
						.where("area", "=", item.text.split(",")[1])
						.findFirst();
				// A city already selected is left as it is, with its order unchanged.
				if (selected == null) {
					AqicCitySelectBean select = new AqicCitySelectBean();
					select.setArea(city.getArea());
					select.setArea_id(city.getArea_id());
					select.setHot(city.isHot());
					select.setName_en(city.getName_en());
					select.setProvince_cn(city.getProvince_cn());
					select.setOrder((int) count);
					db.save(select);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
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
}
