package com.cyrevo.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own REST server, which can't be had here: a small working replacement that
 * keeps its data in memory and listens on this machine's loopback. It serves the paths, form
 * fields, query and multipart parts of apiclient/IApiRequest and answers in the JSON shape of the
 * app's model classes: the BaseResponse envelope {status, data, error:{msg}}. Users are stored with a
 * salted hash of the (client-side SHA-256) password; sign-up and sign-in issue an access token, which
 * the calls that need a user check in the "accessToken" header. Uploaded media are stored and served
 * back by URL. Profiles and settings are kept per user.
 * <p>
 * Start it with {@link #start()} and point the app at {@link #baseUrl()} (system property
 * "cyrevo.api.url"); {@code main} runs it alone.
 */
public class ApiServer {

    /** A failed call: answered with status false and the message in error.msg. */
    public static class ApiError extends RuntimeException {
        public ApiError(String msg) {
            super(msg);
        }
    }

    /** One parsed request: form fields, query parameters and multipart text parts in params, file parts in files. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final String token;
        final ApiServer server;

        Request(ApiServer server, String path, String token) {
            this.server = server;
            this.path = path;
            this.token = token;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String required(String name) {
            String value = param(name).trim();
            if (value.isEmpty()) {
                throw new ApiError("Missing field: " + name);
            }
            return value;
        }

        /** The signed-in user of this request's access token. */
        public JsonObject user() {
            String id = token == null ? null : server.tokens.get(token);
            if (id == null) {
                throw new ApiError("Your session has expired. Please sign in again.");
            }
            return server.users.get(id);
        }
    }

    public interface Route {
        JsonElement handle(Request request);
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> outsideRoutes = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private long ids;

    /** Users by _id, as the JSON of model.apimodel.output.User (without the access token). */
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> passwordHashes = new ConcurrentHashMap<>();
    private final Map<String, String> salts = new ConcurrentHashMap<>();
    private final Map<String, String> byEmail = new ConcurrentHashMap<>();
    private final Map<String, String> byProviderId = new ConcurrentHashMap<>();
    /** Password-reset codes by email, as sent by user/forgotPassword. */
    public final Map<String, String> resetCodes = new ConcurrentHashMap<>();
    /** What the Graph API's /me answers per Facebook access token: {id, name, email}. */
    public final Map<String, JsonObject> facebookProfiles = new ConcurrentHashMap<>();
    private final Map<String, byte[]> media = new ConcurrentHashMap<>();
    /** Notification and privacy settings by user _id: {notifnSettings, privacySettings}. */
    private final Map<String, JsonObject> settings = new ConcurrentHashMap<>();

    // the areas, one file each; each registers its paths with route(...) in its constructor
    final Groups groups;
    final Posts posts;
    final Friends friends;
    final Chats chats;
    final Notifications notifications;
    final Promotions promotions;
    final OutsideServices outside;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        accountRoutes();
        profileRoutes();
        groups = new Groups(this);
        posts = new Posts(this);
        friends = new Friends(this);
        chats = new Chats(this);
        notifications = new Notifications(this);
        promotions = new Promotions(this);
        outside = new OutsideServices(this);
    }

    public static ApiServer start() throws IOException {
        return start(0);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in REST server at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Routes of outside services: their answer goes out bare (no envelope), and null answers 404 with no body. */
    void outsideRoute(String path, Route route) {
        route(path, route);
        outsideRoutes.add(path);
    }

    /** Registers a YouTube video, which the oEmbed stand-in then describes for its link. */
    public synchronized void addVideo(String link, String title, String authorUrl, String thumbnailUrl) {
        outside.addVideo(link, title, authorUrl, thumbnailUrl);
    }

    /** Registers a place, which the place search stand-in then finds by its description; returns its place_id. */
    public synchronized String addPlace(String description, double lat, double lng) {
        return outside.addPlace(description, lat, lng);
    }

    /**
     * Stands in for the administrator's console, the only place groups are made (no screen of the
     * app creates one): adds a group with no members and returns it as model.common.Group's JSON.
     */
    public synchronized JsonObject addGroup(String name) {
        return groups.add(name).deepCopy();
    }

    /** As addGroup, for a group whose icon the console has given at this address. */
    public synchronized JsonObject addGroup(String name, String iconUrl) {
        JsonObject group = groups.add(name);
        group.addProperty("gpIcon", iconUrl);
        return group.deepCopy();
    }

    /**
     * Stands in for a web site that a post links to: serves the HTML page under pages/name and returns
     * its address, which a link preview reads.
     */
    public String addPage(String name, String html) {
        outside.pages.put("pages/" + name, html);
        return baseUrl() + "pages/" + name;
    }

    synchronized String newId() {
        return String.format("%024x", ++ids);
    }

    String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ---------------------------------------------------------------------------------------- account

    private void accountRoutes() {
        route("user/signup/email", r -> {
            String email = r.required("email").toLowerCase();
            if (byEmail.containsKey(email)) {
                throw new ApiError("This email is already registered.");
            }
            JsonObject user = createUser(r.required("name"), email);
            setPassword(user.get("_id").getAsString(), r.required("password"));
            return session(user);
        });
        route("user/login/email", r -> {
            String id = byEmail.get(r.required("email").toLowerCase());
            if (id == null || !passwordHashes.containsKey(id)
                    || !passwordHashes.get(id).equals(hash(salts.get(id), r.required("password")))) {
                throw new ApiError("Invalid email or password.");
            }
            return session(users.get(id));
        });
        route("user/login/fb", r -> {
            JsonObject profile = facebookProfiles.get(r.required("accessToken"));
            if (profile == null) {
                throw new ApiError("Facebook login failed: invalid access token.");
            }
            return providerLogin("fb:" + profile.get("id").getAsString(), profile);
        });
        route("user/login/gp", r -> {
            JsonObject claims = idTokenClaims(r.required("accessToken"));
            if (claims == null || !claims.has("sub")) {
                throw new ApiError("Google login failed: invalid id token.");
            }
            return providerLogin("gp:" + claims.get("sub").getAsString(), claims);
        });
        route("user/forgotPassword", r -> {
            String email = r.required("email").toLowerCase();
            if (!byEmail.containsKey(email)) {
                throw new ApiError("No account is registered with this email.");
            }
            resetCodes.put(email, newToken());
            return message("A link to reset your password has been sent to " + email + ".");
        });
        route("user/logout", r -> {
            r.user();
            tokens.remove(r.token);
            return message("You have been logged out.");
        });
        route("app/media/api/media/addPic", r -> {
            JsonObject user = r.user();
            String url = store(r.files.get("image"));
            user.addProperty("profilePic", url);
            JsonObject data = new JsonObject();
            data.addProperty("url", url);
            return data;
        });
        route("app/media/api/media/post/upload_media", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("postId", r.required("postId"));
            data.addProperty("type", r.required("type"));
            data.addProperty("path", store(r.files.get("media")));
            posts.attachMedia(r.user().get("_id").getAsString(), r.required("postId"),
                    Integer.parseInt(r.required("type")), data.get("path").getAsString());
            return data;
        });
    }

    // ---------------------------------------------------------------------------------------- profile and settings

    private void profileRoutes() {
        route("user/getprofile", r -> {
            r.user();
            JsonObject user = users.get(r.required("uid"));
            if (user == null) {
                throw new ApiError("This user does not exist.");
            }
            JsonObject data = new JsonObject();
            data.add("user", user.deepCopy());
            return data;
        });
        route("user/updatemyprofile", r -> {
            JsonObject user = r.user();
            user.addProperty("name", r.required("name"));
            for (String field : new String[]{"dob", "country", "state", "city", "aboutMe"}) {
                user.addProperty(field, r.param(field));
            }
            user.addProperty("gender", Integer.parseInt(r.required("gender")));
            JsonObject data = new JsonObject();
            data.add("user", user.deepCopy());
            return data;
        });
        route("user/updatelocation", r -> {
            JsonArray location = new JsonArray();
            location.add(Double.parseDouble(r.required("lat")));
            location.add(Double.parseDouble(r.required("lng")));
            r.user().add("location", location);
            JsonObject data = new JsonObject();
            data.add("location", location);
            return data;
        });
        route("user/getsetting", r -> {
            JsonObject userSettings = settings(r.user()).deepCopy();
            userSettings.addProperty("_id", r.user().get("_id").getAsString());
            return userSettings;
        });
        route("user/notifnsetting", r -> {
            JsonObject notifications = settings(r.user()).getAsJsonObject("notifnSettings");
            // a switch left out of the form keeps its value
            for (String field : new String[]{"comment", "like", "frndRequest", "frndAccept", "privateMsg"}) {
                if (r.params.containsKey(field)) {
                    notifications.addProperty(field, Boolean.parseBoolean(r.param(field)));
                }
            }
            JsonObject data = new JsonObject();
            data.add("notifnSettings", notifications);
            return data;
        });
        route("user/privacysetting", r -> {
            JsonObject privacy = settings(r.user()).getAsJsonObject("privacySettings");
            for (String field : new String[]{"isProfileAccess", "isFriendAccess", "isPhotosAccess", "isVideosAccess"}) {
                int level = Integer.parseInt(r.required(field));
                if (level < 1 || level > 3) {
                    throw new ApiError("Unknown access level: " + level);
                }
                privacy.addProperty(field, level);
            }
            JsonObject data = new JsonObject();
            data.add("privacySettings", privacy);
            return data;
        });
    }

    /** The user's settings, made on first use: every notification on, every access level 1 (public). */
    JsonObject settings(JsonObject user) {
        String id = user.get("_id").getAsString();
        if (!settings.containsKey(id)) {
            JsonObject notifications = new JsonObject();
            for (String field : new String[]{"comment", "like", "frndRequest", "frndAccept", "privateMsg"}) {
                notifications.addProperty(field, true);
            }
            JsonObject privacy = new JsonObject();
            for (String field : new String[]{"isProfileAccess", "isFriendAccess", "isPhotosAccess", "isVideosAccess"}) {
                privacy.addProperty(field, 1);
            }
            JsonObject userSettings = new JsonObject();
            userSettings.add("notifnSettings", notifications);
            userSettings.add("privacySettings", privacy);
            settings.put(id, userSettings);
        }
        return settings.get(id);
    }

    /** {_id, name, profilePic} of a user as it is now: CreatedBy and model.response.ChatBlockNotifSenderUser. */
    JsonObject userSummary(String id) {
        JsonObject user = users.get(id);
        JsonObject summary = new JsonObject();
        for (String field : new String[]{"_id", "name", "profilePic"}) {
            summary.add(field, user.get(field));
        }
        return summary;
    }

    /** The items from the request's startIndex, at most its count of them. */
    static <T> List<T> page(List<T> all, Request r) {
        int start = Math.min(Integer.parseInt(r.required("startIndex")), all.size());
        return all.subList(start, Math.min(all.size(), start + Integer.parseInt(r.required("count"))));
    }

    private JsonObject createUser(String name, String email) {
        String id = newId();
        JsonObject user = new JsonObject();
        user.addProperty("_id", id);
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("profilePic", "");
        user.addProperty("gender", 0);
        user.addProperty("isGroupAccess", false);
        users.put(id, user);
        if (!email.isEmpty()) {
            byEmail.put(email, id);
        }
        return user;
    }

    private JsonObject providerLogin(String providerId, JsonObject profile) {
        String id = byProviderId.get(providerId);
        String email = profile.has("email") ? profile.get("email").getAsString().toLowerCase() : "";
        if (id == null && byEmail.containsKey(email)) {
            id = byEmail.get(email);
        }
        JsonObject user = id != null ? users.get(id)
                : createUser(profile.has("name") ? profile.get("name").getAsString() : email, email);
        byProviderId.put(providerId, user.get("_id").getAsString());
        return session(user);
    }

    /** The payload of a JWT-shaped id token ("header.payload.signature"), or null. */
    private static JsonObject idTokenClaims(String idToken) {
        String[] parts = idToken.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            String json = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            return new JsonParser().parse(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void setPassword(String id, String clientHash) {
        String salt = newToken();
        salts.put(id, salt);
        passwordHashes.put(id, hash(salt, clientHash));
    }

    static String hash(String salt, String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + value).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {user: User with a new accessToken}, as UserResponse. */
    private JsonObject session(JsonObject user) {
        String token = newToken();
        tokens.values().remove(user.get("_id").getAsString());
        tokens.put(token, user.get("_id").getAsString());
        JsonObject withToken = user.deepCopy();
        withToken.addProperty("accessToken", token);
        JsonObject data = new JsonObject();
        data.add("user", withToken);
        return data;
    }

    /** CommonApiResponse: {message}. */
    static JsonObject message(String text) {
        JsonObject data = new JsonObject();
        data.addProperty("message", text);
        return data;
    }

    /** Stores an uploaded file and returns the URL it is served back at. */
    String store(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            throw new ApiError("No file was uploaded.");
        }
        String id = newId();
        media.put(id, bytes);
        return baseUrl() + "media/" + id;
    }

    // ---------------------------------------------------------------------------------------- HTTP

    /** The terms page that the sign-up screen's terms link shows. */
    private static final String TERMS = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Terms and conditions</title></head>"
            + "<body><h1>Terms and conditions</h1><p>This is the terms page of the stand-in server that replaces the"
            + " app's own server on this machine.</p><p>By signing up you agree to use the app lawfully, to post only"
            + " what you may share, and to respect the other users.</p></body></html>";

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "").trim();
        try {
            if (path.startsWith("media/") && media.containsKey(path.substring(6))) {
                send(exchange, 200, "application/octet-stream", media.get(path.substring(6)));
                return;
            }
            if (path.equals("terms.html")) {
                send(exchange, 200, "text/html; charset=utf-8", TERMS.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (outside.pages.containsKey(path)) {
                send(exchange, 200, "text/html; charset=utf-8", outside.pages.get(path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(this, path, exchange.getRequestHeaders().getFirst("accessToken"));
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), request.params);
            }
            Route route = routes.get(path);
            if (route == null) {
                route = segmentRoute(path, request.params);
            }
            if (route == null) {
                sendJson(exchange, 404, envelope(null, "Not found: " + path));
                return;
            }
            JsonElement data;
            synchronized (this) {
                data = route.handle(request);
            }
            if (outsideRoutes.contains(path)) {
                send(exchange, data == null ? 404 : 200, "application/json; charset=utf-8",
                        data == null ? new byte[0] : gson.toJson(data).getBytes(StandardCharsets.UTF_8));
                return;
            }
            sendJson(exchange, 200, envelope(data, null));
        } catch (ApiError e) {
            sendJson(exchange, 200, envelope(null, e.getMessage()));
        } catch (RuntimeException e) {
            sendJson(exchange, 500, envelope(null, "Server error: " + e));
        }
    }

    /** The route whose "{name}" segments match the path's, each such segment put into params under its name. */
    private Route segmentRoute(String path, Map<String, String> params) {
        String[] segments = path.split("/");
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String[] pattern = entry.getKey().split("/");
            boolean matches = pattern.length == segments.length && entry.getKey().contains("{");
            for (int i = 0; matches && i < pattern.length; i++) {
                matches = pattern[i].startsWith("{") || pattern[i].equals(segments[i]);
            }
            if (matches) {
                for (int i = 0; i < pattern.length; i++) {
                    if (pattern[i].startsWith("{")) {
                        params.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
                    }
                }
                return entry.getValue();
            }
        }
        return null;
    }

    private JsonObject envelope(JsonElement data, String error) {
        JsonObject response = new JsonObject();
        response.addProperty("status", error == null);
        if (data != null) {
            response.add("data", data);
        }
        if (error != null) {
            JsonObject err = new JsonObject();
            err.addProperty("msg", error);
            response.add("error", err);
        }
        return response;
    }

    private void sendJson(HttpExchange exchange, int code, JsonObject json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Splits a multipart body on its boundary; parts with a filename go to files, others to params. */
    private static void parseMultipart(byte[] body, String boundary, Request into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                into.files.put(name.group(1), bytes);
            } else {
                into.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
