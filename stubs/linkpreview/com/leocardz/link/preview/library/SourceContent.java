// Stand-in for the link-preview library's SourceContent (the library is not served).
package com.leocardz.link.preview.library;

import java.util.ArrayList;
import java.util.List;

/** What TextCrawler read from a page. Text fields are "" until found. */
public class SourceContent {

    private String url = "";
    private String finalUrl = "";
    private String title = "";
    private String description = "";
    private final List<String> images = new ArrayList<>();

    /** The URL that was asked for. */
    public String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    /** The URL the page was finally read from, after redirects; "" when it was not read. */
    public String getFinalUrl() {
        return finalUrl;
    }

    void setFinalUrl(String finalUrl) {
        this.finalUrl = finalUrl;
    }

    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description;
    }

    /** Absolute image URLs, the page's own preview image (og:image) first. */
    public List<String> getImages() {
        return images;
    }

    @Override
    public String toString() {
        return "SourceContent { url = " + url + ", finalUrl = " + finalUrl + ", title = " + title
                + ", description = " + description + ", images = " + images + " }";
    }
}
