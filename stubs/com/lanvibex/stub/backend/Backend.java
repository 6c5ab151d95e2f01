// Stand-in for the app's backend server, not the real one: a small HTTP server on 127.0.0.1 that
// answers the app's POSTs ({actId, dataParams}) with {code, message, data}. It keeps each user's
// state in memory and computes every answer from the request and that state.
package com.lanvibex.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Backend {

    /** One action of the backend: computes the data of the answer, or throws Refused. */
    public interface Route {
        Object answer(JsonObject params, UserState user);
    }

    /** A refused request: its message goes back to the app. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    public final Settings settings = new Settings();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> deviceUsers = new HashMap<>();
    private final Map<Integer, UserState> users = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    private final java.util.List<RewardRoutes.Hook> rewardHooks = new java.util.ArrayList<>();

    public Backend() {
        StartRoutes.register(this);
        RewardRoutes.register(this);
        HomeRoutes.register(this);
        SignRoutes.register(this);
        MineRoutes.register(this);
        GuessRoutes.register(this);
        ScratchRoutes.register(this);
    }

    /** Adds a hook that sees every reward claim (RewardRoutes). */
    public void onReward(RewardRoutes.Hook hook) {
        rewardHooks.add(hook);
    }

    void claimed(String path, JsonObject params, UserState user) {
        for (RewardRoutes.Hook hook : rewardHooks) {
            hook.claimed(path, params, user);
        }
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A file that GET /files/{name} serves. */
    public void file(String name, byte[] content) {
        files.put(name, content);
    }

    /** Starts on 127.0.0.1 at the port (0 takes a free one); returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The user that a device id or a user id names; a new device gets a new user. */
    public synchronized UserState user(String uuid) {
        Integer id = deviceUsers.get(uuid);
        if (id == null) {
            try {
                id = Integer.parseInt(uuid);
            } catch (NumberFormatException e) {
                id = 1000 + deviceUsers.size() + users.size();
                deviceUsers.put(uuid, id);
            }
        }
        return users.computeIfAbsent(id, UserState::new);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("files/")) {
            byte[] content = files.get(path.substring("files/".length()));
            send(exchange, content == null ? 404 : 200, content == null ? new byte[0] : content);
            return;
        }
        JsonObject envelope = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
            JsonObject params = request.has("dataParams") && request.get("dataParams").isJsonObject()
                    ? request.getAsJsonObject("dataParams") : new JsonObject();
            Route route = routes.get(path);
            if (route == null) {
                throw new Refused("未知的请求: " + path);
            }
            Object data;
            synchronized (this) {
                String uuid = params.has("uuid") ? params.get("uuid").getAsString() : "";
                data = route.answer(params, user(uuid));
            }
            envelope.addProperty("code", 0);
            envelope.addProperty("message", "成功");
            JsonElement json = data == null ? null : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
            json = settings.edit.apply(path, params, json);
            if (json != null) {
                envelope.add("data", json);
            }
        } catch (Refused e) {
            envelope.addProperty("code", 1);
            envelope.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", 1);
            envelope.addProperty("message", "请求有误: " + e.getMessage());
        }
        send(exchange, 200, gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An int parameter, or the fallback when it is missing. */
    public static int intParam(JsonObject params, String name, int fallback) {
        return params.has(name) && !params.get(name).isJsonNull() ? params.get(name).getAsInt() : fallback;
    }
}
