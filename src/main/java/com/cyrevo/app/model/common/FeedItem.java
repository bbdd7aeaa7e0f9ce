package com.cyrevo.app.model.common;

/**
 * A feed row: its view type (0 text, 1 image, 2 video) and whether it is marked favourite.
 */
public class FeedItem {
    /**
     * 0 text, 1 image, 2 video.
     */
    private int viewType;
    private boolean isFavourite;

    public int getViewType() {
        return viewType;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }
}
