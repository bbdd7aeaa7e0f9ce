package com.cyrevo.app.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page, numbered from 1, when the list is scrolled near its end. The screen
 * loads page 1 itself, so the first call asks for page 2. A page that adds fewer items than the
 * page size is the last one; a list that shrinks (reloaded from page 1) starts the count again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /** Items left below the last visible one when the next page is asked for. */
    private static final int VISIBLE_THRESHOLD = 2;

    private final LinearLayoutManager layoutManager;
    private final int pageSize;
    private int currentPage = 1;
    private int previousTotal;
    /** True while a page is awaited, or after the last page. */
    private boolean waiting = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager, int pageSize) {
        this.layoutManager = layoutManager;
        this.pageSize = pageSize;
    }

    public abstract void onLoadMore(int current_page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = layoutManager.getItemCount();
        if (total < previousTotal) {
            currentPage = Math.max(1, total / pageSize);
            previousTotal = total;
            waiting = false;
        } else if (waiting && total > previousTotal) {
            waiting = total - previousTotal < pageSize;
            previousTotal = total;
        }
        if (!waiting && total > 0 && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total - 1) {
            waiting = true;
            currentPage++;
            onLoadMore(currentPage);
        }
    }
}
