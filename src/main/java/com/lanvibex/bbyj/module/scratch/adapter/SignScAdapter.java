/*
 * Shows daily sign-in rewards as RecyclerView rows from layout_sign_scratch_item: each
 * ScratchDayBean becomes a "+reward" amount, a "第N天" day label and a status image shown only when
 * selected parses to 1. getItemViewType returns 0 for every position, so onCreateViewHolder always
 * builds the concrete ViewHolder and onBindViewHolder casts to it inside the only case of its
 * switch. The list passed to the constructor stays with the caller and is read directly for the
 * count and each bind.
 */
package com.lanvibex.bbyj.module.scratch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.irecyclerview.IViewHolder;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.module.scratch.bean.ScratchDayBean;
import com.lanvibex.library_base.util.LogUtils;

import java.util.ArrayList;

public class SignScAdapter extends RecyclerView.Adapter<SignScAdapter.BaseViewHolder> {

    private ArrayList<ScratchDayBean> taskList;
    private Context mContext;

    public SignScAdapter(Context mContext, ArrayList<ScratchDayBean> taskList) {
        this.mContext = mContext;
        this.taskList = taskList;
    }

    /**
     * Every position reports type 0; a new row type would need its own holder in
     * onCreateViewHolder and its own case in the switch of onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always returns the concrete ViewHolder, which the type-0 case in onBindViewHolder relies
        // on for its cast.
        View view = View.inflate(mContext, R.layout.layout_sign_scratch_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        ScratchDayBean bean = taskList.get(position);
        switch (type) {
            case 0:
                ViewHolder viewHolder = (ViewHolder) holder;

                // For a rewardnum of "50" the amount reads "+50", and for a daynum of "3" the
                // label reads "第3天", meaning day 3.
                viewHolder.tv_money.setText("+" + StringUtils.StrTrim(bean.getRewardnum()));
                viewHolder.tv_time.setText("第" + StringUtils.StrTrim(bean.getDaynum()) + "天");
                // selected is parsed with StrTrimInt, and any value other than 1 hides the image.
                // Both branches set visibility, because a recycled row may still show the image
                // from an earlier bind.
                if (StringUtils.StrTrimInt(bean.getSelected()) == 1){
                    viewHolder.img_stuts.setVisibility(View.VISIBLE);

                }else {
                    viewHolder.img_stuts.setVisibility(View.GONE);
                }
                break;
        }
    }


    private void setAnim(final TextView view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        final int x = location[0];
        final int y = location[1];
        LogUtils.e("位置", x + " " + y);
        TranslateAnimation translateAnimation = new TranslateAnimation(x, x, y, y - 15);
        translateAnimation.setDuration(2000);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.setAnimation(translateAnimation);
//开始动画
        translateAnimation.start();
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    /**
     * Common base type the adapter is declared with, so further holder kinds can share it.
     */
    class BaseViewHolder extends IViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up the amount, day label and status image once when the holder is built.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView tv_money, tv_time;
        public ImageView img_stuts;

        public ViewHolder(View view) {
            super(view);
            tv_money = view.findViewById(R.id.tv_money);
            tv_time = view.findViewById(R.id.tv_time);
            img_stuts = view.findViewById(R.id.img_stuts);

        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T mData, View view);
    }
}
