/*
 * Lays out TaskBean rows in a grid with full-width section headers over two-column image cards. A
 * bean with isKey 1 becomes a header, and any other becomes a card; the same test drives the view
 * type, the inflated layout and the span size set when the adapter is attached. The caller
 * supplies the two layout ids, and binding finds views in them by id at each bind. Each card picks
 * its side margins from how far it sits after its header, then fixes its height to 5/9 of its
 * width once layout has measured it.
 */
package com.lanvibex.bbyj.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.Utils.DensityUtils;
import com.lanvibex.bbyj.Utils.StringUtils;
import com.lanvibex.bbyj.module.home.bean.TaskBean;

import java.util.List;

public class HomeSectionedGridAdapter extends RecyclerView.Adapter<HomeSectionedGridAdapter.MyHolder> {

    /**
     * Header rows take type 0 and cards type 1, the reverse of the numbering HomeAdapter uses.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;
    private Context context;
    /**
     * Header layout; it must contain tv_task_title and image_icon.
     */
    private int titleLayout;
    /**
     * Card layout; it must contain an image whose parent is a RelativeLayout, since binding casts
     * its layout params to that type.
     */
    private int contentLayout;
    private List<TaskBean> data;


    public HomeSectionedGridAdapter(Context context, int titleLayout, int contentLayout, List<TaskBean> data) {
        this.context = context;
        this.titleLayout = titleLayout;
        this.contentLayout = contentLayout;
        this.data = data;
    }

    /**
     * Typed as HomeAdapter's listener, not the interface nested in this class, so the same handler
     * type can be shared by both adapters.
     */
    private HomeAdapter.OnItemClickListener mOnItemClickListener;//声明自定义的接口

    @Override
    public int getItemViewType(int position) {
        if (data.get(position).getIsKey() == 1) {
            return TYPE_TITLE;
        } else {
            return TYPE_CONTENT;
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_TITLE) {
            view = LayoutInflater.from(context).inflate(titleLayout, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(contentLayout, parent, false);
        }
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        final TaskBean bean = data.get(position);
        switch (holder.getItemViewType()) {
            case TYPE_TITLE:
                // MyHolder stores no view references, so the views are found again on every bind.
                TextView tv_task_title = holder.itemView.findViewById(R.id.tv_task_title);
                tv_task_title.setText(data.get(position).getKeyName());
                ImageView image_icon = holder.itemView.findViewById(R.id.image_icon);
                // The header icon URL comes from the bean's keyUrl, passed through
                // StringUtils.setUrl.
                Glide.with(context).load(StringUtils.setUrl(bean.getKeyUrl())).into(image_icon);
                break;
            case TYPE_CONTENT:
                final ImageView image = holder.itemView.findViewById(R.id.image);
                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
                // Cards at an even count from their title are the left column and get the wider
                // outer margin on the left; the others get it on the right. This assumes two
                // columns and that position 0 is a title, so a title comes before each card.
                int before = 0;
                // Worked example: header at position 3, card at 6; positions 5 and 4 are cards so
                // before becomes 2, then position 3 is a header and the loop stops, giving an even
                // count and left-column margins.
                while (data.get(position - 1 - before).getIsKey() != 1) {
                    before++;
                }
                // The 12 dp margin goes on the outer edge and 5 dp on the inner edge; dip2px
                // converts them to pixels for this screen.
                if (before % 2 == 0) {
                    params.leftMargin = DensityUtils.dip2px(context, 12);
                    params.rightMargin = DensityUtils.dip2px(context, 5);
                } else {
                    params.leftMargin = DensityUtils.dip2px(context, 5);
                    params.rightMargin = DensityUtils.dip2px(context, 12);
                }
                // The width is only known after layout, so the height is set in a one-shot layout
                // callback that removes itself first to avoid running again on later layout
                // passes.
                image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // Integer division happens first: a 500 px wide image gives 500 / 9 = 55,
                        // then 55 * 5 = 275 px high.
                        params.height = (image.getWidth() / 9) * 5;
                        image.setLayoutParams(params);
                    }
                });
                Glide.with(context).load(StringUtils.setUrl(bean.getUrl())).into(image);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This click handler uses the position captured when the row was bound.
                        TaskBean item = data.get(position);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(position, item, view);
                        }
                    }
                });

                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast requires a GridLayoutManager to be set on the RecyclerView before this adapter
        // is attached to it.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header spans the whole row, while each card fills one span.
                if (data.get(position).getIsKey() == 1) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

    }

    /**
     * Declared here but not used by this adapter; clicks go through
     * HomeAdapter.OnItemClickListener.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T t, View view);
    }

    public void setOnItemClickListener(HomeAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
