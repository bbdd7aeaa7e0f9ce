/*
 * Decorates a vertical RecyclerView with a line under every row except the last. getItemOffsets
 * reserves the divider's height below each such row, and onDraw paints the drawable into that gap
 * across the parent's width inside its padding. Both go through isLast and height, so the space
 * kept and the line drawn stay the same size.
 */
package com.cyrevo.app.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable as a full-width line between the rows of a vertical list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    /**
     * A drawable with no height of its own (a plain colour) draws a 1 px line.
     */
    private int height() {
        // For example, a ColorDrawable reports -1 as its intrinsic height, which becomes 1 here.
        return Math.max(1, divider.getIntrinsicHeight());
    }

    private boolean isLast(View child, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        // NO_POSITION covers a row whose adapter position is not known, such as one being removed;
        // it gets neither space nor line. With 5 items, position 4 is last and gets no divider.
        return position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isLast(view, parent, state)) {
            outRect.bottom = height();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bottom margin and the current translation are added so the line stays under the
            // row while the row animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + height());
            divider.draw(c);
        }
    }
}
