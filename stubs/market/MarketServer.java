package market;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the band app market's server, which is not part of this project: a plain HTTP
 * server that answers from catalogue.json and the files beside it.
 * GET /apps (or /apps?ids=1,2): the latest version of each app, or of the apps with those ids;
 * GET /versions/{id}: one version with its app; GET /files/{name}: a logo, preview or app file.
 */
public class MarketServer {
    private final Path dir;
    private final JsonArray apps;
    private final HttpServer server;

    public MarketServer(int port, Path dir) throws IOException {
        this.dir = dir;
        apps = new Gson().fromJson(Files.readString(dir.resolve("catalogue.json")), JsonArray.class);
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new MarketServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765, Paths.get("stubs/market"));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        byte[] body = null;
        if (path.length == 2 && path[1].equals("apps")) {
            body = listApps(exchange.getRequestURI().getQuery(), files);
        } else if (path.length == 3 && path[1].equals("versions")) {
            body = findVersion(Integer.parseInt(path[2]), files);
        } else if (path.length == 3 && path[1].equals("files") && Files.isRegularFile(dir.resolve(path[2]))) {
            body = Files.readAllBytes(dir.resolve(path[2]));
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private byte[] listApps(String query, String files) throws IOException {
        List<String> ids = query != null && query.startsWith("ids=") ? Arrays.asList(query.substring(4).split(",")) : null;
        JsonArray list = new JsonArray();
        for (JsonElement element : apps) {
            JsonObject app = element.getAsJsonObject();
            if (ids != null && !ids.contains(app.get("id").getAsString())) {
                continue;
            }
            JsonObject latest = null;
            for (JsonElement version : app.getAsJsonArray("versions")) {
                if (latest == null || version.getAsJsonObject().get("version_code").getAsInt() > latest.get("version_code").getAsInt()) {
                    latest = version.getAsJsonObject();
                }
            }
            JsonObject entry = describeApp(app, files);
            entry.add("version_id", latest.get("id"));
            entry.add("version_code", latest.get("version_code"));
            entry.add("bin_size", describeVersion(latest, files).get("bin_size"));
            list.add(entry);
        }
        return list.toString().getBytes(StandardCharsets.UTF_8);
    }

    private byte[] findVersion(int versionId, String files) throws IOException {
        for (JsonElement element : apps) {
            for (JsonElement version : element.getAsJsonObject().getAsJsonArray("versions")) {
                if (version.getAsJsonObject().get("id").getAsInt() == versionId) {
                    JsonObject data = new JsonObject();
                    data.add("app", describeApp(element.getAsJsonObject(), files));
                    data.add("version", describeVersion(version.getAsJsonObject(), files));
                    JsonObject response = new JsonObject();
                    response.add("data", data);
                    return response.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private JsonObject describeApp(JsonObject app, String files) {
        JsonObject copy = app.deepCopy();
        copy.remove("versions");
        copy.addProperty("logo", files + app.get("logo").getAsString());
        return copy;
    }

    private JsonObject describeVersion(JsonObject version, String files) throws IOException {
        JsonObject copy = version.deepCopy();
        JsonArray preview = new JsonArray();
        for (JsonElement image : version.getAsJsonArray("preview")) {
            preview.add(files + image.getAsString());
        }
        copy.add("preview", preview);
        String file = copy.remove("file").getAsString();
        copy.addProperty("bin_url", files + file);
        copy.addProperty("bin_size", Files.size(dir.resolve(file)));
        return copy;
    }
}
