// Small working replacement for the app's PHP backend (https://backend.example/, not to be had
// here). It answers the four endpoints the app calls from its own data file, on 127.0.0.1 only, with
// Gson reading and writing the JSON. Every answer is {"Status": {"Code", "Description"}, "Data": ...};
// a refused request still answers HTTP 200 with its own Code, as the app reads it.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routes each request by path and method to a builder of a JSON answer, then writes it out as
 * UTF-8. A successful login adds the matched user's Token to loggedTokens. A push registration is
 * accepted only when its Token belongs to a user of the same company and contest and has already
 * logged in, so login must come first. Users are matched on ID_Company (sent as id_ente at login)
 * and ContestID, and only when both sides are JSON numbers. Any /logo/ path serves the one
 * logo.png beside the data file, and the company list points each company's logo at that path.
 */
public final class BackendServer {
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final JsonObject data;
    private final Path logo;
    private final Set<String> loggedTokens = Collections.synchronizedSet(new HashSet<>());
    private final List<Map<String, Object>> registrations = Collections.synchronizedList(new ArrayList<>());

    /** Starts at once; port 0 takes a free one. */
    public BackendServer(int port, Path dataFile) throws IOException {
        data = parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        logo = dataFile.resolveSibling("logo.png");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The push registrations accepted so far, as they were sent. */
    public List<Map<String, Object>> registrations() {
        return new ArrayList<>(registrations);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        JsonObject answer;
        if (path.equals("/getmenulist.php") && method.equals("GET")) {
            answer = ok(data.get("menus"));
        } else if (path.equals("/getcontests.php") && method.equals("GET")) {
            answer = ok(companies());
        } else if (path.equals("/login.php") && method.equals("POST")) {
            answer = login(exchange.getRequestHeaders().getFirst("Authorization"), body(exchange));
        } else if (path.equals("/registerForPushNotification.php") && method.equals("POST")) {
            answer = register(body(exchange));
        } else if (path.startsWith("/logo/") && method.equals("GET")) {
            send(exchange, 200, "image/png", Files.readAllBytes(logo));
            return;
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The companies with their logos made into URLs of this server. */
    private JsonArray companies() {
        JsonArray companies = data.getAsJsonArray("companies").deepCopy();
        for (JsonElement item : companies) {
            JsonObject company = item.getAsJsonObject();
            company.addProperty("Logo_company", baseUrl() + "logo/" + company.get("ID_Company") + ".png");
        }
        return companies;
    }

    private JsonObject login(String authorization, JsonObject request) {
        List<JsonObject> users = usersOf(request.get("id_ente"), request.get("ContestID"));
        if (users.isEmpty()) {
            return status(404, "Concorso sconosciuto");
        }
        String[] credential = basic(authorization);
        for (JsonObject user : users) {
            if (credential != null && credential[0].equals(user.get("user").getAsString()) && credential[1].equals(user.get("password").getAsString())) {
                loggedTokens.add(user.get("Token").getAsString());
                JsonObject userInfo = new JsonObject();
                userInfo.add("Name", user.get("Name"));
                userInfo.add("Token", user.get("Token"));
                JsonObject contestUser = new JsonObject();
                contestUser.add("Attivo", user.get("Attivo"));
                contestUser.add("Menu", user.get("Menu"));
                contestUser.add("UserInfo", userInfo);
                return ok(contestUser);
            }
        }
        return status(401, "Utente o password errati");
    }

    @SuppressWarnings("unchecked")
    private JsonObject register(JsonObject request) {
        JsonElement token = request.get("Token");
        for (JsonObject user : usersOf(request.get("ID_Company"), request.get("ContestID"))) {
            if (token != null && token.equals(user.get("Token")) && loggedTokens.contains(token.getAsString())) {
                registrations.add(GSON.fromJson(request, Map.class));
                return ok(null);
            }
        }
        return status(403, "Token non valido per il concorso");
    }

    private List<JsonObject> usersOf(JsonElement company, JsonElement contest) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray("users")) {
            JsonObject user = item.getAsJsonObject();
            if (sameNumber(user.get("ID_Company"), company) && sameNumber(user.get("ContestID"), contest)) {
                users.add(user);
            }
        }
        return users;
    }

    private static boolean sameNumber(JsonElement a, JsonElement b) {
        return isNumber(a) && isNumber(b) && a.getAsLong() == b.getAsLong();
    }

    private static boolean isNumber(JsonElement value) {
        return value instanceof JsonPrimitive && ((JsonPrimitive) value).isNumber();
    }

    /** user and password of a "Basic ..." header, or null. */
    private static String[] basic(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.ISO_8859_1);
        int colon = decoded.indexOf(':');
        return colon < 0 ? null : new String[]{decoded.substring(0, colon), decoded.substring(colon + 1)};
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject answer = status(200, "OK");
        answer.add("Data", payload);
        return answer;
    }

    private static JsonObject status(int code, String description) {
        JsonObject status = new JsonObject();
        status.addProperty("Code", code);
        status.addProperty("Description", description);
        JsonObject answer = new JsonObject();
        answer.add("Status", status);
        return answer;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The JSON object of a text; an empty text or another value gives an empty object. */
    private static JsonObject parse(String text) {
        JsonElement value = new JsonParser().parse(text);
        return value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
