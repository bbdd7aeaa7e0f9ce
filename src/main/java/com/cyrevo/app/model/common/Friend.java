package com.cyrevo.app.model.common;

import com.cyrevo.app.model.response.ChatBlockNotifSenderUser;

/**
 * A friend or friend request row: the user summary plus the row's swipe state.
 */
public class Friend extends ChatBlockNotifSenderUser {
    /**
     * The accessors are isVisible and setVisible, dropping the field's is prefix.
     */
    private boolean isVisible;

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * false by default, so rows start in the unswiped state.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
