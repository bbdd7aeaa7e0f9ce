package com.cyrevo.app.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for more items when the list is scrolled near its end. It is armed through
 * {@link #updateLoading(boolean)} (the screens arm it after a full page) and fires once per arming,
 * with the number of items the list holds.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /** Items left below the last visible one when the next page is asked for. */
    private static final int VISIBLE_THRESHOLD = 2;

    private final LinearLayoutManager layoutManager;
    /**
     * Starts false: nothing loads until a screen arms it.
     */
    private boolean canLoadMore;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int totalItemCount);

    public void updateLoading(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // An empty list never fires.
        int total = layoutManager.getItemCount();
        // With 10 items, this fires once item 7 is the last one visible (7 + 2 >= 9).
        if (canLoadMore && total > 0 && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total - 1) {
            // Disarmed before the callback, so scroll events during the load do not ask again.
            canLoadMore = false;
            onLoadMore(total);
        }
    }
}
