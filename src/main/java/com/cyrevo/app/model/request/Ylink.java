package com.cyrevo.app.model.request;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A YouTube link attached to a post, with the title and thumbnail its oEmbed data gave. Sent as
 * JSON in the Ylink form field; Serializable so a Post can parcel it.
 */
public class Ylink implements Serializable {
    private String link;
    private String title;
    /**
     * Has a setter but no getter. toJson still sends it.
     */
    private String description;
    /**
     * Taken from the oEmbed thumbnail_url.
     */
    private String thumbUrl;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * Gson leaves out fields that are null by default.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
