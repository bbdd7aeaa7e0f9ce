package com.cyrevo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server area for the outside services that the app calls by absolute URL (YouTube oEmbed, the
 * place search, the pages that link previews read), each under its own path, answering from what a run
 * registered through the public methods of ApiServer. The app reaches them through the setting
 * "cyrevo.outside.url" (ApiClient), so no run leaves this machine.
 */
class OutsideServices {

    private final ApiServer server;
    /** oEmbed answers (model VideoData: title, author_url, thumbnail_url) by video link. */
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    /** Places by place_id: {description, lat, lng}. */
    private final Map<String, JsonObject> places = new LinkedHashMap<>();
    /** Web pages by path ("pages/name"), as ApiServer.addPage registered them. */
    final Map<String, String> pages = new ConcurrentHashMap<>();

    OutsideServices(ApiServer server) {
        this.server = server;
        // YouTube oEmbed: the registered video's description, no body for any other link
        server.outsideRoute("oembed", r -> videos.get(r.param("url").trim()));
        // place autocomplete: the registered places whose description holds the typed text
        server.outsideRoute("maps/api/place/autocomplete/json", r -> {
            String input = r.param("input").trim().toLowerCase();
            JsonArray predictions = new JsonArray();
            for (Map.Entry<String, JsonObject> place : places.entrySet()) {
                String description = place.getValue().get("description").getAsString();
                if (!input.isEmpty() && description.toLowerCase().contains(input)) {
                    JsonObject prediction = new JsonObject();
                    prediction.addProperty("description", description);
                    prediction.addProperty("place_id", place.getKey());
                    predictions.add(prediction);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("predictions", predictions);
            answer.addProperty("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
            return answer;
        });
        // place details: the picked place's coordinates
        server.outsideRoute("maps/api/place/details/json", r -> {
            JsonObject place = places.get(r.param("placeid"));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", place == null ? "NOT_FOUND" : "OK");
            if (place != null) {
                JsonObject location = new JsonObject();
                location.add("lat", place.get("lat"));
                location.add("lng", place.get("lng"));
                JsonObject geometry = new JsonObject();
                geometry.add("location", location);
                JsonObject result = new JsonObject();
                result.add("geometry", geometry);
                answer.add("result", result);
            }
            return answer;
        });
    }

    /**
     * YouTube's own oEmbed answer also holds fields such as type, html, author_name and the sizes;
     * this stub keeps only these three, and gives no answer for a link not added here.
     */
    void addVideo(String link, String title, String authorUrl, String thumbnailUrl) {
        JsonObject video = new JsonObject();
        video.addProperty("title", title);
        video.addProperty("author_url", authorUrl);
        video.addProperty("thumbnail_url", thumbnailUrl);
        videos.put(link, video);
    }

    String addPlace(String description, double lat, double lng) {
        String id = server.newId();
        JsonObject place = new JsonObject();
        place.addProperty("description", description);
        place.addProperty("lat", lat);
        place.addProperty("lng", lng);
        places.put(id, place);
        return id;
    }
}
