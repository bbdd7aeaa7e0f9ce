package com.cyrevo.app.listener;

/**
 * Clicks on the right and left items of a screen header.
 */
public interface IOptionMenuListener {
    void onRightMenuClicked();

    void onLeftMenuClicked();
}
