package com.cyrevo.app.model.apimodel.output;

/**
 * YouTube oEmbed reply; the field names are the oEmbed keys.
 */
public class VideoData {
    private String author_url;
    private String title;
    private String thumbnail_url;

    /**
     * The getter's case differs from the field's. Gson maps the field name.
     */
    public String getAuthor_Url() {
        return author_url;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }
}
