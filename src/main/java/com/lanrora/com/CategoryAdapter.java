/*
 * Backs the home GridView with two fixed parallel arrays, so the cell count is always six and a
 * cell's position alone picks its label and icon. getView reuses a cell handed back by the grid
 * and only rebinds its picture and text.
 */
package com.lanrora.com;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrora.SocialClub.R;

/**
 * Home grid adapter over the six categories, in the order that CategoryFragment.loadCategory and
 * openCategory number them. Each cell shows an icon and the category's name.
 */
public class CategoryAdapter extends BaseAdapter {

    /**
     * NAMES and ICONS are read with the same index, so they must keep the same length and order.
     * getCount takes its size from NAMES only.
     */
    private static final int[] NAMES = {R.string.social_sites, R.string.dating_sites, R.string.video_sites,
            R.string.virals_sites, R.string.funny_sites, R.string.movies_sites};
    private static final int[] ICONS = {R.drawable.cat_social, R.drawable.cat_dating, R.drawable.cat_video,
            R.drawable.cat_virals, R.drawable.cat_funny, R.drawable.cat_movies};

    Activity activity;
    private LayoutInflater inflater;

    public CategoryAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the localized name as a String, not its resource id.
        return activity.getString(NAMES[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched once, on the first cell, and kept for later calls.
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }
        // A recycled cell already has the layout, so only a null convertView is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_view_category, null);
        }
        ((ImageView) convertView.findViewById(R.id.picture)).setImageResource(ICONS[position]);
        ((TextView) convertView.findViewById(R.id.text)).setText(NAMES[position]);
        return convertView;
    }
}
