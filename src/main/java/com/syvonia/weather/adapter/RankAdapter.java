/*
 * Renders AQI ranking rows for RankActivity from a list it shares with that activity. Each row
 * shows province, area, an AQI value with a level description on a background chosen by
 * AqiLevelUtil, and a rank number. Row views are recycled through a tagged ViewHolder.
 */
package com.syvonia.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvonia.weather.R;
import com.syvonia.weather.entity.AqiEntity;
import com.syvonia.weather.util.AqiLevelUtil;
import com.syvonia.weather.util.NumberUtil;

import java.util.List;

public class RankAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private Gson gson;
    private Context context;
    private List<AqiEntity> aqics;

    public RankAdapter(Context context, List<AqiEntity> aqics) {
        this.context = context;
        this.aqics = aqics;

        inflater = LayoutInflater.from(this.context);
        gson = new Gson();
    }

    @Override
    public int getCount() {
        return aqics.size();
    }

    @Override
    public Object getItem(int position) {
        return aqics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The first time a row view is built, its four TextViews are looked up once and stored in
        // a holder in the view's tag. Recycled views take the holder back from the tag and skip
        // the lookups.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_rank, null);

            viewHolder.txtProvince = (TextView) convertView.findViewById(R.id.item_rank_province);
            viewHolder.txtArea = (TextView) convertView.findViewById(R.id.item_rank_area);
            viewHolder.txtRank = (TextView) convertView.findViewById(R.id.item_rank_rank);
            viewHolder.txtAqi = (TextView) convertView.findViewById(R.id.item_rank_aqi);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        final AqiEntity aqic = (AqiEntity) getItem(position);
        viewHolder.txtProvince.setText(aqic.getProvince_cn());
        viewHolder.txtArea.setText(aqic.getArea());
        viewHolder.txtAqi.setBackgroundResource(AqiLevelUtil.getBgByAqiValue(aqic.getAqi()));
        // Shows the AQI after NumberUtil.toInt, then a space, then the description AqiLevelUtil
        // gives for the string level.
        viewHolder.txtAqi.setText(NumberUtil.toInt(aqic.getAqi()) + " " + AqiLevelUtil.getDescByLevel(aqic.getLevel()));
        // The rank counts down from the list size. With 3 rows, position 0 shows "3", position 1
        // shows "2" and position 2 shows "1".
        viewHolder.txtRank.setText(getCount() - position + "");

        return convertView;
    }

    /**
     * Static nested class, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        TextView txtProvince;
        TextView txtArea;
        TextView txtRank;
        TextView txtAqi;
    }
}
