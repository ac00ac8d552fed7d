// Replaces SwipeToLoadLayout's (com.aspsine) load-more callback, which no registry serves.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
