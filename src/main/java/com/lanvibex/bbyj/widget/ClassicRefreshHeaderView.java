/*
 * Draws the IRecyclerView pull-to-refresh header as the RefreshTrigger callbacks move it through
 * its states. Once the pull reaches the header's height, the arrow turns over and the text
 * changes. During the refresh the arrow gives way to the spinner. On completion the spinner hides,
 * and onReset restores the starting look for the next pull. The constructor inflates its own
 * layout and finds its three views.
 */
package com.lanvibex.bbyj.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.irecyclerview.RefreshTrigger;
import com.lanvibex.bbyj.R;

/**
 * The pull-to-refresh header of the app's lists: an arrow that turns over once the pull is far
 * enough, and a spinner while refreshing.
 */
public class ClassicRefreshHeaderView extends FrameLayout implements RefreshTrigger {

    private final ImageView ivArrow;
    private final ProgressBar progressBar;
    private final TextView tvRefresh;

    public ClassicRefreshHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_classic_refresh_header_view, this);
        ivArrow = findViewById(R.id.ivArrow);
        progressBar = findViewById(R.id.progressbar);
        tvRefresh = findViewById(R.id.tvRefresh);
    }

    @Override
    public void onStart(int headerHeight) {
        ivArrow.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onMove(int moved, int headerHeight) {
        // Example: with a 120 px header, a pull of 119 keeps the arrow at 0 degrees and the pull
        // text. A pull of 120 or more turns it to 180 and shows the release text.
        boolean ready = moved >= headerHeight;
        ivArrow.setRotation(ready ? 180 : 0);
        tvRefresh.setText(ready ? "释放刷新" : "下拉刷新");
    }

    @Override
    public void onRelease() {
        // Straightens the arrow on release, however far the pull went.
        ivArrow.setRotation(0);
    }

    @Override
    public void onRefresh() {
        ivArrow.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        tvRefresh.setText("正在刷新");
    }

    @Override
    public void onComplete() {
        // The arrow stays hidden here; only onReset or the next onStart shows it again.
        progressBar.setVisibility(GONE);
        tvRefresh.setText("刷新完成");
    }

    @Override
    public void onReset() {
        ivArrow.setRotation(0);
        ivArrow.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        tvRefresh.setText("下拉刷新");
    }
}
