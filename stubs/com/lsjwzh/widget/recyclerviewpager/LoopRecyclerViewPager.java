// Replaces LoopRecyclerViewPager (com.lsjwzh recyclerviewpager), which no registry serves: a
// RecyclerView that pages one item at a time and loops. The adapter it is given is shown through a
// wrapper whose positions repeat the items without end (position % item count), starting on item 0;
// getActualCurrentPosition() is the item shown, and smoothScrollToPosition(p) moves forward to the
// next copy of item p % count, so going from the last item to 0 keeps scrolling the same way.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class LoopRecyclerViewPager extends RecyclerView {

    public LoopRecyclerViewPager(Context context) {
        this(context, null);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Snapping comes from a PagerSnapHelper in this stub, which settles on one page per fling.
        // The library's RecyclerViewPager snaps in its own fling and scroll handling, with
        // settings such as a fling factor and a trigger offset that this stub lacks.
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
        scrollToPosition(startPosition());
    }

    private int actualCount() {
        Adapter adapter = getAdapter();
        return adapter == null ? 0 : ((LoopAdapter) adapter).actual.getItemCount();
    }

    private int startPosition() {
        int count = actualCount();
        return count > 1 ? Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % count : 0;
    }

    private int currentPosition() {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            int position = manager.findFirstCompletelyVisibleItemPosition();
            if (position == NO_POSITION) {
                position = manager.findFirstVisibleItemPosition();
            }
            if (position != NO_POSITION) {
                return position;
            }
        }
        return startPosition();
    }

    public int getActualCurrentPosition() {
        int count = actualCount();
        return count == 0 ? 0 : currentPosition() % count;
    }

    @Override
    public void smoothScrollToPosition(int position) {
        int count = actualCount();
        if (count == 0) {
            return;
        }
        int current = currentPosition();
        int step = ((position % count) - (current % count) + count) % count;
        super.smoothScrollToPosition(current + step);
    }

    private class LoopAdapter extends Adapter<ViewHolder> {
        final Adapter<ViewHolder> actual;

        @SuppressWarnings("unchecked")
        LoopAdapter(Adapter adapter) {
            actual = adapter;
            actual.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                    scrollToPosition(startPosition());
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    onChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            int count = actual.getItemCount();
            return count > 1 ? Integer.MAX_VALUE : count;
        }

        @Override
        public int getItemViewType(int position) {
            return actual.getItemViewType(position % actual.getItemCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return actual.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            actual.onBindViewHolder(holder, position % actual.getItemCount());
        }
    }
}
