package com.cyrevo.app.model.apimodel.output;

import java.util.List;

/**
 * Place autocomplete reply: the places matching the typed text, each with its description and
 * the id that LocationLatLong is fetched by. Field names are the reply's keys.
 */
public class LocationResponse {
    /**
     * Null when the reply has no predictions key. showPredictions treats that as empty.
     */
    private List<Prediction> predictions = null;

    public List<Prediction> getPredictions() {
        return predictions;
    }

    public static class Prediction {
        private String description;
        /**
         * Named as the reply's key, so Gson can map it.
         */
        private String place_id;

        public String getDescription() {
            return description;
        }

        public String getPlace_id() {
            return place_id;
        }
    }
}
