/*
 * Binds a list of LuckListBean into RecyclerView rows from layout_scratch_item, each row being
 * either an ad slot or a scratch-card entry. Ad rows, marked by adIndex 1, load an express ad into
 * the row's frame through one AdUtil that is created lazily and then shared by every ad row. Card
 * rows show the activity name and cover image and forward taps to the listener registered with
 * setOnItemClickListener, passing the tapped row's position and bean. The caller keeps the list
 * passed to the constructor, and the adapter reads it directly on every count, bind and click.
 */
package com.lanvibex.bbyj.module.scratch.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.irecyclerview.IViewHolder;
import com.bumptech.glide.Glide;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.common.ADCommon;
import com.lanvibex.bbyj.module.pub.bean.AdBean;
import com.lanvibex.bbyj.module.scratch.bean.LuckListBean;
import com.lanvibex.bbyj.widget.ad.AdUtil;
import com.lanvibex.library_base.util.LogUtils;

import java.util.ArrayList;

public class ScratchAdapter extends RecyclerView.Adapter<ScratchAdapter.ViewHolder> {

    private ArrayList<LuckListBean> taskList;
    private Activity mContext;

    public ScratchAdapter(Activity mContext, ArrayList<LuckListBean> taskList) {
        this.mContext = mContext;
        this.taskList = taskList;
    }

    /**
     * Null until the first ad row is bound; that row creates it and later ad rows reuse the same
     * instance.
     */
    AdUtil adUtil;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so RecyclerView attaches it itself after this
        // returns.
        View view = View.inflate(mContext, R.layout.layout_scratch_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        LuckListBean bean = taskList.get(position);
        // Ad rows hide rel_scratch and show the frame; card rows do the reverse. Both branches set
        // both views and the row's click listener because holders are recycled between the two
        // kinds of row.
        if (StringUtils.StrTrimInt(bean.getAdIndex() + "") == 1) {
            if (adUtil == null) {
                adUtil = new AdUtil(mContext);
            }
            // The ad config is fetched again on every bind of an ad row instead of being cached
            // here.
            AdBean kuaiShou = ADCommon.getGualikeAd();
            LogUtils.e("1111111", String.valueOf(kuaiShou));
            // An ad loads only when a config exists and its setConfirm is exactly "1"; otherwise
            // the frame is still shown below but nothing is loaded into it.
            if (kuaiShou != null&&kuaiShou.getSetConfirm().equals("1")){
                // Passes the config's manisCode and advposId along with the fixed arguments "380",
                // "120" and 1 shown here, and the row's frame as the container.
                adUtil.loadExpressAd(kuaiShou.getManisCode(), holder.mFrameLayout, "380", "120",1,kuaiShou.getAdvposId());

            }
            holder.mFrameLayout.setVisibility(View.VISIBLE);
            holder.rel_scratch.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.mFrameLayout.setVisibility(View.GONE);
            holder.rel_scratch.setVisibility(View.VISIBLE);
            holder.tv_money.setText(StringUtils.StrTrim(bean.getActivityName()));
            Glide.with(mContext).load(StringUtils.setUrl(bean.getCoverimgUrl()))
                    .placeholder(R.mipmap.img_hongbao).into(holder.img_game);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of captured at bind time, so a
                    // row that has moved since binding still reports its current index and bean.
                    int position = holder.getIAdapterPosition();
                    LuckListBean bean = taskList.get(position);
                    // With no listener registered, taps on card rows do nothing.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, bean, v);
                    }
                }
            });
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
     * Caches the four row views once per holder; IViewHolder supplies the getIAdapterPosition call
     * used by the click handler.
     */
    public class ViewHolder extends IViewHolder {
        public ImageView img_game;
        public TextView tv_money;
        public FrameLayout mFrameLayout;
        public RelativeLayout rel_scratch;

        public ViewHolder(View view) {
            super(view);
            img_game = view.findViewById(R.id.img_game);
            tv_money = view.findViewById(R.id.tv_money);
            mFrameLayout = view.findViewById(R.id.framelayout);
            rel_scratch = view.findViewById(R.id.rel_scratch);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The field and setter use the raw interface type, so implementations receive the LuckListBean
     * as T without any type check.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T t, View view);
    }
}
