package com.cyrevo.app.listener;

/**
 * Choice of the media source dialog: true for the camera, false for the gallery.
 */
public interface IDialogUploadListener {
    /**
     * true for the camera, false for the gallery.
     */
    void onClick(boolean isCamera);
}
