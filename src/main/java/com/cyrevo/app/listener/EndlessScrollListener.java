package com.cyrevo.app.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page, numbered from 1, when the list is scrolled near its end. The screen
 * loads page 1 itself, so the first call asks for page 2. A page that adds fewer items than the
 * page size is the last one; a list that shrinks, or grows after the last page, was reloaded from
 * page 1 and starts the count again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /** Items left below the last visible one when the next page is asked for. */
    private static final int VISIBLE_THRESHOLD = 2;

    /**
     * Must be above 0, as it divides the item count.
     */
    private final int pageSize;
    /**
     * Starts at 1 because the screen loads page 1 itself.
     */
    private int currentPage = 1;
    private int previousTotal;
    /** True while a page is awaited, or after the last page. */
    private boolean waiting = true;
    /** True after a page that came back short. */
    private boolean lastPage;

    /**
     * The list's own layout manager is read at each scroll, as a screen may set it only after
     * adding this listener.
     */
    public EndlessScrollListener(LinearLayoutManager layoutManager, int pageSize) {
        this.pageSize = pageSize;
    }

    public abstract void onLoadMore(int current_page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int total = layoutManager.getItemCount();
        // && binds before ||: the count restarts on a shrink, or on growth after the last page.
        if (total < previousTotal || lastPage && total > previousTotal) {
            // With pageSize 10, total 20 gives page 2 and more to ask for. Total 25 gives page 2
            // as the last page.
            currentPage = Math.max(1, total / pageSize);
            previousTotal = total;
            waiting = lastPage = total % pageSize != 0;
        } else if (waiting && total > previousTotal) {
            // From 10 items, 20 means a full page and more to come. 14 means the last page.
            waiting = lastPage = total - previousTotal < pageSize;
            previousTotal = total;
        }
        // With total 20 the next page is asked for once position 17 is visible.
        if (!waiting && total > 0 && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total - 1) {
            waiting = true;
            currentPage++;
            onLoadMore(currentPage);
        }
    }
}
