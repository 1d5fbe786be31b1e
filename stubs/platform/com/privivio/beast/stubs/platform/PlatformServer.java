// Stands in for the platform's web server and REST API, which can't be had here.
package com.privivio.beast.stubs.platform;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Iterator;
import java.util.Map;

/**
 * Serves the api/... endpoints from an in-memory JSON tree seeded from /platform-seed.json on the
 * class path: "api" holds the data of each GET endpoint keyed by its path after "api/", "files"
 * the files served by path, "devices" the registered device tokens. Requests change that tree.
 */
public class PlatformServer {
    private final ObjectMapper mapper = new ObjectMapper();

    private final ObjectNode state;

    private final HttpServer server;

    private Headers lastRequestHeaders;

    private PlatformServer() throws IOException {
        state = (ObjectNode) mapper.readTree(PlatformServer.class.getResource("/platform-seed.json"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        ((ObjectNode) state.get("api").get("system/details")).put("preferredUrl", baseUrl());
    }

    public static PlatformServer start() throws IOException {
        PlatformServer platform = new PlatformServer();
        platform.server.start();
        return platform;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized JsonNode state() {
        return state;
    }

    public synchronized Headers lastRequestHeaders() {
        return lastRequestHeaders;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        lastRequestHeaders = exchange.getRequestHeaders();
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String api = path.startsWith("api/") ? path.substring(4) : null;
        JsonNode data = null;
        if (method.equals("GET") || method.equals("HEAD")) {
            data = api == null ? null : state.get("api").get(api);
        } else if (method.equals("DELETE") && api != null && api.startsWith("notifications/device/")) {
            data = remove((ArrayNode) state.get("devices"), api.substring(21), null);
        } else if (method.equals("DELETE") && api != null && api.startsWith("notifications/")) {
            data = remove((ArrayNode) state.get("api").get("notifications"), api.substring(14), "id");
        } else if (method.equals("POST") && api != null) {
            JsonNode body = mapper.readTree(exchange.getRequestBody()).get("data");
            if (api.equals("notifications/device")) {
                ((ArrayNode) state.get("devices")).add(body.get("token").asText());
                data = mapper.valueToTree("ok");
            } else if (api.equals("notifications/settings")) {
                for (Iterator<Map.Entry<String, JsonNode>> it = body.fields(); it.hasNext(); ) {
                    Map.Entry<String, JsonNode> entry = it.next();
                    for (JsonNode setting : state.get("api").get("notifications/settings")) {
                        if (setting.get("tool").get("id").asText().equals(entry.getKey())) {
                            ((ObjectNode) setting).set("state", entry.getValue());
                        }
                    }
                }
                data = mapper.valueToTree("ok");
            } else if (api.equals("notifications/read")) {
                for (JsonNode id : body) {
                    for (JsonNode notification : state.get("api").get("notifications")) {
                        if (notification.get("id").asLong() == id.asLong()) {
                            ((ObjectNode) notification).put("read", true);
                        }
                    }
                }
                data = mapper.valueToTree("ok");
            }
        }
        JsonNode file = state.get("files").get("/" + path);
        byte[] bytes;
        if (file != null && (method.equals("GET") || method.equals("HEAD"))) {
            bytes = file.get("content").binaryValue();
            exchange.getResponseHeaders().set("Content-Type", file.get("contentType").asText());
            exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + file.get("filename").asText() + "\"");
        } else if (data != null) {
            bytes = mapper.writeValueAsBytes(mapper.createObjectNode().set("data", data));
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (method.equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(200, -1);
        } else {
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
    }

    /**
     * Removes the first element whose text (or whose field of that name) equals the value;
     * answers "ok", or null (a 404) when none matched.
     */
    private JsonNode remove(ArrayNode list, String value, String field) {
        for (int i = 0; i < list.size(); i++) {
            if ((field == null ? list.get(i) : list.get(i).get(field)).asText().equals(value)) {
                list.remove(i);
                return mapper.valueToTree("ok");
            }
        }
        return null;
    }
}
