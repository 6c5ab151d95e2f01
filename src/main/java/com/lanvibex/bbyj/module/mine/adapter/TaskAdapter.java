/*
 * Binds DayTaskBean tasks to RecyclerView rows of layout_mine_task: a title with a progress count,
 * a subtitle, a circle-cropped task image loaded by Glide, and a coin button. The task's status
 * sets the button text and whether a sway animator from AnimatorUtil runs, and each holder keeps
 * that animator so the next bind can cancel it. A click on the button looks up the task at the
 * holder's current position and hands the position, task and button to the registered listener, if
 * any.
 */
package com.lanvibex.bbyj.module.mine.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.irecyclerview.IViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.common.data.DataModule;
import com.lanvibex.bbyj.module.mine.bean.DayTaskBean;
import com.lanvibex.library_base.util.AnimatorUtil;

import java.util.ArrayList;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.BaseViewHolder> {
    private Context mContext;
    private ArrayList<DayTaskBean> taskList;
    private OnItemClickListener mOnItemClickListener;

    class BaseViewHolder extends IViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public TaskAdapter(Context context, ArrayList<DayTaskBean> tasks) {
        this.mContext = context;
        this.taskList = tasks;
    }

    @Override
    public TaskAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_mine_task, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        DayTaskBean bean = taskList.get(position);
        // Below, a task named "A" with 2 done out of a limit of 5 gets the title "A(2/5)". The
        // cast holds because onCreateViewHolder makes only ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        //设置任务名称（当前次数/上限次数）
        viewHolder.tv_title.setText(StringUtils.StrTrim(bean.getTaskname()) + "("
                + StringUtils.StrTrimInt(bean.getCurrentattendnum()) + "/"
                + StringUtils.StrTrimInt(bean.getLimittimes()) + ")");
        //设置副标题
        viewHolder.tv_subtitle.setText(StringUtils.StrTrim(bean.getSubtittle()));
        // A new animator is made on every bind; the one from the holder's last bind is cancelled
        // first, so a recycled button sways only for its new task.
        if (viewHolder.sway != null) {
            viewHolder.sway.cancel();
        }
        final ObjectAnimator sway = AnimatorUtil.sway(viewHolder.btn_coin);
        viewHolder.sway = sway;
        sway.setRepeatCount(ValueAnimator.INFINITE);
        // This later call replaces the INFINITE count set just above, so the animator is left with
        // 2000 repeats.
        sway.setRepeatCount(2000);
        // Both branches map status the same way: 0 shows the reward, e.g. 50 gives "50金豆", with
        // the sway cancelled; 1 shows "领取" and starts the sway; anything else shows "已领取".
        // Activity 28 also cuts repeats to 2 in the last case and enables the button only for
        // status 0.
        if (bean.getActivityid()==28){
            if (StringUtils.StrTrimInt(bean.getStatus()) == 0) {
                sway.cancel();
                System.currentTimeMillis();
                DataModule.getInstance().getWallTime();
                viewHolder.btn_coin .setEnabled(true);
                viewHolder.btn_coin .setText(StringUtils.StrTrimInt(bean.getRewardnum())+"金豆");
            } else if (StringUtils.StrTrimInt(bean.getStatus()) == 1) {
                //可领取
                viewHolder.btn_coin.setText("领取");
                sway.start();
            } else {
                //已领取
                viewHolder.btn_coin.setText("已领取");
                sway.setRepeatCount(2);
                // pause acts only on a running animator; this one was created in this bind and
                // never started, so the button stays still.
                sway.pause();
            }
        }else{
            viewHolder.btn_coin .setEnabled(true);
            if (StringUtils.StrTrimInt(bean.getStatus()) == 0) {
                viewHolder.btn_coin.setText(StringUtils.StrTrimInt(bean.getRewardnum()) + "金豆");
                sway.cancel();
            } else if (StringUtils.StrTrimInt(bean.getStatus()) == 1) {
                //可领取
                viewHolder.btn_coin.setText("领取");
                sway.start();
            } else {
                //已领取
                viewHolder.btn_coin.setText("已领取");
                sway.pause();
            }
        }


        // The image value passes through StringUtils.setUrl before loading, and CircleCrop crops
        // the result to a circle.
        Glide.with(mContext).load(StringUtils.setUrl(bean.getImgurl())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.image_task);
        viewHolder.btn_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //根据Adapter的位置获得当前数据实体类
                int position = holder.getIAdapterPosition();
                DayTaskBean task = taskList.get(position);
                // Without a registered listener, a click does nothing.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(position, task, view);
            }
        });
    }

    private void startTime(final long wall) {

    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data, View view);
    }

    public class ViewHolder extends BaseViewHolder {
        public ImageView image_task;
        public TextView tv_title;
        public TextView tv_subtitle;
        public Button btn_coin;
        /**
         * Animator from this holder's last bind, null until the first bind; it is kept so that a
         * rebind can cancel it.
         */
        public ObjectAnimator sway;

        public ViewHolder(View itemView) {
            super(itemView);
            image_task = itemView.findViewById(R.id.image_task);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
            btn_coin = itemView.findViewById(R.id.btn_coin);
        }
    }

    /**
     * Uses the default, so all rows share one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
