/*
 * Shows a list of MoneyRecord entries as RecyclerView rows, one layout_money_item view per record.
 * onCreateViewHolder inflates a row and finds its three text views once, and onBindViewHolder
 * fills in the amount, time and status label for the record at the given position. The adapter
 * keeps the caller's list and context, and the item count follows the list's size at each call, so
 * the owner must notify the adapter after it changes the list.
 */
package com.lanvibex.bbyj.module.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.irecyclerview.IViewHolder;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.module.mine.bean.MoneyRecord;
import com.lanvibex.library_base.util.LogUtils;

import java.util.ArrayList;

public class MoneyAdapter extends RecyclerView.Adapter<MoneyAdapter.BaseViewHolder> {
    private Context mContext;
    private ArrayList<MoneyRecord> recordList;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Adds nothing to IViewHolder; it only serves as the adapter's holder type, which ViewHolder
     * below extends.
     */
    class BaseViewHolder extends IViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public MoneyAdapter(Context context, ArrayList<MoneyRecord> records) {
        this.mContext = context;
        this.recordList = records;
    }

    @Override
    public MoneyAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets the concrete ViewHolder, which is what lets onBindViewHolder cast to it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_money_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Position must lie within recordList; the list is read live, not copied.
        MoneyRecord record = recordList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_money.setText(StringUtils.StrTrim(record.getCashNum())+"元");
        viewHolder.tv_time.setText(StringUtils.StrTrim(record.getCreateTime()));
        // Status 0 or 1 shows the record as pending in red, and any other value, e.g. 2, shows it
        // as sent in green. Both branches set text and color, so a recycled row never keeps the
        // previous record's style.
        if (StringUtils.StrTrimInt(record.getStatus()) == 0||StringUtils.StrTrimInt(record.getStatus()) == 1) {
            viewHolder.tv_stuts.setText("审核中");
            viewHolder.tv_stuts.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            viewHolder.tv_stuts.setText("已发送");
            viewHolder.tv_stuts.setTextColor(Color.GREEN);
        }

    }
    private void setAnim(final TextView v) {
        int [] location = new int[2] ;
        v.getLocationOnScreen(location);
        int coinX = location[0];
        int coinY = location[1];
        LogUtils.e("位置",coinX+" "+coinY);
        TranslateAnimation translateAnimation =new TranslateAnimation(coinX,coinX,coinY,coinY-15);

        translateAnimation.setDuration(2000);
        // A repeat count of -1 equals Animation.INFINITE; with REVERSE the view moves 15 pixels up
        // over 2000 ms and back, without end.
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(Animation.REVERSE);//或RESTART
        v.setAnimation(translateAnimation);
        translateAnimation.start();
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data, View view);
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView tv_money;
        public TextView tv_time;
        public TextView tv_stuts;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_money =itemView.findViewById(R.id.tv_money);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_stuts = itemView.findViewById(R.id.tv_stuts);
        }
    }

    /**
     * Defers to the default, so every row has the same view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
