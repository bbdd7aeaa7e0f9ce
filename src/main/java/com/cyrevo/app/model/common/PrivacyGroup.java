package com.cyrevo.app.model.common;

/**
 * Heading of a group of privacy options.
 */
public class PrivacyGroup {
    /**
     * The heading text shown above its options.
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
