/*
 * Backs a grid with a list of image URLs. Each cell reuses or inflates layout_grid_gua, and Glide
 * loads the URL, passed through StringUtils.setUrl, into the cell's img_gua image. The adapter
 * keeps a reference to the caller's list rather than its own copy, so changes to that list appear
 * when the grid next redraws.
 */
package com.lanvibex.bbyj.module.scratch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.StringUtils;

import java.util.List;

/**
 * The prize images under a card's scratch layer, one cell per image URL.
 */
public class GuaGridAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> list;

    public GuaGridAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old image until the new load lands. Loading into the same view
        // again lets Glide drop the earlier request for it.
        if (convertView == null) {
            // Inflated against parent with attachToRoot false, so the cell gets the grid's layout
            // params without being added to it here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_grid_gua, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.img_gua);
        Glide.with(mContext).load(StringUtils.setUrl(list.get(position))).into(image);
        return convertView;
    }
}
