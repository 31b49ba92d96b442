/*
 * Builds, by chained calls, one JSON object whose top-level arrays ("videos", "channels",
 * "playlists", "playlistItems", "commentThreads") hold items shaped like YouTube Data API
 * resources, each with a "youtube#" kind, an id and a snippet. Each of the five resource methods
 * goes through add, which creates its array on first use and records the new item as last. That
 * lets hidden mark whatever was added just before it. toString serializes the whole object, and
 * the tests pass that string to AppRun.youtube.
 */
package ro.brasator.box;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Builds a data file for the YouTube stand-in, in the API's own resource shapes.
 */
public class YouTubeData {

    private final JsonObject data = new JsonObject();
    /**
     * Null until the first add, so hidden must follow at least one resource call; after that it is
     * the newest item across all arrays, not per array.
     */
    private JsonObject last;

    /**
     * Returns the stored item itself, which is how video can attach statistics after the call and
     * still have them appear in the output.
     */
    private JsonObject add(String list, String kind, String id, JsonObject snippet) {
        if (!data.has(list)) {
            data.add(list, new JsonArray());
        }
        JsonObject item = new JsonObject();
        item.addProperty("kind", "youtube#" + kind);
        item.addProperty("id", id);
        item.add("snippet", snippet);
        data.getAsJsonArray(list).add(item);
        last = item;
        return item;
    }

    /**
     * For example snippet("Pasta", u) gives {"title":"Pasta","thumbnails":{"high":{"url":u}}}, and
     * callers then add their own keys.
     */
    private static JsonObject snippet(String title, String thumbnail) {
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", title);
        JsonObject high = new JsonObject();
        high.addProperty("url", thumbnail);
        JsonObject thumbnails = new JsonObject();
        thumbnails.add("high", high);
        snippet.add("thumbnails", thumbnails);
        return snippet;
    }

    public YouTubeData video(String id, String channelId, String title, String description) {
        JsonObject snippet = snippet(title, "android.resource://ro.brasator.box/drawable/brasator_cover");
        snippet.addProperty("description", description);
        snippet.addProperty("channelId", channelId);
        snippet.addProperty("channelTitle", "Channel " + channelId);
        JsonObject statistics = new JsonObject();
        statistics.addProperty("viewCount", "1000");
        add("videos", "video", id, snippet).add("statistics", statistics);
        return this;
    }

    public YouTubeData channel(String id, String title) {
        add("channels", "channel", id, snippet(title, "android.resource://ro.brasator.box/drawable/brasator_logo"));
        return this;
    }

    public YouTubeData playlist(String id, String channelId, String title) {
        JsonObject snippet = snippet(title, "android.resource://ro.brasator.box/drawable/brasator_cover");
        snippet.addProperty("channelId", channelId);
        add("playlists", "playlist", id, snippet);
        return this;
    }

    public YouTubeData playlistItem(String playlistId, String videoId, String title) {
        JsonObject snippet = snippet(title, "android.resource://ro.brasator.box/drawable/brasator_cover");
        snippet.addProperty("playlistId", playlistId);
        JsonObject resource = new JsonObject();
        resource.addProperty("kind", "youtube#video");
        resource.addProperty("videoId", videoId);
        snippet.add("resourceId", resource);
        // The id is the two ids joined, e.g. "PL1" and "v1" give "PL1v1".
        add("playlistItems", "playlistItem", playlistId + videoId, snippet);
        return this;
    }

    public YouTubeData comment(String videoId, String author, String text) {
        JsonObject comment = new JsonObject();
        comment.addProperty("authorDisplayName", author);
        comment.addProperty("textDisplay", text);
        JsonObject topLevel = new JsonObject();
        topLevel.addProperty("kind", "youtube#comment");
        topLevel.add("snippet", comment);
        JsonObject snippet = new JsonObject();
        snippet.addProperty("videoId", videoId);
        snippet.add("topLevelComment", topLevel);
        // The thread id is the video id plus the author, e.g. "v1Ana", so one author commenting
        // twice on one video gives two threads with the same id.
        add("commentThreads", "commentThread", videoId + author, snippet);
        return this;
    }

    /**
     * Makes the item added last private: counted in the total, served to no one.
     */
    public YouTubeData hidden() {
        JsonObject status = new JsonObject();
        status.addProperty("privacyStatus", "private");
        last.add("status", status);
        return this;
    }

    @Override
    public String toString() {
        // Lists that were never added are absent, so an empty builder gives "{}".
        return data.toString();
    }
}
