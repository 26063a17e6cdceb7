package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's backend: the API that ApiService declares, under {@code /api/}, and the file
 * host, on 127.0.0.1, from the data file beside this class. Every API request must carry the header
 * that AuthHeaderInterceptor adds: {@code <key name>: Bearer <key value>}; any other gets 401.
 *
 * <pre>
 * GET /api/apk/check                          {"data": apk}
 * GET /api/ad-rule                            {"data": ad_rule}
 * GET /api/tab-config                         {"data": tab_config}
 * GET /api/ad-config                          {"data": [ad_config...]}
 * GET /api/resources?type=T&amp;page=N            {"data": {"current_page": N, "data": [page N of type T]}}
 * GET /api/resources/search?query=Q&amp;page=N    {"data": [page N of the resources whose name holds Q]}
 * GET /storage/upload/images/NAME             a PNG image, for NAME in a resource's images
 * GET /storage/upload/files/NAME              a zip pack, for NAME in a resource's files
 * </pre>
 * Anything else is 404.
 */
public final class StubServer {

    /** The data file, relative to the project root (the working directory of Maven and its tests). */
    public static final String DEFAULT_DATA = "stubs/server/stubserver/data.json";

    private final HttpServer server;
    private final String keyName;
    private final String keyValue;
    private final JsonObject data;
    private final int perPage;
    private final Gson gson = new Gson();

    private StubServer(HttpServer server, String keyName, String keyValue, JsonObject data) {
        this.server = server;
        this.keyName = keyName;
        this.keyValue = keyValue;
        this.data = data;
        this.perPage = data.get("per_page").getAsInt();
    }

    /** Starts the server on 127.0.0.1 (port 0: a free one) with the default data file. */
    public static StubServer start(int port, String keyName, String keyValue) throws IOException {
        return start(port, keyName, keyValue, Paths.get(DEFAULT_DATA));
    }

    public static StubServer start(int port, String keyName, String keyValue, Path dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer stub = new StubServer(http, keyName, keyValue, data);
        http.createContext("/", stub::handle);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app is given: {@code http://127.0.0.1:<port>/}. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: port (0 for a free one), key name, key value, and optionally the data file. */
    public static void main(String[] args) throws IOException {
        if (args.length < 3) {
            System.err.println("usage: StubServer <port> <key name> <key value> [data file]");
            System.exit(2);
        }
        Path dataFile = Paths.get(args.length > 3 ? args[3] : DEFAULT_DATA);
        StubServer stub = start(Integer.parseInt(args[0]), args[1], args[2], dataFile);
        System.out.println(stub.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (!"GET".equals(exchange.getRequestMethod())) {
                sendMessage(exchange, 404, "Not found");
            } else if (path.startsWith("/api/")) {
                String header = exchange.getRequestHeaders().getFirst(keyName);
                if (!("Bearer " + keyValue).equals(header)) {
                    sendMessage(exchange, 401, "Unauthenticated.");
                } else {
                    api(exchange, path.substring("/api/".length()), query);
                }
            } else if (path.startsWith("/storage/upload/images/")) {
                String name = path.substring("/storage/upload/images/".length());
                if (held("images", name)) send(exchange, 200, "image/png", png(name));
                else sendMessage(exchange, 404, "Not found");
            } else if (path.startsWith("/storage/upload/files/")) {
                String name = path.substring("/storage/upload/files/".length());
                if (held("files", name)) send(exchange, 200, "application/octet-stream", pack(name));
                else sendMessage(exchange, 404, "Not found");
            } else {
                sendMessage(exchange, 404, "Not found");
            }
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        switch (path) {
            case "apk/check":
                sendData(exchange, data.get("apk"));
                break;
            case "ad-rule":
                sendData(exchange, data.get("ad_rule"));
                break;
            case "tab-config":
                sendData(exchange, data.get("tab_config"));
                break;
            case "ad-config":
                sendData(exchange, data.get("ad_config"));
                break;
            case "resources": {
                String type = query.getOrDefault("type", "");
                int page = page(query);
                JsonArray matches = new JsonArray();
                for (JsonElement resource : data.getAsJsonArray("resources")) {
                    if (type.equals(resource.getAsJsonObject().get("category").getAsString())) matches.add(resource);
                }
                JsonObject pages = new JsonObject();
                pages.addProperty("current_page", page);
                pages.add("data", page(matches, page));
                sendData(exchange, pages);
                break;
            }
            case "resources/search": {
                String words = query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
                JsonArray matches = new JsonArray();
                for (JsonElement resource : data.getAsJsonArray("resources")) {
                    String name = resource.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT);
                    if (name.contains(words)) matches.add(resource);
                }
                sendData(exchange, page(matches, page(query)));
                break;
            }
            default:
                sendMessage(exchange, 404, "Not found");
        }
    }

    /** Page N (from 1) of the list, per_page items each; empty past the end. */
    private JsonArray page(JsonArray all, int page) {
        JsonArray slice = new JsonArray();
        for (int i = Math.max(0, (page - 1) * perPage); i < all.size() && i < page * perPage; i++) slice.add(all.get(i));
        return slice;
    }

    private static int page(Map<String, String> query) {
        try {
            return Integer.parseInt(query.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** True when some resource lists the name under the given key ("images" or "files"). */
    private boolean held(String key, String name) {
        for (JsonElement resource : data.getAsJsonArray("resources")) {
            for (JsonElement held : resource.getAsJsonObject().getAsJsonArray(key)) {
                if (held.getAsString().equals(name)) return true;
            }
        }
        return false;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private void sendData(HttpExchange exchange, JsonElement body) throws IOException {
        JsonObject response = new JsonObject();
        response.add("data", body);
        send(exchange, 200, "application/json", gson.toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    private void sendMessage(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("message", message);
        send(exchange, status, "application/json", gson.toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 32x32 PNG of one colour taken from the name, so each image differs. */
    static byte[] png(String name) throws IOException {
        int size = 32;
        int rgb = name.hashCode() & 0xFFFFFF;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(idat, new Deflater())) {
            raw.writeTo(deflater);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        // width, height, bit depth 8, colour type 2 (RGB), compression, filter, interlace
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        png.write(ByteBuffer.allocate(4).putInt(body.length).array());
        png.write(typeBytes);
        png.write(body);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A small zip, as Minecraft packs are, holding a manifest.json that names the file. */
    static byte[] pack(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write(("{\"format_version\": 2, \"header\": {\"name\": \"" + name + "\"}}").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
