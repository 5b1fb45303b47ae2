/*
 * Builds one flat list of rows from a list of hot cities and a list of "province,area" strings: a
 * heading row comes before the hot cities and before each run of cities that share a province.
 * Every heading is also recorded as a section, so the k-th heading row belongs to section k, and
 * the SectionIndexer methods rely on that to map between positions and sections. Headings and
 * cities inflate different layouts, and the root of each is cast to TextView.
 */
package com.syvonia.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.syvonia.weather.R;
import com.syvonia.weather.util.StringMatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * City rows ("province,area") under group headings: the hot cities first, then all cities with a
 * heading wherever the province changes. The headings are the sections of the list's index.
 */
public class ContentAdapter extends BaseAdapter implements SectionIndexer {
    public static final int TYPE_CITY = 0;
    public static final int TYPE_GROUP = 1;

    public static class Item {
        public final int type;
        public final String text;

        public Item(int type, String text) {
            this.type = type;
            this.text = text;
        }
    }

    private Context context;
    private List<Item> items = new ArrayList<Item>();
    private List<String> sections = new ArrayList<String>();

    /**
     * A heading is added whenever a city's province differs from the one before it, so the city
     * list must already be grouped by province; "河北,石家庄", "上海,上海", "河北,唐山" would give two 河北
     * headings and two 河北 sections.
     */
    public ContentAdapter(Context context, List<String> hots, List<String> citys) {
        this.context = context;
        addGroup("热门");
        for (String city : hots) {
            items.add(new Item(TYPE_CITY, city));
        }
        String province = null;
        for (String city : citys) {
            // The province is the text before the first comma; a string without a comma is taken
            // whole.
            String current = city.split(",")[0];
            if (!current.equals(province)) {
                province = current;
                addGroup(province);
            }
            items.add(new Item(TYPE_CITY, city));
        }
    }

    private void addGroup(String name) {
        items.add(new Item(TYPE_GROUP, name));
        sections.add(name);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The type values 0 and 1 must stay below this count, because ListView uses them as
        // indexes into its pools of recycled views.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = items.get(position);
        // ListView hands back only a view of the same type for reuse, so a recycled view already
        // has the right layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(item.type == TYPE_CITY
                    ? R.layout.item_content_city : R.layout.item_content_group, parent, false);
        }
        ((TextView) convertView).setText(item.text);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return sections.toArray();
    }

    /**
     * The first heading that the section's name matches.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            // Returns the first matching heading and falls back to 0 when none matches; a section
            // index outside the list throws. With headings at 0, 3, 5 and 8, section 1 gives 3.
            if (item.type == TYPE_GROUP && StringMatcher.match(item.text, sections.get(section))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The section of the last heading at or before the position.
     */
    @Override
    public int getSectionForPosition(int position) {
        int section = -1;
        // Counts the headings up to the position. For position 7 the headings at 0, 3 and 5 give 3
        // - 1 = 2. A negative position counts none and is clamped to 0.
        for (int i = 0; i <= position && i < items.size(); i++) {
            if (items.get(i).type == TYPE_GROUP) {
                section++;
            }
        }
        return Math.max(section, 0);
    }
}
