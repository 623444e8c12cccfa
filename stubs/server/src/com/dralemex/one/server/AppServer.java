package com.dralemex.one.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had here: JSON over HTTP on 127.0.0.1, users kept
 * in memory, the tree hole resources read from stubs/server/resources.json. Every answer is
 * {"code":"200","message":"ok","data":...} or an error code with its message.
 */
public class AppServer {
    private final Map<String, JsonObject> users = new HashMap<>();

    /**
     * Starts a server with no users on 127.0.0.1:port.
     */
    public static HttpServer start(int port) throws IOException {
        AppServer app = new AppServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", app::handle);
        server.start();
        return server;
    }

    /**
     * Listens on the port args[0], 8765 by default.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("AppServer listening on http://127.0.0.1:" + port);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        byte[] answer = answer(exchange.getRequestURI().getPath(), body).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private JsonObject answer(String path, JsonObject body) throws IOException {
        if (path.equals("/resource/list")) {
            JsonObject page = new JsonObject();
            page.add("records", JsonParser.parseString(Files.readString(Paths.get("stubs/server/resources.json"))));
            return ok(page);
        }
        String userName = text(body, "userName");
        JsonObject user = path.equals("/user/login") || path.equals("/user/register")
                ? users.values().stream().filter(u -> text(u, "userName").equals(userName)).findFirst().orElse(null)
                : users.get(text(body, "userId"));
        if (path.equals("/user/register")) {
            if (user != null) {
                return result("1003", "用户名已存在");
            }
            if (userName.isEmpty() || text(body, "password").isEmpty()) {
                return result("1000", "用户名或密码为空");
            }
            user = body.deepCopy();
            user.addProperty("userId", String.valueOf(users.size() + 1));
            user.addProperty("nickName", userName);
            users.put(text(user, "userId"), user);
        } else if (user == null) {
            return result("1001", "用户不存在");
        } else if (path.equals("/user/login") && !text(user, "password").equals(text(body, "password"))) {
            return result("1002", "密码错误");
        } else if (path.equals("/user/password")) {
            if (!text(user, "password").equals(text(body, "password"))) {
                return result("1004", "原密码错误");
            }
            user.addProperty("password", text(body, "newPassword"));
        } else if (path.equals("/user/update")) {
            user.addProperty("nickName", text(body, "nickName"));
        } else if (!path.equals("/user/login") && !path.equals("/user/info")) {
            return result("404", "unknown path " + path);
        }
        JsonObject view = user.deepCopy();
        view.remove("password");
        return ok(view);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject o = result("200", "ok");
        o.add("data", data);
        return o;
    }

    private static JsonObject result(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
