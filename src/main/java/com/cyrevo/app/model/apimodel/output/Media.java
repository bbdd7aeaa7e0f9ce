package com.cyrevo.app.model.apimodel.output;

import java.io.Serializable;

/**
 * One image (type 1) or video (type 2) of a post. A null id marks a local file not yet uploaded,
 * whose path is kept in large_thumbnail. Serializable so it can be passed and parcelled whole.
 */
public class Media implements Serializable {
    /**
     * Null for a local file not yet uploaded.
     */
    private String _id;
    private String path;
    private int type;
    /**
     * For a local file this holds the file's path rather than a thumbnail URL.
     */
    private String large_thumbnail;
    private String small_thumbnail;
    private String thumbnail_400x230;

    public String get_id() {
        return _id;
    }

    /**
     * Reads the same _id as get_id.
     */
    public String getId() {
        return _id;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public String getLarge_thumbnail() {
        return large_thumbnail;
    }

    /**
     * Used to put a local file's path in place of the thumbnail.
     */
    public void setLarge_thumbnail(String large_thumbnail) {
        this.large_thumbnail = large_thumbnail;
    }

    public String getSmall_thumbnail() {
        return small_thumbnail;
    }

    public String getThumbnail_400x230() {
        return thumbnail_400x230;
    }
}
