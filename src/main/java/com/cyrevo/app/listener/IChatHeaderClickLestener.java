package com.cyrevo.app.listener;

/**
 * Clicks on the chat screen header: left image, right image and the centre title.
 */
public interface IChatHeaderClickLestener {
    void onLeftImageClickedListener();

    void onRightImageClickedListener();

    void onCenterTextClickedListener();
}
