package com.cyrevo.app.model.response;

/**
 * Envelope of every app server reply: status true carries the payload in data, status false
 * carries the reason in error.
 */
public class BaseResponse<T> {
    /**
     * Read first: data holds the payload only when this is true, error holds the reason only when
     * it is false.
     */
    private boolean status;
    private T data;
    /**
     * This package's Error, not java.lang.Error.
     */
    private Error error;

    public boolean isStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public Error getError() {
        return error;
    }
}
