// A small stand-in for the department's server (the mobile_api the app posts to), written from the
// app's callers (VolleyRequestBL, ConnectionManager, JsonParser and the screens that read the answers).
// Data: server-data.json beside this file, read relative to the working directory (the project root).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Answers every call with HTTP 200 and {"status":"200","message":"...","data":...} on success, or
 * {"status":"201"|"202"|"203"|"500","message":"..."} on an error the server reports (the wire format
 * ConnectionManager unwraps). Binds loopback only and keeps what is posted in memory.
 */
public class StandInServer {

    public static final String DATA_FILE = "stubs/server/standin/server-data.json";

    public static final String OFFICER_AUTH = "mobile_api/officer_auth";
    public static final String BASE_DATA = "mobile_api/sync_officer_data";
    public static final String WORK_DATA = "mobile_api/sync_works_data";
    public static final String SAVE_DATA = "mobile_api/save_officer_activity_data";
    public static final String SAVE_LOCATION = "mobile_api/save_officer_tracking_data";
    public static final String PERFORMANCE_DATA = "mobile_api/sync_officer_activities_performance";

    /** The twelve base-data lists, in the order the answer carries them. */
    private static final String[] BASE_LISTS = {"zones", "circles", "divisions", "sub_divisions", "sections",
            "channels", "outlets", "dams", "drains", "hill_torrents", "barrages", "bunds"};

    private final JsonObject data;
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private final Map<String, List<Map<String, String>>> saved = new HashMap<>();
    private HttpServer server;

    public StandInServer() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
            data = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts on a free loopback port. */
    public void start() {
        start(0);
    }

