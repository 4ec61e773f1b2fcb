/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on 127.0.0.1 (a port
 * of its own choosing), in memory. It keeps accounts, numbers, news messages and presence results,
 * serves the terms and questions pages, and asks its StoreBilling whether monitoring is paid.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {
    private static final Pattern NUMBERS = Pattern.compile("/users/([^/]+)/numbers(?:/(\\d+)(/up)?)?");
    private static final Pattern MONITORING = Pattern.compile("/numbers/(\\d+)/monitoring");

    public final StoreBilling store = new StoreBilling();
    private final Gson gson = new Gson();
    private final HttpServer http;
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final List<Map<String, Object>> numbers = new ArrayList<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final List<Map<String, Object>> results = new ArrayList<>();
    private boolean canAddNumbers = true;
    private String cannotAddMessage = "";
    private int nextNumberId = 1;

    public AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e));
            }
        });
        http.start();
    }

    /** The address to put in the app's server-address setting. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized Map<String, Object> register(String email, String password, String timezone) {
        for (Map<String, Object> user : users) {
            if (user.get("email").equals(email)) return null;
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", String.valueOf(users.size() + 1));
        user.put("email", email);
        user.put("token", UUID.randomUUID().toString());
        user.put("timezone", timezone);
        user.put("termsAccepted", false);
        user.put("accessLevel", 1);
        users.add(user);
        passwords.put(email, password);
        return user;
    }

    public synchronized Map<String, Object> user(String email) {
        for (Map<String, Object> user : users) {
            if (user.get("email").equals(email)) return user;
        }
        return null;
    }

    public synchronized String password(String email) {
        return passwords.get(email);
    }

    public synchronized Map<String, Object> addNumber(String userId, String phoneNumber) {
        Map<String, Object> number = new LinkedHashMap<>();
        number.put("id", nextNumberId++);
        number.put("userId", userId);
        number.put("phoneNumber", phoneNumber);
        number.put("sortOrder", numbersOf(userId).size() + 1);
        number.put("subscribed", false);
        number.put("status", "validating");
        numbers.add(number);
        return number;
    }

    /** The numbers of a user in their sort order; a number's map may be changed to change its state. */
    public synchronized List<Map<String, Object>> numbersOf(String userId) {
        List<Map<String, Object>> own = new ArrayList<>();
        for (Map<String, Object> number : numbers) {
            if (number.get("userId").equals(userId)) own.add(number);
        }
        own.sort(Comparator.comparingInt(number -> (Integer) number.get("sortOrder")));
        return own;
    }

    public synchronized void addMessage(String content, long date) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("content", content);
        message.put("date", date);
        messages.add(message);
    }

    public synchronized void addResult(String phoneNumber, long time, boolean online) {
        Map<String, Object> result = new HashMap<>();
        result.put("phoneNumber", phoneNumber);
        result.put("time", time);
        result.put("online", online);
        results.add(result);
    }

    public synchronized void setCanAddNumbers(boolean canAdd, String message) {
        canAddNumbers = canAdd;
        cannotAddMessage = message;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        try (InputStream body = exchange.getRequestBody()) {
            form.putAll(parse(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
        }
        Map<String, Object> user = null;
        for (Map<String, Object> each : users) {
            if (each.get("token").equals(form.get("token"))) user = each;
        }
        Matcher numbersPath = NUMBERS.matcher(path);
        Matcher monitoringPath = MONITORING.matcher(path);

        if (path.equals("/terms2.html") || path.equals("/questions.html")) {
            String title = path.startsWith("/terms") ? "Terms and conditions" : "Frequent questions";
            send(exchange, 200, "text/html", "<html><body><h1>" + title + "</h1></body></html>");
        } else if (path.equals("/register") && method.equals("POST")) {
            Map<String, Object> added = register(form.get("email"), form.get("password"), form.get("timezone"));
            json(exchange, added == null ? 409 : 200, added);
        } else if (path.equals("/login") && method.equals("POST")) {
            Map<String, Object> found = user(form.get("email"));
            boolean right = found != null && passwords.get(form.get("email")).equals(form.get("password"));
            json(exchange, right ? 200 : 401, right ? found : null);
        } else if (path.equals("/messages")) {
            json(exchange, 200, messages);
        } else if (path.equals("/numbers/can-add")) {
            Map<String, Object> status = new HashMap<>();
            status.put("canAdd", canAddNumbers);
            status.put("message", cannotAddMessage);
            json(exchange, 200, status);
        } else if (numbersPath.matches()) {
            String userId = numbersPath.group(1);
            List<Map<String, Object>> own = numbersOf(userId);
            Map<String, Object> number = null;
            for (Map<String, Object> each : own) {
                if (String.valueOf(each.get("id")).equals(numbersPath.group(2))) number = each;
            }
            if (numbersPath.group(2) == null && method.equals("GET")) {
                json(exchange, 200, own);
            } else if (numbersPath.group(2) == null && method.equals("POST")) {
                json(exchange, 200, addNumber(userId, form.get("phone_number")));
            } else if (number == null) {
                json(exchange, 404, null);
            } else if (numbersPath.group(3) != null) {
                int index = own.indexOf(number);
                if (index > 0) {
                    Object order = number.get("sortOrder");
                    number.put("sortOrder", own.get(index - 1).get("sortOrder"));
                    own.get(index - 1).put("sortOrder", order);
                }
                json(exchange, 200, numbersOf(userId));
            } else if (method.equals("DELETE")) {
                numbers.remove(number);
                json(exchange, 200, null);
            } else {
                json(exchange, 405, null);
            }
        } else if (user == null) {
            json(exchange, 401, null);
        } else if (path.equals("/user/terms")) {
            user.put("termsAccepted", Boolean.parseBoolean(form.get("accepted")));
            json(exchange, 200, user);
        } else if (path.equals("/user/timezone")) {
            user.put("timezone", form.get("timezone"));
            json(exchange, 200, user);
        } else if (path.equals("/user/password")) {
            boolean right = password((String) user.get("email")).equals(form.get("old_password"));
            if (right) passwords.put((String) user.get("email"), form.get("new_password"));
            json(exchange, right ? 200 : 403, right ? user : null);
        } else if (path.equals("/user/push-token")) {
            user.put("pushToken", form.get("push_token"));
            json(exchange, 200, user);
        } else if (path.equals("/results")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            format.setTimeZone(TimeZone.getTimeZone((String) user.get("timezone")));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> number : numbersOf((String) user.get("id"))) {
                for (Map<String, Object> result : results) {
                    String phoneNumber = (String) number.get("phoneNumber");
                    if (phoneNumber.equals(result.get("phoneNumber")) && phoneNumber.equals(form.get("number"))) {
                        Map<String, Object> entry = new HashMap<>();
                        entry.put("time", format.format(new Date((Long) result.get("time"))));
                        entry.put("online", result.get("online"));
                        found.add(entry);
                    }
                }
            }
            json(exchange, 200, found);
        } else if (monitoringPath.matches()) {
            int numberId = Integer.parseInt(monitoringPath.group(1));
            Map<String, Object> number = null;
            for (Map<String, Object> each : numbersOf((String) user.get("id"))) {
                if (each.get("id").equals(numberId)) number = each;
            }
            if (number == null) {
                json(exchange, 404, null);
            } else if (!store.isPaid(numberId)) {
                json(exchange, 402, null);
            } else {
                number.put("subscribed", true);
                number.put("status", "monitoring");
                json(exchange, 200, number);
            }
        } else {
            json(exchange, 404, null);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private void json(HttpExchange exchange, int code, Object body) throws IOException {
        send(exchange, code, "application/json", body == null ? "" : gson.toJson(body));
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
