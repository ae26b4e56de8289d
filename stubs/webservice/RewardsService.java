// Stand-in for the rewards web service, which cannot be had here: each method is a POST of form fields
// to its name, answered by an XML <string> whose text is JSON. Points from points.json, users in memory.
package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardsService {
    public final JsonArray points;
    public final Map<String, Map<String, String>> users = Collections.synchronizedMap(new HashMap<>());
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public RewardsService() throws IOException {
        try (FileReader reader = new FileReader("stubs/webservice/points.json")) {
            points = JsonParser.parseReader(reader).getAsJsonArray();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().replaceAll(".*/", "");
        calls.add(method);
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            String[] field = pair.split("=", 2);
            fields.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[field.length - 1], "UTF-8"));
        }
        if (method.equals("InsertUsers")) {
            users.put(fields.get("UserToken"), fields);
        }
        JsonElement answer = method.equals("InsertUsers") ? new JsonPrimitive(true)
                : method.equals("GetPointsList") ? activePoints(fields, false)
                : method.equals("GetNotification") ? activePoints(fields, true)
                : method.equals("GetSinglePointDetails") ? count(fields, "PointsUserViewed")
                : method.equals("UpdatePointClicked") ? count(fields, "PointsUserClicked") : null;
        byte[] xml = answer == null ? new byte[0] : ("<string xmlns=\"http://tempuri.org/\">"
                + answer.toString().replace("&", "&amp;").replace("<", "&lt;") + "</string>").getBytes("UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, xml.length);
        exchange.getResponseBody().write(xml);
        exchange.close();
    }

    // The key's active points, or only those of them notified
    private JsonArray activePoints(Map<String, String> fields, boolean notified) {
        JsonArray list = new JsonArray();
        for (JsonElement element : points) {
            JsonObject point = element.getAsJsonObject();
            if (point.get("UserConfigRSKey").getAsString().equals(fields.get("UserConfigRSKey"))
                    && point.get("isActive").getAsBoolean() && (!notified || point.get("isNotificationSent").getAsBoolean())) {
                list.add(point);
            }
        }
        return list;
    }

    // Adds one to a count of the point that the fields name
    private JsonObject count(Map<String, String> fields, String count) {
        for (JsonElement element : activePoints(fields, false)) {
            JsonObject point = element.getAsJsonObject();
            if (point.get("PointsID").getAsString().equals(fields.get("PointsID"))) {
                point.addProperty(count, String.valueOf(point.get(count).getAsInt() + 1));
                return point;
            }
        }
        return null;
    }
}
