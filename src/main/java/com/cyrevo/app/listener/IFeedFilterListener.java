package com.cyrevo.app.listener;

/**
 * Gets the radius in miles chosen in the feed filter; 0 means the filter is off.
 */
public interface IFeedFilterListener {
    /**
     * A radius of 0 turns the filter off.
     */
    void setData(double radius);
}
