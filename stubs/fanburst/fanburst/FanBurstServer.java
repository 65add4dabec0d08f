/*
 * Stand-in for the FanBurst web API (https://api.fanburst.com/), which can't be reached here: a
 * small HTTP server on 127.0.0.1 that serves the calls the app makes from catalog.json beside it,
 * with the JSON names of the app's TrackModel, UserModel and TrendingPlaylistModel. Stream, image
 * and avatar urls point at this server, which serves no audio or images (404). client_id is
 * accepted as sent.
 */
package fanburst;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FanBurstServer implements HttpHandler {

    /** The API's page size, which the app knows as FanBurstApiUtils.PAGE_SIZE. */
    private static final int PAGE_SIZE = 20;

    private final HttpServer server;
    private final String url;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> tracks = new LinkedHashMap<>();
    private final Map<String, JsonObject> playlists = new LinkedHashMap<>();
    private final Map<String, List<JsonElement>> playlistTracks = new HashMap<>();
    private final List<JsonElement> trendingTracks = new ArrayList<>();

    /** Reads the catalog and starts serving on a free port of 127.0.0.1. */
    public FanBurstServer() throws IOException {
        this(0);
    }

    /** Serves on the given port of 127.0.0.1, as a server that was stopped there comes back. */
    public FanBurstServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        JsonObject catalog = new Gson().fromJson(new InputStreamReader(
                FanBurstServer.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8),
                JsonObject.class);
        for (JsonElement element : catalog.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            user.addProperty("avatar_url", url + "images/" + id(user) + ".png");
            users.put(id(user), user);
        }
        for (JsonElement element : catalog.getAsJsonArray("tracks")) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject track = new JsonObject();
            track.add("id", entry.get("id"));
            track.add("title", entry.get("title"));
            track.add("user", users.get(entry.get("user").getAsString()));
            track.addProperty("stream_url", url + "tracks/" + id(entry) + "/stream");
            if (entry.get("image").getAsBoolean()) {
                track.addProperty("image_url", url + "images/" + id(entry) + ".png");
            }
            track.add("downloadable", entry.get("downloadable"));
            track.add("duration", entry.get("duration"));
            tracks.put(id(entry), track);
        }
        for (JsonElement id : catalog.getAsJsonArray("trending_tracks")) {
            trendingTracks.add(tracks.get(id.getAsString()));
        }
        for (JsonElement element : catalog.getAsJsonArray("trending_playlists")) {
            JsonObject entry = element.getAsJsonObject();
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement id : entry.getAsJsonArray("tracks")) {
                list.add(tracks.get(id.getAsString()));
            }
            JsonObject playlist = new JsonObject();
            playlist.add("id", entry.get("id"));
            playlist.add("title", entry.get("title"));
            playlist.addProperty("tracks_count", list.size());
            playlist.addProperty("image_url", url + "images/" + id(entry) + ".png");
            playlist.add("user", users.get(entry.get("user").getAsString()));
            playlists.put(id(entry), playlist);
            playlistTracks.put(id(entry), list);
        }
        server.createContext("/", this);
        server.start();
    }

    /** The base url to give the app, ending in '/'. */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonElement body = route(exchange.getRequestURI().getPath().substring(1).split("/"),
                query(exchange.getRequestURI().getRawQuery()));
        byte[] bytes = (body == null ? "{\"error\":\"not found\"}" : body.toString())
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to a request, or null for 404. */
    private JsonElement route(String[] path, Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        String first = path[0];
        if (path.length == 2 && first.equals("tracks") && path[1].equals("search")) {
            String text = query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject track : tracks.values()) {
                String userName = track.getAsJsonObject("user").get("name").getAsString();
                if ((track.get("title").getAsString() + "\n" + userName).toLowerCase(Locale.ROOT).contains(text)) {
                    found.add(track);
                }
            }
            return page(found, page);
        }
        if (path.length == 2 && first.equals("tracks") && path[1].equals("trending")) {
            int perPage = Integer.parseInt(query.getOrDefault("per_page", String.valueOf(PAGE_SIZE)));
            return array(trendingTracks.subList(0, Math.min(perPage, trendingTracks.size())));
        }
        if (path.length == 2 && first.equals("tracks")) {
            return tracks.get(path[1]);
        }
        if (path.length == 2 && first.equals("playlists") && path[1].equals("trending")) {
            return array(new ArrayList<JsonElement>(playlists.values()));
        }
        if (path.length == 3 && first.equals("playlists") && path[2].equals("tracks")) {
            List<JsonElement> list = playlistTracks.get(path[1]);
            return list == null ? null : page(list, page);
        }
        if (path.length == 2 && first.equals("users")) {
            return users.get(path[1]);
        }
        if (path.length == 3 && first.equals("users") && path[2].equals("tracks") && users.containsKey(path[1])) {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject track : tracks.values()) {
                if (id(track.getAsJsonObject("user")).equals(path[1])) {
                    list.add(track);
                }
            }
            return array(list);
        }
        return null;
    }

    /** Page 1 is the first PAGE_SIZE items; a page past the end is empty. */
    private static JsonArray page(List<JsonElement> list, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, list.size());
        return array(list.subList(from, Math.min(from + PAGE_SIZE, list.size())));
    }

    private static JsonArray array(List<JsonElement> list) {
        JsonArray array = new JsonArray();
        for (JsonElement element : list) {
            array.add(element);
        }
        return array;
    }

    private static String id(JsonObject object) {
        return object.get("id").getAsString();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
