/*
 * Stand-in for the app's backend (the maker's server cannot be had): a small HTTP server on
 * 127.0.0.1 that answers the POST paths of RxJavaInterface from the data files in
 * stubs/server/replies/ (one file a path, e.g. replies/mobile/login.json). A file may list
 * cases keyed by posted fields: {"@key": "username,password", "@cases": {"a,b": {...}}, "@default": {...}}.
 * It keeps each request's form fields and uploaded parts so that a test can check what the app sent.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {

    public static final String PREFIX = "/app/";

    /** One request as the app sent it. */
    public static class Request {
        public final String path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** uploaded parts: part name -> file name and bytes */
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }
    }

    private final HttpServer http;
    private final File replies;
    private final Map<String, String> overrides = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    private StubServer(File replies) throws IOException {
        this.replies = replies;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the stand-in with the data of stubs/server/replies at a free port. */
    public static StubServer start() throws IOException {
        return new StubServer(new File("stubs/server/replies"));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public String imageUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A test's own reply for a path, in place of the data file. */
    public void reply(String path, String body) {
        overrides.put(path, body);
    }

    /** Forgets the tests' own replies and the requests kept so far. */
    public void clear() {
        overrides.clear();
        requests.clear();
    }

    public List<Request> requests(String path) {
        List<Request> list = new ArrayList<>();
        for (Request r : requests) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The last request to a path, or null. */
    public Request last(String path) {
        List<Request> list = requests(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        path = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path.substring(1);
        Request request = new Request(path);
        readQuery(exchange.getRequestURI().getRawQuery(), request);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            readQuery(new String(body, StandardCharsets.UTF_8), request);
        }
        requests.add(request);

        String reply = replyFor(request);
        byte[] out = (reply == null ? "{}" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private String replyFor(Request request) throws IOException {
        String body = overrides.get(request.path);
        if (body == null) {
            File file = new File(replies, request.path + ".json");
            if (!file.isFile()) {
                return null;
            }
            body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        JsonElement json = JsonParser.parseString(body);
        if (!json.isJsonObject() || !json.getAsJsonObject().has("@cases")) {
            return body;
        }
        JsonObject cases = json.getAsJsonObject();
        StringBuilder key = new StringBuilder();
        for (String field : cases.get("@key").getAsString().split(",")) {
            key.append(key.length() == 0 ? "" : ",").append(request.fields.get(field));
        }
        JsonElement chosen = cases.getAsJsonObject("@cases").get(key.toString());
        if (chosen == null) {
            chosen = cases.get("@default");
        }
        return chosen == null ? null : chosen.toString();
    }

    private static void readQuery(String query, Request request) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String name = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            request.fields.put(name, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void readMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                request.fileNames.put(name, fileName);
                request.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                request.fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
