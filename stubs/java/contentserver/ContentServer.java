/*
 * Stand-in for the app's content servers (config.example, media.example, content.example,
 * backend.example, posters-api.example, downloads.example), which can't be had here.
 * It answers every URL the app requests from the catalogue in stubs/catalogue: the JSON replies
 * are computed from catalogue.json and the request's parameters, the files are served from
 * stubs/catalogue/files and stubs/catalogue/fonts. HTTP listens on 127.0.0.1:80, HTTPS on
 * 127.0.0.1:443 with the certificate in stubs/content.p12; stubs/hosts points the host names here
 * (-Djdk.net.hosts.file=stubs/hosts).
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ContentServer {

    static final File ROOT = new File("stubs");
    static final File CATALOGUE = new File(ROOT, "catalogue");
    /** GET path prefixes (after "//" is folded to "/") and the catalogue folder each serves. */
    static final String[][] FILES = {
            {"/app/assets/banner_image/", "files/trending"},
            {"/posters/assets/banner_image/", "files/banners"},
            {"/posters/assets/banner/", "files/posters"},
            {"/app/assets/background/", "files/backgrounds"},
            {"/app/assets/sticker/", "files/stickers"},
            {"/files/assets/sticker/", "files/stickers"},
            {"/app/assets/icons/", "files/icons"},
            {"/assets/data/", "files/templates"},
            {"/api/", "fonts"},
    };

    private final JsonObject catalogue;

    ContentServer(JsonObject catalogue) {
        this.catalogue = catalogue;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Content stand-in on 127.0.0.1:80 and :443");
    }

    /**
     * Starts both listeners once per JVM: a system property says so across class loaders (the
     * tests load this class once per sandbox).
     */
    public static synchronized void start() throws Exception {
        if (System.getProperty("contentserver.started") != null) {
            return;
        }
        JsonObject catalogue;
        try (Reader reader = Files.newBufferedReader(new File(CATALOGUE, "catalogue.json").toPath())) {
            catalogue = JsonParser.parseReader(reader).getAsJsonObject();
        }
        ContentServer server = new ContentServer(catalogue);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", server::handle);
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", server::handle);
        https.start();
        System.setProperty("contentserver.started", "true");
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "postermaker".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(ROOT, "content.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            Map<String, String> params = params(exchange);
            JsonElement reply = "POST".equals(exchange.getRequestMethod()) ? answer(host, path, params) : null;
            if (reply != null) {
                send(exchange, 200, "application/json", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
            File file = "GET".equals(exchange.getRequestMethod()) ? file(host, path) : null;
            if (file != null && file.isFile()) {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", ("No " + host + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** The JSON reply to a POST, or null when nothing answers it. */
    JsonElement answer(String host, String path, Map<String, String> params) {
        switch (host + path) {
            case "config.example/videoediting/videoeditorstudio.php":
                return catalogue.getAsJsonObject("configs").get(String.valueOf(params.get("package")));
            case "posters-api.example/api/tranding":
            case "media.example/api/tranding_keyword":
                return status(catalogue.get("trending"), "data");
            case "content.example/api/search_cover":
                return categories(params.getOrDefault("keyword", ""), 0);
            case "backend.example/api/category":
                return categories(null, Integer.parseInt(params.getOrDefault("banner_id", "0")));
            case "media.example/api/cover":
            case "backend.example/api/cover":
            case "posters-api.example/api/cover":
                return cover(params.getOrDefault("post_id", ""));
            case "backend.example/api/sticker":
                return status(catalogue.get("stickers"), "thumbnail_bg");
            case "backend.example/api/background":
                return status(catalogue.get("backgrounds"), "thumbnail_bg");
            case "backend.example/api/banner":
                return status(catalogue.get("banners"), "data");
            case "backend.example/api/server_data":
                JsonObject serverData = new JsonObject();
                serverData.add("data", catalogue.get("fonts"));
                serverData.add("Sticker", new JsonObject());
                serverData.add("Background", new JsonObject());
                return serverData;
            default:
                return null;
        }
    }

    static JsonObject status(JsonElement list, String key) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        reply.add(key, list);
        return reply;
    }

    /**
     * The poster categories: for a keyword, each category with the posters that match it (all of
     * them when the category's name or keywords match); for a banner id, each category with its
     * posters of that size, shown at that size's ratio. Categories left with no poster are left out.
     */
    JsonObject categories(String keyword, int bannerId) {
        String bannerRatio = null;
        for (JsonElement banner : catalogue.getAsJsonArray("banners")) {
            if (banner.getAsJsonObject().get("banner_id").getAsInt() == bannerId) {
                bannerRatio = banner.getAsJsonObject().get("banner_ratio").getAsString();
            }
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            boolean wholeCategory = keyword != null && (matches(keyword, category.get("cat_name").getAsString()) || matches(keyword, category.getAsJsonArray("keywords")));
            JsonArray posters = new JsonArray();
            for (JsonElement p : category.getAsJsonArray("posters")) {
                JsonObject poster = p.getAsJsonObject();
                boolean wanted = keyword != null
                        ? wholeCategory || matches(keyword, poster.getAsJsonArray("keywords"))
                        : poster.get("banner_id").getAsInt() == bannerId;
                if (wanted) {
                    JsonObject item = new JsonObject();
                    item.add("post_id", poster.get("post_id"));
                    item.add("post_thumb", poster.get("post_thumb"));
                    posters.add(item);
                }
            }
            if (posters.size() > 0) {
                JsonObject item = new JsonObject();
                item.add("cat_id", category.get("cat_id"));
                item.add("cat_name", category.get("cat_name"));
                item.addProperty("banner_ratio", bannerRatio != null ? bannerRatio : category.get("banner_ratio").getAsString());
                item.add("poster_list", posters);
                data.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("message", data.size() > 0 ? "Success" : "No posters found");
        reply.addProperty("error", "false");
        reply.addProperty("isFeature", 0);
        reply.add("data", data);
        return reply;
    }

    static boolean matches(String keyword, String text) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        return !k.isEmpty() && text.toLowerCase(Locale.ROOT).contains(k);
    }

    static boolean matches(String keyword, JsonArray words) {
        for (JsonElement word : words) {
            if (matches(keyword, word.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The template of one poster; an unknown id gives an empty list. */
    JsonObject cover(String postId) {
        JsonArray data = new JsonArray();
        JsonElement template = catalogue.getAsJsonObject("templates").get(postId.trim());
        if (template != null) {
            data.add(template);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** The catalogue file a GET names, or null; no path leaves its folder. */
    static File file(String host, String path) {
        if (path.contains("..")) {
            return null;
        }
        for (String[] entry : FILES) {
            if (path.startsWith(entry[0]) && (host.equals("downloads.example") == entry[1].equals("fonts"))) {
                return new File(new File(CATALOGUE, entry[1]), path.substring(entry[0].length()));
            }
        }
        return null;
    }

    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
