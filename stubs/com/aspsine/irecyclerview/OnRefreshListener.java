// Stand-in for IRecyclerView's (com.aspsine.irecyclerview) OnRefreshListener: told when a pull
// or setRefreshing(true) starts a refresh. A small replacement, not the library.
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
