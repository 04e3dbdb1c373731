/*
 * Stand-in for the app's registration server and the vendor's manual host, which cannot be reached
 * from these machines. A small HTTP server on this machine (the JDK's com.sun.net.httpserver):
 * - POST /api/deviceinfo takes the form NotificationDataRegister posts, gives a device that sends
 *   no DeviceId a new one and a device that sends one the same id back, answers {"DeviceId": n},
 *   and keeps every form it was sent;
 * - GET /<path> serves the file at that path under its folder (manual PDFs, images), 404 when
 *   there is none.
 * Tests start it in-process; main(String[]) runs it on its own.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    public static final String REGISTRATION_PATH = "/api/deviceinfo";

    private final Path folder;
    private final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private int lastDeviceId = 0;
    private HttpServer server;

    /** @param folder the folder whose files GET serves */
    public StubServer(File folder) {
        this.folder = folder.toPath().toAbsolutePath().normalize();
    }

    /** Listens on this machine's loopback address; port 0 takes a free one. Returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Every registration form received so far, oldest first. */
    public List<Map<String, String>> getRegistrations() {
        synchronized (registrations) {
            return new ArrayList<>(registrations);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(method) && REGISTRATION_PATH.equals(path)) {
                register(exchange);
            } else if ("GET".equals(method)) {
                serveFile(exchange, path);
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private void register(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        int deviceId;
        try {
            deviceId = assignDeviceId(form.get("DeviceId"));
        } catch (NumberFormatException e) {
            send(exchange, 400, "text/plain", ("Bad DeviceId: " + form.get("DeviceId")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        registrations.add(Collections.unmodifiableMap(form));
        send(exchange, 200, "application/json", ("{\"DeviceId\": " + deviceId + "}").getBytes(StandardCharsets.UTF_8));
    }

    /** A known device keeps its id; a new one gets the next id, above every id seen. */
    private synchronized int assignDeviceId(String sentId) {
        if (sentId != null) {
            int deviceId = Integer.parseInt(sentId.trim());
            lastDeviceId = Math.max(lastDeviceId, deviceId);
            return deviceId;
        }
        return ++lastDeviceId;
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        Path file = folder.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells the JDK server there is no body; 0 would mean a chunked one.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Arguments: [port (0 or none: a free one)] [folder to serve (none: the current folder)]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File folder = new File(args.length > 1 ? args[1] : ".");
        int boundPort = new StubServer(folder).start(port);
        System.out.println("Stub server on http://127.0.0.1:" + boundPort + "/ (registration: "
                + REGISTRATION_PATH + ", files from " + folder.getAbsolutePath() + ")");
    }
}
