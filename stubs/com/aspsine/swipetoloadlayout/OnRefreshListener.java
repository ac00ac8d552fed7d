// Replaces SwipeToLoadLayout's (com.aspsine) refresh callback, which no registry serves.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
