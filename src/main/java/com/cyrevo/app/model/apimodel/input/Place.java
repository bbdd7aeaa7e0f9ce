package com.cyrevo.app.model.apimodel.input;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A chosen location: its description and coordinates. Sent as JSON in the place form field;
 * Serializable so a Post can parcel it.
 */
public class Place implements Serializable {
    /**
     * Field names become the JSON keys desc, lat and lng, so renaming them changes the form field.
     */
    private String desc;
    private double lat;
    private double lng;

    public Place(String desc, double lat, double lng) {
        this.desc = desc;
        this.lat = lat;
        this.lng = lng;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Serializes the fields, not the getters.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
