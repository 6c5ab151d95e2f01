/*
 * Feeds a RecyclerView a list of integer ids displayed as text in the home card layout. The
 * constructor fills it with 100 items through addItem, which hands out increasing ids from a
 * counter. addItem and removeItem change the list and then notify the RecyclerView of the
 * insertion or removal at that index.
 */
package com.lanvibex.bbyj.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvibex.bbyj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description  : adapter.<p>
 */
public class HomeSimpleAdapter extends RecyclerView.Adapter<HomeSimpleAdapter.HomeSimpleViewHolder> {

    /**
     * Number of items created by the constructor.
     */
    private static final int COUNT = 100;

    private final Context mContext;
    private final List<Integer> mItems;
    /**
     * Next id to hand out; it only ever grows.
     */
    private int mCurrentItemId = 0;

    public HomeSimpleAdapter(Context context) {
        mContext = context;
        mItems = new ArrayList<>(COUNT);
        // Each call inserts at index i, which equals the current size, so items are appended with
        // ids 0 to 99 in order.
        for (int i = 0; i < COUNT; i++) {
            addItem(i);
        }
    }

    @Override
    public HomeSimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_item, parent, false);
        return new HomeSimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeSimpleViewHolder holder, int position) {
        // Only the id is shown, written into the card's name text.
        holder.title.setText(mItems.get(position).toString());
    }

    public void addItem(int index) {
        // Ids are never reused: after removing the item with id 5, the next addItem still gets the
        // next unused number, such as 100.
        final int id = mCurrentItemId++;
        mItems.add(index, id);
        notifyItemInserted(index);
    }


    /**
     * The index must be within the list; the notification uses the same index so the RecyclerView
     * removes the matching row.
     */
    public void removeItem(int index) {
        mItems.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class HomeSimpleViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public HomeSimpleViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_name);
        }
    }
}
