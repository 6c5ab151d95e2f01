/*
 * Binds a mixed list of TaskBean rows to a RecyclerView, showing task cards and section titles
 * from the same list. getItemViewType decides each row's kind from the bean's isKey flag,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder back to
 * that kind before filling it. The list passed to the constructor is held by reference, so changes
 * to it show up after the caller notifies the adapter. Only task cards get a click listener, which
 * forwards the clicked bean to the listener registered through setOnItemClickListener.
 */
package com.lanvibex.bbyj.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.irecyclerview.IViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.module.home.bean.TaskBean;
import com.lanvibex.library_base.util.LogUtils;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.BaseViewHolder> {

    /**
     * Shared with the caller: every count, type and bind call reads this list directly, so it must
     * not be null.
     */
    private ArrayList<TaskBean> taskList;
    private Context mContext;

    public HomeAdapter(Context context, ArrayList<TaskBean> list) {
        this.mContext = context;
        this.taskList = list;
    }

    /**
     * RecyclerView Item点击事件
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Common holder type, so one adapter can return either a ViewHolder for cards or a
     * ViewTitleHolder for section titles.
     */
    class BaseViewHolder extends IViewHolder {

        public BaseViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Card holder; its views are looked up once at creation and reused on every bind.
     */
    public class ViewHolder extends BaseViewHolder {
        public ImageView image;
        public TextView tv_name;
        public TextView tv_content;
        public TextView tv_money;
        public ImageView img_hot;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            tv_name = view.findViewById(R.id.tv_name);
            tv_content = view.findViewById(R.id.tv_content);
            tv_money = view.findViewById(R.id.tv_money);
            img_hot = view.findViewById(R.id.img_hot);
        }
    }

    /**
     * Section title holder, used for beans whose isKey is not 0.
     */
    public class ViewTitleHolder extends BaseViewHolder {
        public TextView tv_task_title;

        public ViewTitleHolder(View view) {
            super(view);
            tv_task_title = view.findViewById(R.id.tv_task_title);
        }


    }

    @NonNull
    @Override
    public HomeAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is a task card; any other value produces a title row, matching
        // getItemViewType.
        if (viewType == 0) {
            View view = View.inflate(mContext, R.layout.layout_home_item, null);
            return new ViewHolder(view);
        } else {
            View view = View.inflate(mContext, R.layout.layout_home_item_title, null);
            return new ViewTitleHolder(view);

        }


    }

    @Override
    public void onBindViewHolder(@NonNull HomeAdapter.BaseViewHolder holder, int position) {
        // The bean is read before the type check because both row kinds display fields from it.
        TaskBean mBean = taskList.get(position);
        // The type is recomputed from the bean, so the cast below holds only if onCreateViewHolder
        // used the same rule for this row.
        if (getItemViewType(position) == 0) {
            ((ViewHolder) holder).tv_name.setText(StringUtils.phoneNumberName(StringUtils.StrTrim(mBean.getTitle())));

            ((ViewHolder) holder).tv_content.setText(StringUtils.StrTrim(mBean.getSubtitle()));
            ((ViewHolder) holder).tv_money.setText(StringUtils.StrTrim(mBean.getShowvalue()));
            // HOT and NEW are both compared after trimming.
            if (mBean.getLevel() != null && StringUtils.StrTrim(mBean.getLevel()).equals("HOT")) {
                ((ViewHolder) holder).img_hot.setImageResource(R.mipmap.hot);
                ((ViewHolder) holder).img_hot.setVisibility(View.VISIBLE);

            } else if (mBean.getLevel() != null && StringUtils.StrTrim(mBean.getLevel()).equals("NEW")) {
                ((ViewHolder) holder).img_hot.setImageResource(R.mipmap.img_new);
                ((ViewHolder) holder).img_hot.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).img_hot.setVisibility(View.GONE);

            }
            // Glide loads the URL built by StringUtils.setUrl, shows default_people until it
            // arrives, and crops the image to a circle.
            Glide.with(mContext).load(StringUtils.setUrl(mBean.getUrl())).placeholder(R.drawable.default_people).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).into(((ViewHolder) holder).image);
            // A new listener is set on each bind, replacing the one from the bean this recycled
            // view showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens rather than taken from the bind,
                    // so a row that moved after binding still reports the right bean; a holder no
                    // longer in the adapter has NO_POSITION and the click is dropped.
                    int position = holder.getIAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    TaskBean item = taskList.get(position);
                    // With no listener registered, clicks are ignored.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, item, view);
                    }
                }
            });
        } else {
            ((ViewTitleHolder) holder).tv_task_title.setText((StringUtils.phoneNumberName(StringUtils.StrTrim(mBean.getKeyName()))));
        }

    }

    /**
     * 渐变动画
     *
     * @param textView
     */
    private void setAnim(TextView textView) {
        // getLocationOnScreen fills pos with the view's x and y in screen pixels.
        int[] pos = new int[2];
        textView.getLocationOnScreen(pos);
        int x = pos[0];
        int y = pos[1];
        LogUtils.e("位置", x + " " + y);
        //平移
        TranslateAnimation animation = new TranslateAnimation(x, x, y, y - 15);
        // Each pass lasts 2000 ms, moving 15 pixels up; REVERSE below makes it come back down, and
        // INFINITE keeps the up-and-down motion going.
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        //表示循环一直执行，只是执行的顺序不同。
        animation.setRepeatMode(Animation.REVERSE);
        textView.setAnimation(animation);
        animation.start();

    }


    @Override
    public int getItemCount() {
        return taskList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a bean with isKey 0 gives type 0 (card); isKey 1, or any other non-zero value,
        // gives type 1 (title).
        int type = 0;
        TaskBean mBean = taskList.get(position);
        if (mBean.getIsKey() == 0) {
            type = 0;
        } else {
            type = 1;
        }
        return type;
    }

    /**
     * Raw use of this generic interface means the item arrives as an Object; in this adapter it is
     * always the TaskBean at the clicked position.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T t, View view);
    }
}
