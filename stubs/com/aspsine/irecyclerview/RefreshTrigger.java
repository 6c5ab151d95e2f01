// Stand-in for IRecyclerView's (com.aspsine.irecyclerview) RefreshTrigger: the refresh header
// view follows the pull through these calls. A small replacement, not the library.
package com.aspsine.irecyclerview;

public interface RefreshTrigger {
    /** A pull begins; headerHeight is the height that a release must reach to refresh. */
    void onStart(int headerHeight);

    /** The header is pulled down to moved pixels. */
    void onMove(int moved, int headerHeight);

    /** The pull is let go short of the refresh height. */
    void onRelease();

    void onRefresh();

    void onComplete();

    void onReset();
}
