package com.cyrevo.app.listener;

/**
 * Told when a dialog or popup action has been confirmed or has finished.
 */
public interface IDialogListener {
    void onClick();
}
