/*
 * A list adapter over station-level AQI records (AqiPEntity). Its count, items and item ids come
 * straight from the list passed in, with the row position used as the id.
 */
package com.syvonia.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvonia.weather.entity.AqiPEntity;

import java.util.List;

public class AqiPositionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list by reference, so the caller's changes to that list are what getCount
     * and getItem report.
     */
    private List<AqiPEntity> aqips;

    public AqiPositionAdapter(Context context, List<AqiPEntity> aqips) {
        this.context = context;
        this.aqips = aqips;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return aqips.size();
    }

    @Override
    public Object getItem(int position) {
        return aqips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
