/*
 * Maps the place details reply down to one coordinate pair, reached through result, then geometry,
 * then location. Any level is null when its key is missing.
 */
package com.cyrevo.app.model.apimodel.output;

/**
 * Place details reply: result.geometry.location holds the place's coordinates. Field names are
 * the reply's keys.
 */
public class LocationLatLong {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private Geometry geometry;

        public Geometry getGeometry() {
            return geometry;
        }
    }

    public static class Geometry {
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        /**
         * lat and lng are primitives, so a missing key reads as 0.0 instead of null.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
