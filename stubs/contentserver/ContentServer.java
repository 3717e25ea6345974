// Stand-in for the app's content server (not available): serves the REST contract of
// apiservice/dao/RemoteService over real HTTP on 127.0.0.1, from the files in stubs/contentserver/data.
// The app starts it when the setting R.bool.content_server_stand_in is true (see DataService).
package contentserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * GET /{lang}/x.json gives data/{lang}/x.json; GET /api/x?lang={lang} gives data/{lang}/api/x.json;
 * GET /images/x.png gives data/images/x.png; "{host}" in a JSON file becomes this server's host:port.
 * POST /feedback, /askdoctor, /profile (form fields) and /api/user (JSON) are kept by their required field
 * (feedback, question, profile_id, deviceId; a post without it gets 400); they answer true, /api/user the
 * record kept. GET /profile?profile_id=x (or /api/user?deviceId=x) reads a kept one. Anything else: 404.
 */
public final class ContentServer {

    private static final File DATA = new File("stubs/contentserver/data");
    private static String baseUrl;
    private static String host;
    /** Each POST path's required field, which keys what is kept of it. */
    private static final Map<String, String> KEYS =
            Map.of("/feedback", "feedback", "/askdoctor", "question", "/profile", "profile_id", "/api/user", "deviceId");
    private static final Map<String, Map<String, String>> KEPT = new ConcurrentHashMap<>();

    private ContentServer() {
    }

    /** Starts the server once, on a free port, and returns its base URL, e.g. "http://127.0.0.1:40123/". */
    public static synchronized String start() {
        if (baseUrl == null) {
            try {
                ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                host = "127.0.0.1:" + server.getLocalPort();
                baseUrl = "http://" + host + "/";
                daemon(() -> {
                    while (true) {
                        try {
                            Socket socket = server.accept();
                            daemon(() -> serve(socket));
                        } catch (IOException e) {
                            return;
                        }
                    }
                });
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return baseUrl;
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "content-server");
        thread.setDaemon(true);
        thread.start();
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String[] request = readLine(in).split(" ");
            int length = 0;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(line.substring(15).trim());
                }
            }
            String posted = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            String target = request[1];
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
            if (KEYS.containsKey(path)) {
                keep(s, path, request[0].equals("POST"), request[0].equals("POST") ? posted : query);
                return;
            }
            File file = new File(DATA, path.startsWith("/api/") ? lang(query) + path + ".json" : path);
            if (path.contains("..") || !file.isFile()) {
                answer(s, 404, "text/plain", new byte[0]);
            } else if (path.endsWith(".png")) {
                answer(s, 200, "image/png", Files.readAllBytes(file.toPath()));
            } else {
                String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{host}", host);
                answer(s, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            // The client sees a dropped connection, as with a failing server.
        }
    }

    /**
     * A POST keeps its fields under its required one and answers true (/api/user: the record kept), or 400
     * without it; a GET answers the record kept under its query's field, or 404.
     */
    private static void keep(Socket s, String path, boolean post, String data) throws IOException {
        Map<String, String> fields = form(data);
        String key = post && path.equals("/api/user") ? jsonField(data, "deviceId") : fields.get(KEYS.get(path));
        if (post && (key == null || key.isEmpty())) {
            answer(s, 400, "application/json", "false".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> kept = KEPT.computeIfAbsent(path, p -> new ConcurrentHashMap<>());
        if (post) {
            kept.put(key, path.equals("/api/user") ? data : new Gson().toJson(fields));
        }
        String answer = post && !path.equals("/api/user") ? "true" : key == null ? null : kept.get(key);
        if (answer == null) {
            answer(s, 404, "text/plain", new byte[0]);
        } else {
            answer(s, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> form(String data) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : data.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String jsonField(String data, String name) {
        JsonElement root = JsonParser.parseString(data);
        JsonElement value = root.isJsonObject() ? root.getAsJsonObject().get(name) : null;
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String lang(String query) {
        for (String pair : query.split("&")) {
            if (pair.startsWith("lang=")) {
                return pair.substring(5);
            }
        }
        return "en";
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static void answer(Socket socket, int code, String type, byte[] body) throws IOException {
        OutputStream out = socket.getOutputStream();
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : code == 400 ? " Bad Request" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }
}
