/*
 * Stand-in for the app's API server, written for this project (the real server is a game's server
 * and cannot be had). A small HTTP server on the JDK's com.sun.net.httpserver: it takes the forms
 * the app posts to ApiEndpoints.ApiPaths paths and answers {result, message, data} with plain
 * data (never encryptStr), computed from what it keeps in memory (Store), seeded from seed.json.
 * Start it in-process with start(0) (a free port) or from the command line with main(port); point
 * the app at it with -Ddrfun.server=http://127.0.0.1:PORT.
 */
package com.brireno.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StandInServer {

    /** A failed call: result 1 shows the message, 2 means a stale token, 4 not registered. */
    public static class Fail extends RuntimeException {
        public final int result;
        public final JsonElement data;

        public Fail(int result, String message) {
            this(result, message, null);
        }

        public Fail(int result, String message, JsonElement data) {
            super(message);
            this.result = result;
            this.data = data;
        }
    }

    /** One request: its path, form fields, uploaded files and the signed-in user. */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public Store.User user;
        /** The reply's message on success; some screens compare it with their own texts. */
        public String message = "";

        Call(String path) {
            this.path = path;
        }

        public String s(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public boolean has(String key) {
            String v = params.get(key);
            return v != null && !v.isEmpty();
        }

        public int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public long l(String key, long def) {
            try {
                return Long.parseLong(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A field sent as a JSON array ("[1,2]") or a comma list ("1,2"). */
        public List<String> list(String key) {
            List<String> out = new ArrayList<>();
            String v = s(key).trim();
            if (v.isEmpty()) {
                return out;
            }
            if (v.startsWith("[")) {
                try {
                    for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) {
                        out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
                    }
                    return out;
                } catch (RuntimeException e) {
                    v = v.substring(1, v.endsWith("]") ? v.length() - 1 : v.length());
                }
            }
            for (String part : v.split(",")) {
                part = part.trim().replace("\"", "");
                if (!part.isEmpty()) {
                    out.add(part);
                }
            }
            return out;
        }

        /** The signed-in user; a call without one fails with result 2. */
        public Store.User me() {
            if (user == null) {
                throw new Fail(2, "登录已失效，请重新登录");
            }
            return user;
        }
    }

    public interface Handler {
        Object handle(Call call);
    }

    private static class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private final Store store;
    private HttpServer server;

    public StandInServer() {
        this(Store.loadSeed());
    }

    public StandInServer(Store store) {
        this.store = store;
        AccountRoutes.register(this, store);
        TopicPlayRoutes.register(this, store);
        ContentRoutes.register(this, store);
        SocialRoutes.register(this, store);
    }

    public Store getStore() {
        return store;
    }

    /** The last verification code made for a mobile by REGISTER_VERIFY_REQUEST, or null. */
    public String getVerifyCode(String mobile) {
        return store.getVerifyCode(mobile);
    }

    /** A path that needs a valid accessToken (result 2 without one). */
    public void route(String path, Handler handler) {
        routes.put(path, new Route(true, handler));
    }

    /** A path that answers without a token (a valid one still names the user). */
    public void open(String path, Handler handler) {
        routes.put(path, new Route(false, handler));
    }

    public boolean serves(String path) {
        return routes.containsKey(path);
    }

    /** Binds 127.0.0.1 on port (0 = a free one) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        int bound = server.getAddress().getPort();
        log("listening on http://127.0.0.1:" + bound);
        return bound;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer s = new StandInServer();
        int bound = s.start(port);
        System.out.println("drfun stand-in API server: http://127.0.0.1:" + bound);
        System.out.println("run the app with -D" + "drfun.server=http://127.0.0.1:" + bound);
    }

    static void log(String line) {
        System.out.println("[stand-in server] " + line);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Route route = routes.get(path);
            if (route == null) {
                if (path.startsWith("/dada/")) {
                    log(path + " -> not served by the stand-in");
                    reply(ex, 1, "服务器暂不支持该功能", null);
                } else {
                    serveStatic(ex, path);
                }
                return;
            }
            Call call = new Call(path);
            parseQuery(ex.getRequestURI().getRawQuery(), call.params);
            parseBody(ex, call);
            JsonElement data = null;
            int result = 0;
            String message = "";
            synchronized (store) {
                String token = call.s("accessToken");
                call.user = token.isEmpty() ? null : store.userByToken(token);
                try {
                    if (route.auth && call.user == null) {
                        throw new Fail(2, "登录已失效，请重新登录");
                    }
                    Object out = route.handler.handle(call);
                    message = call.message;
                    data = out instanceof JsonElement ? (JsonElement) out
                            : out == null ? null : gson.toJsonTree(out);
                } catch (Fail f) {
                    result = f.result;
                    message = f.getMessage();
                    data = f.data;
                }
            }
            log(path + " " + call.params.keySet() + " -> " + result + (message.isEmpty() ? "" : " " + message));
            reply(ex, result, message, data);
        } catch (RuntimeException e) {
            log("error: " + e);
            e.printStackTrace();
            reply(ex, 1, "服务器错误", null);
        } finally {
            ex.close();
        }
    }

    private void reply(HttpExchange ex, int result, String message, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("result", result);
        body.addProperty("message", message);
        if (data != null) {
            body.add("data", data);
        }
        send(ex, 200, "application/json; charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Uploaded files by their stored name (an uploaded voice also under /voice/), a seeded question's voice as half a second of silence, any other image path as a small picture, pages as HTML. */
    private void serveStatic(HttpExchange ex, String path) throws IOException {
        byte[] upload;
        synchronized (store) {
            upload = store.uploads.get(path.startsWith("/voice/upload/") ? path.substring("/voice".length()) : path);
        }
        String lower = path.toLowerCase();
        if (upload != null) {
            send(ex, 200, "application/octet-stream", upload);
        } else if (lower.startsWith("/voice/")) {
            // a WAV file: 8 kHz, 8-bit mono, 4000 samples at the silent level 128
            ByteBuffer wav = ByteBuffer.allocate(44 + 4000).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 4000).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                    .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(4000);
            while (wav.hasRemaining()) {
                wav.put((byte) 128);
            }
            send(ex, 200, "audio/wav", wav.array());
        } else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                || lower.startsWith("/img/") || lower.startsWith("/upload/")) {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x404040 | (path.hashCode() & 0xbfbfbf);
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } else {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body>"
                    + "<p>stand-in page " + path + "</p></body></html>";
            send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseBody(HttpExchange ex, Call call) throws IOException {
        InputStream in = ex.getRequestBody();
        byte[] body = in.readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0) {
            return;
        }
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            String boundary = null;
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.startsWith("boundary=")) {
                    boundary = part.substring("boundary=".length()).replace("\"", "");
                }
            }
            if (boundary != null) {
                parseMultipart(body, boundary, call);
            }
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
        }
    }

    private void parseMultipart(byte[] body, String boundary, Call call) {
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, marker, 0);
        while (pos >= 0) {
            int start = pos + marker.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, marker, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    call.files.put(name, data);
                } else {
                    call.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String needle = " " + key + "=\"";
        int at = headers.indexOf(needle);
        if (at < 0) {
            needle = ";" + key + "=\"";
            at = headers.indexOf(needle);
        }
        if (at < 0) {
            return null;
        }
        int from = at + needle.length();
        int to = headers.indexOf('"', from);
        return to < 0 ? null : headers.substring(from, to);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
