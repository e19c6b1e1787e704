package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which is not available: a small JDK HTTP server that serves, for
 * real, the calls of app.core.ApiService (app token), common.LanguageApiService (language texts),
 * app.core.TipsGoApiService (chat id, invitations, registration; these need the app token) and the
 * push send of FcmNotificationBuilder. It keeps its data in memory. The language texts are read
 * from the app's language assets. Run: java backend.BackendServer [port] [language dir].
 */
public final class BackendServer {

    private static final int TOKEN_SECONDS = 24 * 60 * 60;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final File languageDir;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** Issued app tokens and the time (ms) each one expires. */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, Registration> registrations = new ConcurrentHashMap<>();
    /** The last code sent to each mobile number. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final List<JsonObject> invitations = new ArrayList<>();
    private final List<JsonObject> pushes = new ArrayList<>();

    /** One registration by mobile number, from the first step to the password. */
    private static final class Registration {
        String name;
        String mobileNumber;
        String activationToken;
        String passwordToken;
        String code;
        boolean verified;
        String password;
    }

    private BackendServer(int port, File languageDir) throws IOException {
        this.languageDir = languageDir;
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts a server on the port (0 picks a free one) serving the language files of the app's assets. */
    public static BackendServer start(int port) throws IOException {
        return start(port, new File("src/main/assets/language"));
    }

    public static BackendServer start(int port, File languageDir) throws IOException {
        BackendServer backend = new BackendServer(port, languageDir);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "src/main/assets/language");
        BackendServer backend = start(port, dir);
        System.out.println("Stand-in backend on http://127.0.0.1:" + backend.port() + "/ (language files from " + dir + ")");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The invitations received so far, one request entry each. */
    public synchronized List<JsonObject> invitations() {
        return new ArrayList<>(invitations);
    }

    /** The push messages received so far. */
    public synchronized List<JsonObject> pushes() {
        return new ArrayList<>(pushes);
    }

    /** The last verification code sent to a mobile number (what the SMS would carry), or null. */
    public String codeSentTo(String mobileNumber) {
        return codes.get(mobileNumber);
    }

    /** Whether the number has finished registration with a password. */
    public boolean isRegistered(String mobileNumber) {
        for (Registration r : registrations.values()) {
            if (r.mobileNumber.equals(mobileNumber) && r.verified && r.password != null) return true;
        }
        return false;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String[] parts = path.replaceAll("^/+|/+$", "").split("/");
            if (path.equals("/oauth/token") && method.equals("POST")) {
                issueToken(exchange);
            } else if (path.startsWith("/api/language/") && parts.length == 3 && method.equals("GET")) {
                languageTexts(exchange, parts[2]);
            } else if (path.equals("/fcm/send") && method.equals("POST")) {
                push(exchange);
            } else if (path.startsWith("/api/")) {
                if (!authorized(exchange)) {
                    sendErrors(exchange, 401, "401", "A valid app access token is required");
                } else if (path.equals("/api/chat/id") && method.equals("GET")) {
                    chatId(exchange);
                } else if (path.equals("/api/members/invitations") && method.equals("POST")) {
                    invite(exchange);
                } else if (path.equals("/api/users") && method.equals("POST")) {
                    register(exchange);
                } else if (parts.length == 4 && parts[1].equals("users") && method.equals("POST")
                        && (parts[3].equals("verification") || parts[3].equals("password"))) {
                    Registration registration = registrations.get(parts[2]);
                    if (registration == null) {
                        sendErrors(exchange, 404, "NOT_FOUND", "No registration " + parts[2]);
                    } else if (parts[3].equals("verification")) {
                        verify(exchange, registration);
                    } else {
                        setPassword(exchange, registration);
                    }
                } else {
                    sendErrors(exchange, 404, "NOT_FOUND", "No such call: " + method + " " + path);
                }
            } else {
                sendErrors(exchange, 404, "NOT_FOUND", "No such call: " + method + " " + path);
            }
        } catch (RuntimeException e) {
            sendErrors(exchange, 400, "BAD_REQUEST", String.valueOf(e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    private void issueToken(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseQuery(body(exchange));
        if (!"client_credentials".equals(form.get("grant_type"))) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "unsupported_grant_type");
            send(exchange, 400, error);
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000L);
        JsonObject response = new JsonObject();
        response.addProperty("access_token", token);
        response.addProperty("token_type", "Bearer");
        response.addProperty("expires_in", TOKEN_SECONDS);
        response.addProperty("scope", "app");
        send(exchange, 200, response);
    }

    private boolean authorized(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return false;
        Long expiry = tokens.get(header.substring("Bearer ".length()).trim());
        return expiry != null && expiry > System.currentTimeMillis();
    }

    private void languageTexts(HttpExchange exchange, String code) throws IOException {
        File file = new File(languageDir, "oneapp-" + code + ".json");
        if (!code.matches("[a-z]{2}") || !file.isFile()) {
            sendErrors(exchange, 404, "NOT_FOUND", "No texts for language " + code);
            return;
        }
        sendBytes(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    /** The same number always gets the same id, derived from its digits. */
    private void chatId(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String number = digits(query.get("PhoneNumber"));
        if (number.isEmpty()) number = digits(query.get("MobileNumber"));
        if (number.isEmpty()) {
            sendErrors(exchange, 400, "NO_NUMBER", "A phone number is required");
            return;
        }
        JsonObject attributes = new JsonObject();
        attributes.addProperty("OneAppId", chatIdOf(number));
        JsonObject data = new JsonObject();
        data.add("attributes", attributes);
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.add("errors", new JsonArray());
        send(exchange, 200, response);
    }

    private static String chatIdOf(String number) {
        return UUID.nameUUIDFromBytes(number.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private void invite(HttpExchange exchange) throws IOException {
        JsonArray data = json(exchange).getAsJsonArray("data");
        List<JsonObject> received = new ArrayList<>();
        for (JsonElement element : data) {
            JsonObject attributes = element.getAsJsonObject().getAsJsonObject("attributes");
            if (attributes != null && !digits(string(attributes, "PhoneNumber")).isEmpty()) {
                received.add(attributes);
            }
        }
        JsonObject meta = new JsonObject();
        if (received.isEmpty()) {
            meta.addProperty("code", "100001");
            meta.addProperty("detail", "No member with a phone number to invite");
        } else {
            synchronized (this) {
                invitations.addAll(received);
            }
            meta.addProperty("code", "000000");
            meta.addProperty("detail", received.size() + " invitation(s) sent");
        }
        JsonObject response = new JsonObject();
        response.add("meta", meta);
        send(exchange, 200, response);
    }

    private void register(HttpExchange exchange) throws IOException {
        JsonObject profile = json(exchange).getAsJsonObject("data").getAsJsonObject("attributes")
                .getAsJsonObject("UserProfile");
        String mobile = "";
        for (JsonElement contact : profile.getAsJsonArray("Contacts")) {
            JsonObject c = contact.getAsJsonObject();
            if ("Mobile".equals(string(c, "ContactTypeCode"))) mobile = digits(string(c, "ContactDetail"));
        }
        String name = string(profile, "FirstName");
        if (mobile.isEmpty() || name.trim().isEmpty()) {
            sendErrors(exchange, 400, "INVALID_PROFILE", "A name and a mobile number are required");
            return;
        }
        Registration registration = new Registration();
        registration.name = name;
        registration.mobileNumber = mobile;
        registration.activationToken = UUID.randomUUID().toString();
        registration.passwordToken = UUID.randomUUID().toString();
        registration.code = String.format("%06d", random.nextInt(1000000));
        // The registration's id is the chat id that api/chat/id hands out for the same number.
        String uuid = chatIdOf(mobile);
        registrations.put(uuid, registration);
        codes.put(mobile, registration.code);
        // Stands in for the SMS that carries the code.
        System.out.println("Verification code for " + mobile + ": " + registration.code);
        JsonObject response = new JsonObject();
        response.addProperty("uuid", uuid);
        response.addProperty("activationToken", registration.activationToken);
        response.addProperty("passwordToken", registration.passwordToken);
        response.add("errors", new JsonArray());
        send(exchange, 200, response);
    }

    private void verify(HttpExchange exchange, Registration registration) throws IOException {
        String code = string(json(exchange), "verificationCode");
        if (!registration.activationToken.equals(exchange.getRequestHeaders().getFirst("Activation-Token"))) {
            sendErrors(exchange, 403, "INVALID_TOKEN", "The activation token does not match");
        } else if (!registration.code.equals(code.trim())) {
            sendErrors(exchange, 400, "INVALID_CODE", "The verification code is wrong");
        } else {
            registration.verified = true;
            sendErrors(exchange, 200, null, null);
        }
    }

    private void setPassword(HttpExchange exchange, Registration registration) throws IOException {
        JsonObject request = json(exchange);
        String password = string(request, "password");
        if (!registration.verified) {
            sendErrors(exchange, 400, "NOT_VERIFIED", "The mobile number is not verified yet");
        } else if (!registration.passwordToken.equals(string(request, "passwordToken"))) {
            sendErrors(exchange, 403, "INVALID_TOKEN", "The password token does not match");
        } else if (password.isEmpty()) {
            sendErrors(exchange, 400, "INVALID_PASSWORD", "The password is empty");
        } else {
            registration.password = password;
            sendErrors(exchange, 200, null, null);
        }
    }

    /**
     * Messages are only kept in memory and none is delivered; unlike Firebase Cloud Messaging's
     * legacy send endpoint, no server key in an Authorization header is checked, and the reply
     * lacks multicast_id and canonical_ids.
     */
    private void push(HttpExchange exchange) throws IOException {
        JsonObject message = json(exchange);
        if (string(message, "to").isEmpty() || !message.has("data")) {
            sendErrors(exchange, 400, "INVALID_MESSAGE", "A receiver and data are required");
            return;
        }
        synchronized (this) {
            pushes.add(message);
        }
        JsonObject result = new JsonObject();
        result.addProperty("message_id", UUID.randomUUID().toString());
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject response = new JsonObject();
        response.addProperty("success", 1);
        response.addProperty("failure", 0);
        response.add("results", results);
        send(exchange, 200, response);
    }

    private static String body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static JsonObject json(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(body(exchange)).getAsJsonObject();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String digits(String value) {
        return value == null ? "" : value.replaceAll("[^0-9]", "");
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (query == null || query.isEmpty()) return values;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return values;
    }

    /** Sends {"errors": [...]} with one error, or none when code is null. */
    private void sendErrors(HttpExchange exchange, int status, String code, String message) throws IOException {
        JsonArray errors = new JsonArray();
        if (code != null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", message);
            errors.add(error);
        }
        JsonObject response = new JsonObject();
        response.add("errors", errors);
        send(exchange, status, response);
    }

    private void send(HttpExchange exchange, int status, JsonObject response) throws IOException {
        sendBytes(exchange, status, gson.toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
