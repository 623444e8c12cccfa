package com.dralemex.one.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A stand-in for the app's HTTP server, which can't be had here.
 * Users are kept in memory (fresh for each start); category resources
 * are read from stubs/server/resources.json relative to the working directory.
 */
public class AppServer {
    private static final Gson GSON = new Gson();
    private final Map<String, JsonObject> usersById = new LinkedHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * Binds 127.0.0.1:port, starts the server and returns it.
     * Each call has its own in-memory users; stop it with {@code server.stop(0)}.
     */
    public static HttpServer start(int port) throws IOException {
        AppServer app = new AppServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", app::handle);
        server.start();
        return server;
    }

    /** Starts on port args[0] (default 8765) and prints where it listens. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("AppServer listening on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject out;
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            out = dispatch(ex.getRequestMethod(), ex.getRequestURI().getPath(), body);
        } catch (RuntimeException e) {
            out = error("500", "bad request: " + e.getMessage());
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private synchronized JsonObject dispatch(String method, String path, JsonObject body) {
        if (path.equals("/resource/list") && (method.equals("GET") || method.equals("POST"))) {
            try {
                JsonArray records = JsonParser.parseString(Files.readString(Path.of("stubs/server/resources.json")))
                        .getAsJsonArray();
                JsonObject data = new JsonObject();
                data.add("records", records);
                return ok(data);
            } catch (IOException e) {
                return error("500", "cannot read resources: " + e.getMessage());
            }
        }
        if (!method.equals("POST")) return error("405", "method not allowed");
        String userName = str(body, "userName"), password = str(body, "password");
        JsonObject user = path.equals("/user/login") || path.equals("/user/register")
                ? findByName(userName) : usersById.get(str(body, "userId"));
        switch (path) {
            case "/user/register":
                if (userName.isEmpty() || password.isEmpty()) return error("1000", "用户名或密码为空");
                if (user != null) return error("1003", "用户名已存在");
                user = new JsonObject();
                user.addProperty("userId", String.valueOf(nextId.getAndIncrement()));
                user.addProperty("userName", userName);
                user.addProperty("nickName", userName);
                user.addProperty("password", password);
                usersById.put(str(user, "userId"), user);
                return ok(publicView(user));
            case "/user/login":
                if (user == null) return error("1001", "用户不存在");
                if (!str(user, "password").equals(password)) return error("1002", "密码错误");
                return ok(publicView(user));
            case "/user/password":
                if (user == null) return error("1001", "用户不存在");
                if (!str(user, "password").equals(password)) return error("1004", "原密码错误");
                user.addProperty("password", str(body, "newPassword"));
                return ok(publicView(user));
            case "/user/info":
                return user == null ? error("1001", "用户不存在") : ok(publicView(user));
            case "/user/update":
                if (user == null) return error("1001", "用户不存在");
                user.addProperty("nickName", str(body, "nickName"));
                return ok(publicView(user));
            default:
                return error("404", "unknown path " + path);
        }
    }

    private JsonObject findByName(String userName) {
        return usersById.values().stream().filter(u -> str(u, "userName").equals(userName)).findFirst().orElse(null);
    }

    private static JsonObject publicView(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject o = error("200", "ok");
        o.add("data", data);
        return o;
    }

    private static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
