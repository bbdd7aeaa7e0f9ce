/*
 * Serializable pairing of an id with a Media object; each field is declared after its accessors,
 * which read and write it directly.
 */
package com.cyrevo.app.model.response;

import com.cyrevo.app.model.apimodel.output.Media;

import java.io.Serializable;

public class GroupMedia implements Serializable {

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    private String _id;

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    private Media media;

}
