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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * GET /{lang}/x.json gives data/{lang}/x.json; GET /api/x?lang={lang} gives data/{lang}/api/x.json;
 * GET /images/x.png gives data/images/x.png; "{host}" in a JSON file becomes this server's host:port.
 * POST /feedback, /askdoctor and /profile answer true, POST /api/user an empty status. Anything else: 404.
 */
public final class ContentServer {

    private static final File DATA = new File("stubs/contentserver/data");
    private static String baseUrl;
    private static String host;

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
            in.readNBytes(length);
            String target = request[1];
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
            if (request[0].equals("POST")) {
                if (path.equals("/api/user")) {
                    answer(s, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/feedback") || path.equals("/askdoctor") || path.equals("/profile")) {
                    answer(s, 200, "application/json", "true".getBytes(StandardCharsets.UTF_8));
                } else {
                    answer(s, 404, "text/plain", new byte[0]);
                }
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
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }
}
