// Stand-in for IRecyclerView's (com.aspsine.irecyclerview) IViewHolder: a ViewHolder that knows
// its position in the app's own adapter, below the refresh header and header rows of
// IRecyclerView. A small replacement, not the library.
package com.aspsine.irecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class IViewHolder extends RecyclerView.ViewHolder {

    public IViewHolder(View itemView) {
        super(itemView);
    }

    /** Position in the wrapped adapter, or a negative value when the holder is not in it. */
    public final int getIAdapterPosition() {
        int position = getAdapterPosition();
        return position == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : position - IRecyclerView.LEADING_ROWS;
    }
}
