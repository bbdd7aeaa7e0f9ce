package com.cyrevo.app.listener;

/**
 * Gets picked media: a String path, or a List of String paths from a multi-pick.
 */
public interface IDataListener {
    /**
     * Typed Object, so callers check for String or List before casting.
     */
    void getImagePath(Object path);
}
