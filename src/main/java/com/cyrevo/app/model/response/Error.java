package com.cyrevo.app.model.response;

/**
 * Failure reason of a request, from the server's error object or from a transport failure. The
 * name shadows java.lang.Error wherever it is imported.
 */
public class Error {
    /**
     * Gson fills msg by field name from the server's error object.
     */
    private String msg;

    /**
     * Used on the client for transport failures, so msg can be any text, not only a server
     * message.
     */
    public Error(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "Error{" +
                "msg='" + msg + '\'' +
                '}';
    }
}
