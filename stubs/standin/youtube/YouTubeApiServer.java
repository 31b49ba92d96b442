/*
 * Stand-in for the YouTube Data API v3 server (not reachable here): serves search, videos,
 * channels, playlists, playlistItems and commentThreads on a free loopback port, from a JSON data
 * file read at each request and holding the API's own resources under those names. Lists are
 * filtered by the request's parameters and paged with maxResults and pageToken; a bad request
 * gets Google's JSON error body. An item whose status.privacyStatus is private counts towards
 * pageInfo.totalResults (which the API calls an estimate) but is served to no one.
 */
package standin.youtube;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Checks no API key or OAuth token, which the real API requires on every request, and answers over
 * plain HTTP.
 */
public class YouTubeApiServer {

    private static final String PATH = "/youtube/v3/";
    private final HttpServer server;
    private final File dataFile;

    private YouTubeApiServer(File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public static YouTubeApiServer start(File dataFile) throws IOException {
        return new YouTubeApiServer(dataFile);
    }

    /**
     * The root URL to give the API client (the youtube.api.url setting).
     */
    public String getUrl() {
        InetSocketAddress address = server.getAddress();
        String host = address.getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject body;
        try {
            String resource = exchange.getRequestURI().getPath().substring(PATH.length());
            body = list(resource, query(exchange.getRequestURI().getRawQuery()));
        } catch (BadRequest e) {
            status = e.status;
            body = error(e.status, e.reason, e.getMessage());
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject list(String resource, Map<String, String> query) throws IOException, BadRequest {
        // Only the presence of part is checked: items come back with every part the data file
        // holds, where the API returns only the parts named.
        if (!query.containsKey("part")) {
            throw new BadRequest(400, "required", "Required parameter: part");
        }
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonArray found = new JsonArray();
        switch (resource) {
            case "search":
                // Unlike the API's ranked search over all kinds of resource, this keeps only
                // videos whose title plus description contain every word, in data-file order; an
                // empty q gives one empty word, so every video matches.
                String[] words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("[\\s+]+");
                for (JsonElement video : array(data, "videos")) {
                    if (matches(video.getAsJsonObject().getAsJsonObject("snippet"), words)) {
                        found.add(searchResult(video.getAsJsonObject()));
                    }
                }
                break;
            case "videos":
            case "channels":
                String ids = required(query, "id");
                for (JsonElement item : array(data, resource)) {
                    if (("," + ids + ",").contains("," + item.getAsJsonObject().get("id").getAsString() + ",")) {
                        found.add(item);
                    }
                }
                break;
            case "playlists":
                found = bySnippet(array(data, resource), "channelId", required(query, "channelId"));
                break;
            case "playlistItems":
                found = bySnippet(array(data, resource), "playlistId", required(query, "playlistId"));
                break;
            case "commentThreads":
                found = bySnippet(array(data, resource), "videoId", required(query, "videoId"));
                break;
            default:
                throw new BadRequest(404, "notFound", "Unknown resource: " + resource);
        }
        return page(resource, found, query);
    }

    private static JsonObject page(String resource, JsonArray found, Map<String, String> query) throws BadRequest {
        // The same default of 5 and cap of 50 apply to every resource, though the API lets
        // commentThreads default to 20 and go up to 100.
        int max = 5;
        int start = 0;
        try {
            if (query.containsKey("maxResults")) {
                max = Integer.parseInt(query.get("maxResults"));
            }
            // Tokens here are readable item offsets ("PAGE_" then the start index), where the
            // API's page tokens are opaque strings.
            String token = query.getOrDefault("pageToken", "");
            if (!token.isEmpty()) {
                start = Integer.parseInt(token.substring("PAGE_".length()));
            }
        } catch (RuntimeException e) {
            throw new BadRequest(400, "invalidParameter", "Invalid maxResults or pageToken");
        }
        if (max < 0 || max > 50 || start < 0 || start > found.size()) {
            throw new BadRequest(400, "invalidParameter", "Invalid maxResults or pageToken");
        }
        JsonArray items = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + max); i++) {
            if (!"private".equals(string(found.get(i).getAsJsonObject().getAsJsonObject("status"), "privacyStatus"))) {
                items.add(found.get(i));
            }
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", found.size());
        pageInfo.addProperty("resultsPerPage", max);
        JsonObject response = new JsonObject();
        String kind = resource.equals("search") ? "search" : resource.substring(0, resource.length() - 1);
        response.addProperty("kind", "youtube#" + kind + "ListResponse");
        response.add("pageInfo", pageInfo);
        if (start + max < found.size()) {
            response.addProperty("nextPageToken", "PAGE_" + (start + max));
        }
        if (start > 0) {
            response.addProperty("prevPageToken", "PAGE_" + Math.max(0, start - max));
        }
        response.add("items", items);
        return response;
    }

    private static boolean matches(JsonObject snippet, String[] words) {
        String text = (string(snippet, "title") + " " + string(snippet, "description")).toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject searchResult(JsonObject video) {
        JsonObject id = new JsonObject();
        id.addProperty("kind", "youtube#video");
        id.addProperty("videoId", video.get("id").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("kind", "youtube#searchResult");
        result.add("id", id);
        result.add("snippet", video.get("snippet"));
        // The API's search results carry no status part; copying it here keeps the private-item
        // filter in page working for search.
        if (video.has("status")) {
            result.add("status", video.get("status"));
        }
        return result;
    }

    private static JsonArray bySnippet(JsonArray items, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (value.equals(string(item.getAsJsonObject().getAsJsonObject("snippet"), field))) {
                found.add(item);
            }
        }
        return found;
    }

    private static String string(JsonObject object, String field) {
        return object != null && object.has(field) ? object.get(field).getAsString() : "";
    }

    private static JsonArray array(JsonObject data, String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    private static String required(Map<String, String> query, String name) throws BadRequest {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            throw new BadRequest(400, "missingRequiredParameter", "No filter selected. Expected: " + name);
        }
        return value;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static JsonObject error(int code, String reason, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("message", message);
        detail.addProperty("domain", "youtube.parameter");
        detail.addProperty("reason", reason);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.add("errors", errors);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }

    private static class BadRequest extends Exception {
        final int status;
        final String reason;

        BadRequest(int status, String reason, String message) {
            super(message);
            this.status = status;
            this.reason = reason;
        }
    }
}
