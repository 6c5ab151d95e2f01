/*
 * Feeds a grid of DayReward days in a sign-in dialog, with one layout_dialog_grid_sign cell per
 * day. The five-argument constructor picks which of two lists is shown: getCount and getView read
 * only list, while list2 holds the other one. getView reuses cells through a ViewHolder stored as
 * the view tag, styles each cell by its selected flag and reward type, and writes the day number.
 */
package com.lanvibex.bbyj.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.module.mine.bean.DayReward;

import java.util.List;

public class SignDialogGridAdapter extends BaseAdapter {

    private List<DayReward> list, list2;
    private Context mContext;
    private int choose, index;

    public SignDialogGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * With choose 1 the lists keep their order; any other value swaps them, so the second argument
     * is displayed and the first lands in list2.
     */
    public SignDialogGridAdapter(Context context, List<DayReward> list, List<DayReward> list2, int choose, int index) {
        if (choose == 1) {
            this.list = list;
            this.list2 = list2;
        } else {
            this.list2 = list;
            this.list = list2;
        }
        this.mContext = context;
        this.index = index;
        this.choose = choose;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; the cell data is read straight from list inside
        // getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A fresh cell is inflated and its views are looked up once; later calls with a recycled
        // convertView take them back from the tag and skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_grid_sign, parent, false);
            vh = new ViewHolder();
            vh.image = convertView.findViewById(R.id.image);
            vh.tv_name = convertView.findViewById(R.id.tv_name);
            vh.tv_money = convertView.findViewById(R.id.tv_money);
            vh.rel = convertView.findViewById(R.id.rel);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // A selected day hides its icon and uses the signed background; otherwise the icon shows
        // on no background, reward type 1 with the red icon and any other type the yellow one.
        DayReward day = list.get(position);

        if (day.getSelected() == 1) {
            vh.tv_name.setTextColor(mContext.getResources().getColor(R.color.red_text));
            vh.image.setVisibility(View.GONE);
            vh.rel.setBackgroundResource(R.mipmap.sign_yes);
        } else {
            vh.tv_name.setTextColor(mContext.getResources().getColor(R.color.defaultTextColor));
            // Visibility is reset because a recycled cell may have had its icon hidden by a
            // selected day.
            vh.image.setVisibility(View.VISIBLE);
            // Resource id 0 removes the background, which is needed because a recycled cell may
            // still carry the signed background from a selected day.
            vh.rel.setBackgroundResource(0);
            if (day.getRewwardtype() == 1) {
                vh.image.setImageResource(R.mipmap.img_red_b);
            } else {
                vh.image.setImageResource(R.mipmap.img_yello_d);
            }

        }
        if (choose == 1) {
            if (index == 0 && ((position != 0) || (day.getSelected() == 1)) && day.getSelected() != 1) {
                //查看上一项的签到状态
                DayReward previousDay = list.get(position - 1);
                previousDay.getSelected();
            }
        } else {
            if (index == 0 && list2.get(2).getSelected() == 1 && ((position != 0) || (day.getSelected() == 1)) && day.getSelected() != 1) {
                //查看上一项的签到状态
                DayReward previousDay = list.get(position - 1);
                previousDay.getSelected();
            }
        }
        // Concatenation turns the day number into text, so setText does not read it as a string
        // resource id.
        vh.tv_name.setText(day.getDaynum() + "");
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView tv_name, tv_money;
        LinearLayout rel;
    }

}
