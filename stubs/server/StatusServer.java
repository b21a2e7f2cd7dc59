/*
 * A caller goes through start, which stops any running server, loads the data file with Gson,
 * fills the shared media map keyed by the file names in the data, and binds. handle then routes
 * each request by path and method and closes the exchange in every case. Tokens are kept only in
 * memory, so after stop or a restart, /catlist and /list answer 401 to every earlier token.
 * baseUrl, and the list and apps replies that use it, read the bound port, so they need start to
 * have run first.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the video-status / more-apps server that cannot be had here (APIClient names
 * placeholder addresses). It serves the endpoints APIInterface calls, from the small data file
 * stubs/server/status-data.json (categories, videos, more-apps rows), bound to 127.0.0.1 only:
 * <pre>
 *   POST /token                 -> {"token": "..."} (a new random token each time)
 *   GET  /videostatusprovider   -> {"APIlinks":[{"VideoStatusAPI":"http://127.0.0.1:PORT/list"}]}
 *   POST /catlist               -> the categories       (Authorization: Bearer TOKEN, else 401)
 *   POST /list                  -> one page of videos   (Authorization, currentpage, indexnumber)
 *   POST /console/api/api.php   -> the more-apps rows of the form field account_name
 *   GET  /media/FILE            -> the bytes of a video, thumbnail or icon named in the data
 * </pre>
 * Pages count from 1 with recordsPerPage rows each; indexnumber "0" means every category, any
 * other value keeps the videos of that category index (the feed sends "0" for its first tab,
 * index 1). Media bytes are generated at start, nothing binary is shipped: a thumbnail or icon is
 * a real PNG of one solid colour; a video is a structurally valid MP4 (an ftyp box and a moov box
 * holding only the movie header with the video's duration) but it has no tracks, so it downloads
 * and opens but shows no picture.
 * Run: java -cp GSON_JAR stubs/server/StatusServer.java [port (8089)] [data file]
 */
public class StatusServer {
    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_DATA = "stubs/server/status-data.json";

    private static HttpServer server;
    private static Data data;
    private static final Map<String, byte[]> media = new HashMap<>();
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private static final SecureRandom random = new SecureRandom();
    private static final Gson gson = new Gson();

