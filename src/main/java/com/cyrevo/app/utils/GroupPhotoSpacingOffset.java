package com.cyrevo.app.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing around and between the cells of a photo grid, outer edges included.
 */
public class GroupPhotoSpacingOffset extends RecyclerView.ItemDecoration {

    private final int spacing;
    /**
     * Must not be 0, because it divides the spacing below.
     */
    private int columns = 1;

    public GroupPhotoSpacingOffset(int spacing) {
        this.spacing = spacing;
    }

    /**
     * The grid's span count, so the edge cells get their outer spacing.
     */
    public void setColumnValue(int columns) {
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no position, so it gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % columns;
        // Each cell gets the same total width, so the cells stay equal. Spacing 12 in 3 columns
        // gives left/right of 12/4, 8/8 and 4/12.
        outRect.left = spacing - column * spacing / columns;
        outRect.right = (column + 1) * spacing / columns;
        // Only the first row gets top spacing; each row's bottom spacing makes the gap to the next
        // row.
        if (position < columns) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
