package com.cyrevo.app.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same offset in pixels on every side of each item.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public ItemOffsetDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add the offset, so the gap between them is twice the offset. An
        // offset of 8 gives 16 px between items and 8 px at the outer edges.
        outRect.set(offset, offset, offset, offset);
    }
}
