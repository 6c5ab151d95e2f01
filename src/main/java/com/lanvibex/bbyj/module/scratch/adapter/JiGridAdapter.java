/*
 * Fills a grid with prize cells from a list of LuckChildBean, inflating layout_grid_prize only
 * when no recycled view is offered and caching its child views in a ViewHolder stored as the
 * view's tag. Each cell shows one of three faces chosen by the item's index: a name text for 1, a
 * remote prize image loaded with Glide for 2, or an icon-and-amount row for anything else. Only
 * the two-argument constructor assigns the list, and getCount and getView read it directly.
 */
package com.lanvibex.bbyj.module.scratch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.module.scratch.bean.LuckChildBean;
import com.lanvibex.library_base.util.LogUtils;

import java.util.List;

public class JiGridAdapter extends BaseAdapter {
    private List<LuckChildBean> list;


    private Context mContext;

    public JiGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public JiGridAdapter(Context mContext, List<LuckChildBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The count is the size of the list given to the two-argument constructor; with the
        // one-argument constructor the list stays unassigned.
        return list.size();
    }

    class ViewHolder {
        ImageView img_left;
        ImageView img_prize;
        LinearLayout linear;
        TextView tv_name, tv_money;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JiGridAdapter.ViewHolder holder = null;

        // A null convertView means a fresh cell, so its children are looked up once and cached on
        // the tag; a recycled cell reuses the cached holder and skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_grid_prize, parent, false);
            holder = new JiGridAdapter.ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.img_prize = convertView.findViewById(R.id.img_prize);
            holder.linear = convertView.findViewById(R.id.linear);
            holder.img_left = convertView.findViewById(R.id.img_left);
            holder.tv_money = convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (JiGridAdapter.ViewHolder) convertView.getTag();
        }
        LuckChildBean item = list.get(position);
        // The index is turned into a string and parsed back through StrTrimInt before the compare
        // to 1. Every branch sets the visibility of all three faces, because a recycled cell may
        // still show the face of its previous item.
        if (StringUtils.StrTrimInt(item.getIndex() + "") == 1) {
            holder.tv_name.setText(item.getName());
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.img_prize.setVisibility(View.GONE);
            holder.linear.setVisibility(View.GONE);
        } else if (item.getIndex() == 2) {
            LogUtils.e("111111", item.getAwardName());
            holder.tv_name.setVisibility(View.GONE);
            Glide.with(mContext).load(StringUtils.setUrl(item.getAwardName()))

                    .into(holder.img_prize);
            holder.img_prize.setVisibility(View.VISIBLE);
            holder.linear.setVisibility(View.GONE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
            holder.img_prize.setVisibility(View.GONE);
            holder.linear.setVisibility(View.VISIBLE);
            // An award type of 1 selects img_hb_small and any other value selects glod_left_small;
            // both branches then write getAwardNum into tv_money.
            if (StringUtils.StrTrimInt(item.getAwardType() + "") == 1) {
                holder.img_left.setImageResource(R.mipmap.img_hb_small);
                holder.tv_money.setText(item.getAwardNum());
            } else {
                holder.img_left.setImageResource(R.mipmap.glod_left_small);
                holder.tv_money.setText(item.getAwardNum());
            }
        }


        return convertView;
    }

}
