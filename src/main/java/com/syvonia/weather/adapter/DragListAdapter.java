/*
 * Shows the selected cities as rows, each with its area name and a delete icon. Tapping the icon
 * passes that row's position to the OnDeleteListener given at construction. The adapter never
 * changes the list itself; it only reports the position.
 */
package com.syvonia.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvonia.weather.R;
import com.syvonia.weather.bean.AqicCitySelectBean;
import com.syvonia.weather.event.OnDeleteListener;

import java.util.List;

public class DragListAdapter extends BaseAdapter {
    /**
     * The caller's list, held by reference; rows are read from it each time getView runs.
     */
    private List<AqicCitySelectBean> citys;
    private Context context;
    private OnDeleteListener listener;

    public DragListAdapter(Context context, List<AqicCitySelectBean> citys, OnDeleteListener listener) {
        this.context = context;
        this.citys = citys;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return citys.size();
    }

    @Override
    public Object getItem(int i) {
        return citys.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call instead of reusing the passed view. The click listener
        // below therefore always captures the position of the row it was built for.
        View v = LayoutInflater.from(context).inflate(R.layout.drag_list_item, null);
        final AqicCitySelectBean city = citys.get(position);
        TextView text =(TextView)v.findViewById(R.id.drag_list_item_text);
        ImageView imgDel = (ImageView)v.findViewById(R.id.drag_list_item_del);
        text.setText(city.getArea());
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener the delete icon does nothing when tapped.
                if (listener != null) listener.onDelete(position);
            }
        });

        return v;
    }
}