    public void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    /** "http://127.0.0.1:PORT/": the app appends paths such as "mobile_api/officer_auth". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Form fields of every request received on the path (e.g. "mobile_api/officer_auth"), oldest first. */
    public synchronized List<Map<String, String>> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, Collections.emptyList()));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> form;
        try (InputStream in = exchange.getRequestBody()) {
            form = parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        received.computeIfAbsent(path, k -> new ArrayList<>()).add(form);

        JsonObject answer;
        switch (path) {
            case OFFICER_AUTH:
                answer = officerAuth(form);
                break;
            case BASE_DATA:
                answer = baseData(form);
                break;
            case WORK_DATA:
                answer = workData(form);
                break;
            case SAVE_DATA:
                answer = saveActivity(path, form);
                break;
            case SAVE_LOCATION:
                answer = saveTracking(path, form);
                break;
            case PERFORMANCE_DATA:
                answer = performance(form);
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- endpoints ----

    private JsonObject officerAuth(Map<String, String> form) {
        JsonObject user = find("users", "imei_no", form.get("imei_no"));
        if (user == null) {
            return error("202", "Your IMEI is not registered, please contact the administrator");
        }
        JsonObject refused = refusal(user);
        if (refused != null) {
            return refused;
        }
        String required = data.get("required_version").getAsString();
        if (olderThan(form.get("version_name"), required)) {
            return error("203", "A new version " + required + " of the app is available, please update");
        }
        JsonObject answer = user.deepCopy();
        answer.remove("imei_no");
        answer.remove("active");
        return ok("User authenticated", answer);
    }

    private JsonObject baseData(Map<String, String> form) {
        JsonObject user = find("users", "id", form.get("user_id"));
        JsonObject refused = refusal(user);
        if (refused != null) {
            return refused;
        }
        String[] reach = {string(user, "zone_id"), string(user, "circle_id"), string(user, "division_id")};
        JsonObject lists = new JsonObject();
        for (String list : BASE_LISTS) {
            JsonArray kept = new JsonArray();
            for (JsonElement element : data.getAsJsonArray(list)) {
                if (within(reach, place(list, element.getAsJsonObject()))) {
                    kept.add(element);
                }
            }
            lists.add(list, kept);
        }
        return ok("Base data", lists);
    }

    private JsonObject workData(Map<String, String> form) {
        JsonObject refused = refusal(find("users", "id", form.get("user_id")));
        if (refused != null) {
            return refused;
        }
        String[] asked = {form.get("zone_id_Fk"), form.get("circle_id_Fk"), form.get("division_id_Fk")};
        JsonArray works = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("works")) {
            if (within(asked, place("works", element.getAsJsonObject()))) {
                works.add(element);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("works_data", works);
        return ok("Works data", answer);
    }

    private JsonObject saveActivity(String path, Map<String, String> form) {
        JsonObject refused = refusal(find("users", "id", form.get("user_id")));
        if (refused != null) {
            return refused;
        }
        JsonElement activity;
        try {
            activity = JsonParser.parseString(form.getOrDefault("activity_data", ""));
        } catch (RuntimeException e) {
            activity = null;
        }
        if (activity == null || !(activity.isJsonObject() || activity.isJsonArray())) {
            return error("500", "activity_data is not valid JSON");
        }
        saved.computeIfAbsent(path, k -> new ArrayList<>()).add(form);
        return ok(form.get("activity_name") + " saved successfully", null);
    }

    private JsonObject saveTracking(String path, Map<String, String> form) {
        JsonObject refused = refusal(find("users", "id", form.get("user_id")));
        if (refused != null) {
            return refused;
        }
        saved.computeIfAbsent(path, k -> new ArrayList<>()).add(form);
        return ok("Tracking data saved successfully", null);
    }

    private JsonObject performance(Map<String, String> form) {
        String userId = form.get("user_id");
        JsonObject refused = refusal(find("users", "id", userId));
        if (refused != null) {
            return refused;
        }
        String from = form.getOrDefault("date_from", "");
        String till = form.getOrDefault("date_till", "");
        Map<String, Integer> counts = new TreeMap<>();
        for (Map<String, String> activity : saved.getOrDefault(SAVE_DATA, Collections.emptyList())) {
            String day = activity.getOrDefault("activity_date_time", "");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if (userId.equals(activity.get("user_id"))
                    && (from.isEmpty() || day.compareTo(from) >= 0)
                    && (till.isEmpty() || day.compareTo(till) <= 0)) {
                counts.merge(activity.get("activity_name"), 1, Integer::sum);
            }
        }
        JsonArray activities = new JsonArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("activity_name", count.getKey());
            row.addProperty("count", count.getValue());
            activities.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("activities", activities);
        return ok("Activities performance", answer);
    }

    // ---- helpers ----

    /** 202 for an unknown user, 201 for an inactive one, else null. */
    private JsonObject refusal(JsonObject user) {
        if (user == null) {
            return error("202", "User not found, please contact the administrator");
        }
        if (!user.get("active").getAsBoolean()) {
            return error("201", "Your account is inactive, please contact the administrator");
        }
        return null;
    }

    /** {zone, circle, division} a record belongs to; null where it sits above that level. */
    private String[] place(String list, JsonObject record) {
        switch (list) {
            case "zones":
                return new String[]{string(record, "zone_id"), null, null};
            case "circles":
                return new String[]{string(record, "zone_id"), string(record, "circle_id"), null};
            case "divisions": {
                String[] circle = placeOf("circles", "circle_id", string(record, "circle_id"));
                return new String[]{circle[0], string(record, "circle_id"), string(record, "division_id")};
            }
            case "sub_divisions":
                return placeOf("divisions", "division_id", string(record, "division_id"));
            case "sections":
                return placeOf("sub_divisions", "sub_division_id", string(record, "sub_division_id"));
            case "outlets":
                return placeOf("channels", "channel_code", string(record, "imis_code"));
            default:
                return new String[]{string(record, "zone_id_Fk"), string(record, "circle_id_Fk"), string(record, "division_id_Fk")};
        }
    }

    private String[] placeOf(String list, String key, String value) {
        JsonObject parent = find(list, key, value);
        return parent == null ? new String[]{"", "", ""} : place(list, parent);
    }

    /** True when every level of the place is open (empty/null limit or level) or equal to the limit. */
    private static boolean within(String[] limit, String[] place) {
        for (int i = 0; i < limit.length; i++) {
            if (limit[i] != null && !limit[i].isEmpty() && place[i] != null && !limit[i].equals(place[i])) {
                return false;
            }
        }
        return true;
    }

    private JsonObject find(String list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (value.equals(string(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Dotted numeric comparison; a missing version counts as older. */
    private static boolean olderThan(String version, String required) {
        if (version == null || version.trim().isEmpty()) {
            return true;
        }
        String[] have = version.trim().split("\\.");
        String[] need = required.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int a = i < have.length ? number(have[i]) : 0;
            int b = i < need.length ? number(need[i]) : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject ok(String message, JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "200");
        answer.addProperty("message", message);
        if (payload != null) {
            answer.add("data", payload);
        }
        return answer;
    }

    private static JsonObject error(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Starts the stand-in alone: java standin.StandInServer [port] (default 8080), from the project root. */
    public static void main(String[] args) {
        StandInServer standIn = new StandInServer();
        standIn.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + standIn.baseUrl()
                + " (run the app with -Dirrigationwatch.server=" + standIn.baseUrl() + ")");
    }
}
