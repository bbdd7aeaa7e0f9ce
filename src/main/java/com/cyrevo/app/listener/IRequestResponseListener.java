package com.cyrevo.app.listener;

import com.cyrevo.app.model.common.Friend;

/**
 * Actions on a received friend request row.
 */
public interface IRequestResponseListener {
    /**
     * Each action passes the row's friend rather than its position.
     */
    void onAcceptClicked(Friend friend);

    void onRejectClicked(Friend friend);

    void onItemClicked(Friend friend);
}
