package com.cyrevo.app.model.common;

/**
 * One privacy option under a privacy group heading.
 */
public class PrivacyOption {
    /**
     * Mapped from the c_title key. It holds the option's label.
     */
    private String c_title;

    public String getC_title() {
        return c_title;
    }
}