    static class Data { int recordsPerPage; List<Category> categories; List<Video> videos; List<App> apps; }
    static class Category { int index; String name; }
    static class Video { String title; int category; String duration; String video; String thumb; }
    static class App { String account; String name; String packageName; String icon; }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String file = args.length > 1 ? args[1] : DEFAULT_DATA;
        System.out.println("Video-status server on http://127.0.0.1:" + start(port, file) + "/ (data " + file + ")");
    }

    /** Starts with the default data file; port 0 picks a free port. Returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    public static synchronized int start(int port, String dataFile) throws IOException {
        stop();
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        media.clear();
        for (Video v : data.videos) {
            media.put(v.video, mp4(seconds(v.duration)));
            media.put(v.thumb, png(new Color(0x40 + 0x30 * (v.category % 4), 0x90, 0xC0 - 0x20 * (v.category % 4))));
        }
        for (App a : data.apps) {
            media.put(a.icon, png(new Color(0x30, 0x70, 0xD0)));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StatusServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        tokens.clear();
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/media/") && method.equals("GET")) {
                byte[] bytes = media.get(path.substring("/media/".length()));
                send(ex, bytes == null ? 404 : 200, path.endsWith(".mp4") ? "video/mp4" : "image/png", bytes == null ? new byte[0] : bytes);
            } else if (path.equals("/token") && method.equals("POST")) {
                String token = new BigInteger(128, random).toString(16);
                tokens.add(token);
                json(ex, 200, message("token", token));
            } else if (path.equals("/videostatusprovider") && method.equals("GET")) {
                JsonArray links = new JsonArray();
                links.add(message("VideoStatusAPI", baseUrl() + "list"));
                JsonObject out = new JsonObject();
                out.add("APIlinks", links);
                json(ex, 200, out);
            } else if ((path.equals("/catlist") || path.equals("/list")) && method.equals("POST")) {
                if (!authorized(ex)) {
                    json(ex, 401, message("Message", "invalid or missing token"));
                } else if (path.equals("/catlist")) {
                    json(ex, 200, categories());
                } else {
                    list(ex);
                }
            } else if (path.equals("/console/api/api.php") && method.equals("POST")) {
                apps(ex);
            } else {
                json(ex, 404, message("Message", "not found"));
            }
        } finally {
            ex.close();
        }
    }

    private static boolean authorized(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") && tokens.contains(header.substring(7));
    }

    private static JsonObject categories() {
        JsonArray rows = new JsonArray();
        for (Category c : data.categories) {
            JsonObject row = new JsonObject();
            row.addProperty("Index Number", String.valueOf(c.index));
            row.addProperty("Category", c.name);
            rows.add(row);
        }
        JsonObject out = message("Message", "success");
        out.add("Data", rows);
        out.addProperty("Total Category", data.categories.size());
        return out;
    }

    private static void list(HttpExchange ex) throws IOException {
        int page;
        int index;
        try {
            page = Integer.parseInt(ex.getRequestHeaders().getFirst("currentpage").trim());
            index = Integer.parseInt(ex.getRequestHeaders().getFirst("indexnumber").trim());
            if (page < 1) {
                throw new NumberFormatException();
            }
        } catch (RuntimeException e) {
            json(ex, 400, message("Message", "headers currentpage (from 1) and indexnumber must be numbers"));
            return;
        }
        Map<Integer, String> names = new HashMap<>();
        for (Category c : data.categories) {
            names.put(c.index, c.name);
        }
        List<Video> matching = new ArrayList<>();
        for (Video v : data.videos) {
            if (index == 0 || v.category == index) {
                matching.add(v);
            }
        }
        int perPage = data.recordsPerPage;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(page * perPage, matching.size()); i++) {
            Video v = matching.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("ID", data.videos.indexOf(v) + 1);
            row.addProperty("Title", v.title);
            row.addProperty("Category", names.getOrDefault(v.category, ""));
            row.addProperty("Index Number", v.category);
            row.addProperty("Video", baseUrl() + "media/" + v.video);
            row.addProperty("Thumb", baseUrl() + "media/" + v.thumb);
            row.addProperty("Duration", v.duration);
            row.addProperty("size", media.get(v.video).length);
            rows.add(row);
        }
        JsonObject out = message("Message", rows.size() == 0 ? "no records" : "success");
        out.addProperty("Current Page", page);
        out.add("Data", rows);
        out.addProperty("Records/Page", perPage);
        out.addProperty("Total Pages", (matching.size() + perPage - 1) / perPage);
        out.addProperty("Total Records", matching.size());
        json(ex, 200, out);
    }

    private static void apps(HttpExchange ex) throws IOException {
        String account = null;
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("account_name")) {
                account = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        if (account == null) {
            json(ex, 400, message("MESSAGE", "account_name is missing"));
            return;
        }
        JsonArray rows = new JsonArray();
        for (App a : data.apps) {
            if (a.account.equals(account)) {
                JsonObject row = new JsonObject();
                row.addProperty("ID", data.apps.indexOf(a) + 1);
                row.addProperty("Icon", baseUrl() + "media/" + a.icon);
                row.addProperty("Name", a.name);
                row.addProperty("PackageName", a.packageName);
                rows.add(row);
            }
        }
        JsonObject out = message("MESSAGE", rows.size() == 0 ? "no apps" : "success");
        out.add("DATA", rows);
        json(ex, 200, out);
    }

    private static JsonObject message(String key, String text) {
        JsonObject out = new JsonObject();
        out.addProperty(key, text);
        return out;
    }

    private static void json(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static int seconds(String duration) {
        String[] parts = duration.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** A 160x90 PNG of one colour. */
    private static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** An MP4 with an ftyp box and a moov box holding only the movie header (no tracks). */
    private static byte[] mp4(int seconds) {
        ByteBuffer b = ByteBuffer.allocate(28 + 116);
        b.putInt(28).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII)).putInt(512);
        b.put("isomiso2mp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII));
        b.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII));
        b.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000);
        b.putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        b.putInt(0x00010000).putInt(0).putInt(0).putInt(0).putInt(0x00010000).putInt(0).putInt(0).putInt(0).putInt(0x40000000);
        b.put(new byte[24]).putInt(1);
        return b.array();
    }
}
