package com.cyrevo.app.listener;

/**
 * Gets the text a dialog produced: a privacy choice, a report reason, a room name or a URL.
 */
public interface IDialogStringDataListener {
    /**
     * Used for every dialog text, whatever the dialog.
     */
    void privacyItem(String data);
}
