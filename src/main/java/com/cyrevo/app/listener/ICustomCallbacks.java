package com.cyrevo.app.listener;

/**
 * Positive and negative buttons of a two-button dialog.
 */
public interface ICustomCallbacks {
    /**
     * The positive button. onCancelClicked is for the negative one.
     */
    void onOkClicked();

    void onCancelClicked();
}
