package com.cyrevo.app.listener;

/**
 * Clicks on the group screen header: right and left items, hot topics and the join button.
 */
public interface IGroupHeaderListener {
    void onRightMenuClicked();

    void onLeftMenuClicked();

    void onHotTopicsClicked();

    /**
     * The join button of the group header.
     */
    void onjoinBtnClickedClicked();
}
