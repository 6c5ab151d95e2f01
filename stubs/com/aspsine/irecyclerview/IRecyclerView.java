// Stand-in for IRecyclerView (com.aspsine.irecyclerview): a RecyclerView whose adapter is wrapped
// with a refresh header row, a row of header views and a row of footer views, and whose refresh
// header is pulled down to refresh. A small replacement on androidx RecyclerView, not the library.
package com.aspsine.irecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IRecyclerView extends RecyclerView {

    /** Rows before the app's items: the refresh header and the header views. */
    static final int LEADING_ROWS = 2;

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;

    private static final int IDLE = 0, PULLING = 1, REFRESHING = 2;

    private final FrameLayout refreshContainer;
    private final LinearLayout headerContainer;
    private final LinearLayout footerContainer;
    private View refreshHeaderView;
    private OnRefreshListener onRefreshListener;
    private int status = IDLE;
    private float lastY;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshContainer = new FrameLayout(context);
        refreshContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        headerContainer = row(context);
        footerContainer = row(context);
    }

    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void setIAdapter(Adapter adapter) {
        setAdapter(new WrapperAdapter(adapter));
    }

    public void addHeaderView(View view) {
        headerContainer.addView(view);
    }

    public void addFooterView(View view) {
        footerContainer.addView(view);
    }

    /** The view shown while pulling; it should implement RefreshTrigger to follow the pull. */
    public void setRefreshHeaderView(View view) {
        refreshContainer.removeAllViews();
        refreshHeaderView = view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = params == null ? FrameLayout.LayoutParams.WRAP_CONTENT : params.height;
        refreshContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** true shows the refresh header and calls the listener; false hides it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && status != REFRESHING && refreshHeaderView != null) {
            trigger().onStart(headerHeight());
            startRefresh();
        } else if (!refreshing && status != IDLE) {
            if (status == REFRESHING) {
                trigger().onComplete();
            }
            setPulled(0);
            status = IDLE;
            trigger().onReset();
        }
    }

    private void startRefresh() {
        status = REFRESHING;
        setPulled(headerHeight());
        trigger().onRefresh();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private RefreshTrigger trigger() {
        if (refreshHeaderView instanceof RefreshTrigger) {
            return (RefreshTrigger) refreshHeaderView;
        }
        return NO_TRIGGER;
    }

    private int headerHeight() {
        ViewGroup.LayoutParams params = refreshHeaderView.getLayoutParams();
        if (params != null && params.height > 0) {
            return params.height;
        }
        refreshHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return refreshHeaderView.getMeasuredHeight();
    }

    private int pulled() {
        return refreshContainer.getLayoutParams().height;
    }

    private void setPulled(int height) {
        refreshContainer.getLayoutParams().height = Math.max(0, height);
        refreshContainer.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // This stub starts a pull whenever a refresh header view and a listener are set, unlike
        // the library's IRecyclerView, which also needs refreshing enabled through
        // setRefreshEnabled.
        if (refreshHeaderView == null || onRefreshListener == null || status == REFRESHING) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - lastY;
                lastY = e.getY();
                if (atTop() && (dy > 0 || status == PULLING)) {
                    if (status == IDLE) {
                        status = PULLING;
                        trigger().onStart(headerHeight());
                    }
                    setPulled(pulled() + (int) (dy / 2));
                    trigger().onMove(pulled(), headerHeight());
                    if (pulled() == 0) {
                        status = IDLE;
                        trigger().onReset();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == PULLING) {
                    if (pulled() >= headerHeight()) {
                        startRefresh();
                    } else {
                        trigger().onRelease();
                        setRefreshing(false);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /** The list shows its first row: the refresh header's row is laid out at the top. */
    private boolean atTop() {
        return refreshContainer.getParent() == this && refreshContainer.getTop() >= 0;
    }

    private static final RefreshTrigger NO_TRIGGER = new RefreshTrigger() {
        public void onStart(int headerHeight) {
        }

        public void onMove(int moved, int headerHeight) {
        }

        public void onRelease() {
        }

        public void onRefresh() {
        }

        public void onComplete() {
        }

        public void onReset() {
        }
    };

    /** The app's adapter between the refresh header and header rows and the footer row. */
    private class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapperAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + LEADING_ROWS, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + LEADING_ROWS, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + LEADING_ROWS, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // This stub adds three rows (refresh header, header and footer), unlike the library's
            // wrapper, which also adds a load-more footer row after the footer.
            return adapter.getItemCount() + LEADING_ROWS + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            } else if (position == 1) {
                return TYPE_HEADER;
            } else if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - LEADING_ROWS);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = viewType == TYPE_REFRESH_HEADER ? refreshContainer
                    : viewType == TYPE_HEADER ? headerContainer
                    : viewType == TYPE_FOOTER ? footerContainer : null;
            if (row == null) {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            if (row.getParent() != null) {
                ((ViewGroup) row.getParent()).removeView(row);
            }
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type != TYPE_REFRESH_HEADER && type != TYPE_HEADER && type != TYPE_FOOTER) {
                adapter.onBindViewHolder(holder, position - LEADING_ROWS);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                final GridLayoutManager.SpanSizeLookup inner = manager.getSpanSizeLookup();
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        if (type == TYPE_REFRESH_HEADER || type == TYPE_HEADER || type == TYPE_FOOTER) {
                            return manager.getSpanCount();
                        }
                        return inner.getSpanSize(position - LEADING_ROWS);
                    }
                });
            }
        }
    }
}
