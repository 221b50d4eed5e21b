// Small working replacement for the app's PHP backend (https://backend.example/, not to be had
// here). It answers the four endpoints the app calls from its own data file, on 127.0.0.1 only:
//   java stubs/backend/BackendServer.java [PORT] [DATA_FILE]
// (defaults: 8080 and stubs/backend/data.json). Every answer is {"Status": {"Code", "Description"},
// "Data": ...}; a refused request still answers HTTP 200 with its own Code, as the app reads it.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BackendServer {
    private final HttpServer server;
    private final Map<String, Object> data;
    private final Path logo;
    private final Set<String> loggedTokens = Collections.synchronizedSet(new HashSet<>());
    private final List<Map<String, Object>> registrations = Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data.json");
        BackendServer backend = new BackendServer(port, file);
        System.out.println("Backend replacement on " + backend.baseUrl());
    }

    /** Starts at once; port 0 takes a free one. */
    public BackendServer(int port, Path dataFile) throws IOException {
        data = asMap(new Json(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).value());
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
        Object answer;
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
        send(exchange, 200, "application/json", Json.write(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The companies with their logos made into URLs of this server. */
    private List<Object> companies() {
        List<Object> companies = new ArrayList<>();
        for (Object item : asList(data.get("companies"))) {
            Map<String, Object> company = new LinkedHashMap<>(asMap(item));
            company.put("Logo_company", baseUrl() + "logo/" + company.get("ID_Company") + ".png");
            companies.add(company);
        }
        return companies;
    }

    private Object login(String authorization, Map<String, Object> request) {
        List<Map<String, Object>> users = usersOf(request.get("id_ente"), request.get("ContestID"));
        if (users.isEmpty()) {
            return status(404, "Concorso sconosciuto");
        }
        String[] credential = basic(authorization);
        for (Map<String, Object> user : users) {
            if (credential != null && credential[0].equals(user.get("user")) && credential[1].equals(user.get("password"))) {
                loggedTokens.add(String.valueOf(user.get("Token")));
                Map<String, Object> userInfo = new LinkedHashMap<>();
                userInfo.put("Name", user.get("Name"));
                userInfo.put("Token", user.get("Token"));
                Map<String, Object> contestUser = new LinkedHashMap<>();
                contestUser.put("Attivo", user.get("Attivo"));
                contestUser.put("Menu", user.get("Menu"));
                contestUser.put("UserInfo", userInfo);
                return ok(contestUser);
            }
        }
        return status(401, "Utente o password errati");
    }

    private Object register(Map<String, Object> request) {
        Object token = request.get("Token");
        for (Map<String, Object> user : usersOf(request.get("ID_Company"), request.get("ContestID"))) {
            if (token != null && token.equals(user.get("Token")) && loggedTokens.contains(token)) {
                registrations.add(request);
                return ok(null);
            }
        }
        return status(403, "Token non valido per il concorso");
    }

    private List<Map<String, Object>> usersOf(Object company, Object contest) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (Object item : asList(data.get("users"))) {
            Map<String, Object> user = asMap(item);
            if (sameNumber(user.get("ID_Company"), company) && sameNumber(user.get("ContestID"), contest)) {
                users.add(user);
            }
        }
        return users;
    }

    private static boolean sameNumber(Object a, Object b) {
        return a instanceof Number && b instanceof Number && ((Number) a).longValue() == ((Number) b).longValue();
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

    private static Map<String, Object> ok(Object payload) {
        Map<String, Object> answer = status(200, "OK");
        answer.put("Data", payload);
        return answer;
    }

    private static Map<String, Object> status(int code, String description) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("Code", code);
        status.put("Description", description);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Status", status);
        return answer;
    }

    private static Map<String, Object> body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Object value = text.trim().isEmpty() ? null : new Json(text).value();
            return value instanceof Map ? asMap(value) : new LinkedHashMap<>();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object value) {
        return value == null ? new ArrayList<>() : (List<Object>) value;
    }

    /** Just enough JSON for the data file and the app's requests: objects, arrays, strings, numbers, true/false/null. */
    static final class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        Object value() {
            skipSpace();
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at++;
                skipSpace();
                if (text.charAt(at) == '}') {
                    at++;
                    return map;
                }
                do {
                    skipSpace();
                    String key = string();
                    skipSpace();
                    expect(':');
                    map.put(key, value());
                    skipSpace();
                } while (text.charAt(at++) == ',');
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                at++;
                skipSpace();
                if (text.charAt(at) == ']') {
                    at++;
                    return list;
                }
                do {
                    list.add(value());
                    skipSpace();
                } while (text.charAt(at++) == ',');
                return list;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (text.startsWith(word, at)) {
                    at += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = at;
            while (at < text.length() && "+-.eE0123456789".indexOf(text.charAt(at)) >= 0) {
                at++;
            }
            String number = text.substring(start, at);
            if (number.isEmpty()) {
                throw new IllegalArgumentException("Bad JSON at " + start);
            }
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            char c;
            while ((c = text.charAt(at++)) != '"') {
                if (c == '\\') {
                    char e = text.charAt(at++);
                    if (e == 'u') {
                        out.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
                        at += 4;
                    } else {
                        out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                    }
                } else {
                    out.append(c);
                }
            }
            return out.toString();
        }

        private void expect(char c) {
            if (text.charAt(at++) != c) {
                throw new IllegalArgumentException("Expected " + c + " at " + (at - 1));
            }
        }

        private void skipSpace() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        static String write(Object value) {
            if (value == null || value instanceof Number || value instanceof Boolean) {
                return String.valueOf(value);
            }
            if (value instanceof Map) {
                StringBuilder out = new StringBuilder("{");
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(out.length() > 1 ? "," : "").append(write(String.valueOf(entry.getKey()))).append(':').append(write(entry.getValue()));
                }
                return out.append('}').toString();
            }
            if (value instanceof List) {
                StringBuilder out = new StringBuilder("[");
                for (Object item : (List<?>) value) {
                    out.append(out.length() > 1 ? "," : "").append(write(item));
                }
                return out.append(']').toString();
            }
            StringBuilder out = new StringBuilder("\"");
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            return out.append('"').toString();
        }
    }
}
