/*
 * Stand-in server for the two outside services the app calls and that can't be had here: the
 * app's config server and OpenWeatherMap's current weather. Clients reach it through the JVM proxy
 * settings (http.proxyHost/http.proxyPort and https.proxyHost/https.proxyPort, one port for both).
 * An http request passes as it is, with its absolute URI; an https CONNECT tunnel ends here in TLS,
 * with a certificate for api.openweathermap.org from target/stubserver.p12 (made with the JDK's
 * keytool on first start, then reused), which the client's trust store must hold
 * (javax.net.ssl.trustStore, password "stubserver"). Routing looks at the path only, and one port
 * serves both hosts.
 *
 *   GET .../download?cid=..&resid=..&authkey=..   -> config.json beside this file (400 if one is missing)
 *   GET .../data/2.5/weather?lat=..&lon=.. | id=.. &lang=..&units=..&appid=..
 *                                                 -> nearest station (haversine) or the station with
 *                                                    that id, from stations.tsv; 401 for a wrong appid,
 *                                                    400 without a place, 404 for an unknown id
 *   anything else                                 -> 404
 *
 * The description is always the English one from stations.tsv, whatever lang asks for.
 * Run: java stubs/server/StubServer.java [port] [apiKey]   (defaults 8089, YOUR_OPENWEATHERMAP_API_KEY)
 * JDK only; data files are read from stubs/server relative to the working directory.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Serves fixed config and weather JSON to a client that uses it as its HTTP proxy. start loads the
 * station table and the TLS context once, runs an HttpServer on a loopback port of its own, then
 * opens the public proxy port, whose accept thread gives each connection to relay on a new thread.
 * relay reads the request head, then either answers a CONNECT and wraps the socket in server-side
 * TLS or forwards the head unchanged, and pumps bytes both ways to the HttpServer. The
 * HttpServer's single handler picks config, weather or a 404 by path suffix, and each reply goes
 * through send, whose returned status is logged.
 */
public class StubServer {

    static final int DEFAULT_PORT = 8089;
    static final String DEFAULT_API_KEY = "YOUR_OPENWEATHERMAP_API_KEY";
    /**
     * Goes into the certificate's CN and SAN only when keytool runs, and tlsContext runs it only
     * while KEY_STORE is missing, so a changed name needs the old store deleted.
     */
    static final String TLS_HOST = "api.openweathermap.org";
    public static final Path KEY_STORE = Paths.get("target", "stubserver.p12");
    public static final String KEY_STORE_PASSWORD = "stubserver";

    /**
     * Internal server on an ephemeral port that only relay connects to; proxy is the port clients
     * are given.
     */
    private final HttpServer http;
    private final ServerSocket proxy;

    private StubServer(HttpServer http, ServerSocket proxy) {
        this.http = http;
        this.proxy = proxy;
    }

    /** The port that both proxy settings point at. */
    public int port() {
        return proxy.getLocalPort();
    }

    /**
     * Closing the proxy socket makes the blocked accept() throw, and the loop's isClosed() check
     * then ends the accept thread; relays already running are not closed here.
     */
    public void stop() {
        try {
            proxy.close();
        } catch (IOException e) {
            // already closed
        }
        http.stop(0);
    }

    /** One line of stations.tsv. */
    static class Station {
        /**
         * Filled by readStations from the tab-separated columns, in the order id, name, country,
         * lat, lon, tempK, humidity, windMs, conditionId, conditionMain, description, icon.
         */
        int id, humidity, conditionId;
        double lat, lon, tempK, windMs;
        String name, country, conditionMain, description, icon;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String apiKey = args.length > 1 ? args[1] : DEFAULT_API_KEY;
        StubServer server = start(port, apiKey, Paths.get("stubs/server"));
        System.out.println("StubServer listening on port " + server.port());
    }

    /**
     * Starts the server on 127.0.0.1:port (0 = any free port) and returns it; stop it with
     * server.stop(). The HttpServer behind it listens on a port of its own.
     */
    public static StubServer start(int port, String apiKey, Path dataDir) throws IOException {
        // Stations are read once, so edits to stations.tsv need a restart, whereas config.json is
        // read again on every request.
        List<Station> stations = readStations(dataDir.resolve("stations.tsv"));
        Path configFile = dataDir.resolve("config.json");
        // Runs before any socket opens, so a keytool failure stops start with nothing left
        // listening.
        SSLContext tls = tlsContext();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            boolean get = "GET".equals(exchange.getRequestMethod());
            int status;
            if (get && path != null && path.endsWith("/download")) {
                status = config(exchange, query, configFile);
            } else if (get && path != null && path.endsWith("/data/2.5/weather")) {
                status = weather(exchange, query, stations, apiKey);
            } else {
                status = send(exchange, 404, "{\"cod\":\"404\",\"message\":\"Not found\"}");
            }
            // Logged after send has written the reply, using the status that send returns.
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getProtocol() + " -> " + status);
        });
        server.start();
        // Bound to loopback with a backlog of 50, so only local clients can reach the proxy.
        ServerSocket proxy = new ServerSocket(port, 50, loopback);
        Thread accept = new Thread(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket client = proxy.accept();
                    // Each connection gets its own thread, and no limit is kept on their number.
                    new Thread(() -> relay(client, server.getAddress(), tls)).start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return new StubServer(server, proxy);
    }

    /**
     * One proxy connection, passed on to the HttpServer. A CONNECT is answered at once and the
     * TLS of its tunnel ends here; anything else passes as it is.
     */
    static void relay(Socket client, InetSocketAddress httpServer, SSLContext tls) {
        // Both sockets are closed by try-with-resources when the relay ends, whichever way it
        // ends.
        try (Socket plain = client; Socket back = new Socket(httpServer.getAddress(), httpServer.getPort())) {
            byte[] head = readHead(plain.getInputStream());
            Socket front = plain;
            // ISO-8859-1 maps each byte to exactly one char, so the prefix test works on the raw
            // bytes.
            if (new String(head, StandardCharsets.ISO_8859_1).startsWith("CONNECT ")) {
                // The CONNECT head itself is not forwarded; the client starts its TLS handshake
                // only after this reply, so it must be written before the TLS socket is layered
                // on.
                plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                // Layered over the already-connected socket with autoClose false, so closing the
                // TLS socket leaves plain to the try block; server mode must be set before the
                // first read or write starts the handshake.
                SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, null, plain.getPort(), false);
                secure.setUseClientMode(false);
                front = secure;
            } else {
                // readHead has already taken the head off the stream, so it must be sent first or
                // the HttpServer would receive only the body.
                back.getOutputStream().write(head);
            }
            Socket from = front;
            // Client-to-server bytes run on their own thread; shutdownOutput tells the HttpServer
            // the request stream has ended once the client stops sending.
            new Thread(() -> {
                try {
                    from.getInputStream().transferTo(back.getOutputStream());
                    back.shutdownOutput();
                } catch (IOException e) {
                    // the connection closed
                }
            }).start();
            // Server-to-client bytes run on this thread until the HttpServer closes its side, then
            // the front socket is closed.
            back.getInputStream().transferTo(front.getOutputStream());
            front.close();
        } catch (IOException e) {
            // the client or the HttpServer went away
        }
    }

    /** The request head, up to and including its blank line. */
    static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        // Keeps the last four bytes as a rolling 32-bit value; shifting left by 8 drops the
        // oldest, so after ...\r\n\r\n it equals 0x0D0A0D0A. If the stream ends first, whatever
        // was read is returned, possibly nothing.
        int last = 0;
        for (int b = in.read(); b >= 0; b = in.read()) {
            head.write(b);
            last = (last << 8) | b;
            if (last == 0x0D0A0D0A) {
                break;
            }
        }
        return head.toByteArray();
    }

    /** TLS with the certificate for TLS_HOST in KEY_STORE, made by keytool when missing. */
    static SSLContext tlsContext() throws IOException {
        char[] password = KEY_STORE_PASSWORD.toCharArray();
        try {
            if (!Files.exists(KEY_STORE)) {
                Files.createDirectories(KEY_STORE.getParent());
                // Uses keytool from the running JDK's java.home, so it need not be on the PATH.
                Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "stubserver", "-keyalg", "EC", "-groupname", "secp256r1",
                        "-validity", "3650", "-dname", "CN=" + TLS_HOST, "-ext", "SAN=dns:" + TLS_HOST,
                        "-storetype", "PKCS12", "-keystore", KEY_STORE.toString(), "-storepass", KEY_STORE_PASSWORD)
                        .redirectErrorStream(true).start();
                // The merged output is read to its end before waitFor, so keytool cannot stall on
                // a full pipe.
                String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool: " + output);
                }
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(KEY_STORE)) {
                keys.load(in, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            // A server needs only its key managers; null trust managers and random take the
            // defaults.
            tls.init(keyManagers.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException | InterruptedException e) {
            // Wrapped so that start and its callers deal with IOException alone.
            throw new IOException(e);
        }
    }

    static int config(HttpExchange exchange, Map<String, String> query, Path configFile) throws IOException {
        // Checked in this order and the first missing one is named; cid= with no value counts as
        // missing, because parseQuery stores an empty string for it. The values themselves are
        // never compared with anything.
        for (String name : new String[]{"cid", "resid", "authkey"}) {
            if (isEmpty(query.get(name))) {
                return send(exchange, 400, "{\"message\":\"missing " + name + "\"}");
            }
        }
        return send(exchange, 200, new String(Files.readAllBytes(configFile), StandardCharsets.UTF_8));
    }

    static int weather(HttpExchange exchange, Map<String, String> query, List<Station> stations, String apiKey)
            throws IOException {
        // A request without appid reads null here, which never equals the key, so it gets 401
        // before any place is looked at.
        if (!apiKey.equals(query.get("appid"))) {
            return send(exchange, 401, "{\"cod\":401,\"message\":\"Invalid API key. Please see "
                    + "https://openweathermap.org/faq#error401 for more info.\"}");
        }
        Station found = null;
        try {
            // id wins over lat/lon when both are given. A non-numeric id ends in the 400 below,
            // not 404.
            if (!isEmpty(query.get("id"))) {
                int id = Integer.parseInt(query.get("id"));
                for (Station s : stations) {
                    if (s.id == id) {
                        found = s;
                        break;
                    }
                }
                if (found == null) {
                    return send(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
                }
            } else if (!isEmpty(query.get("lat")) && !isEmpty(query.get("lon"))) {
                double lat = Double.parseDouble(query.get("lat"));
                double lon = Double.parseDouble(query.get("lon"));
                // The strict < keeps the earliest station in file order on a tie; an empty station
                // list leaves found null, which gives 400.
                double best = Double.MAX_VALUE;
                for (Station s : stations) {
                    double d = haversineKm(lat, lon, s.lat, s.lon);
                    if (d < best) {
                        best = d;
                        found = s;
                    }
                }
            }
        } catch (NumberFormatException e) {
            found = null;
        }
        if (found == null) {
            return send(exchange, 400, "{\"cod\":\"400\",\"message\":\"Nothing to geocode\"}");
        }
        String units = query.get("units");
        double temp = found.tempK;
        double wind = found.windMs;
        // A missing or other units value leaves Kelvin and m/s. For tempK 293.15, metric gives
        // 20.00 and imperial 68.00; windMs 10 becomes 22.37 under imperial.
        if ("metric".equals(units)) {
            temp = found.tempK - 273.15;
        } else if ("imperial".equals(units)) {
            temp = (found.tempK - 273.15) * 9 / 5 + 32;
            wind = found.windMs * 2.236936; // OpenWeatherMap gives miles/hour for imperial
        }
        // One formatted value fills temp, feels_like, temp_min and temp_max; pressure is always
        // 1013, coordinates use Double.toString, and dt is the current time in seconds.
        String t = num(temp);
        String json = "{\"coord\":{\"lon\":" + found.lon + ",\"lat\":" + found.lat + "},"
                + "\"weather\":[{\"id\":" + found.conditionId + ",\"main\":\"" + esc(found.conditionMain)
                + "\",\"description\":\"" + esc(found.description) + "\",\"icon\":\"" + esc(found.icon) + "\"}],"
                + "\"base\":\"stations\","
                + "\"main\":{\"temp\":" + t + ",\"feels_like\":" + t + ",\"temp_min\":" + t + ",\"temp_max\":" + t
                + ",\"pressure\":1013,\"humidity\":" + found.humidity + "},"
                + "\"wind\":{\"speed\":" + num(wind) + "},"
                + "\"dt\":" + System.currentTimeMillis() / 1000 + ","
                + "\"sys\":{\"country\":\"" + esc(found.country) + "\"},"
                + "\"id\":" + found.id + ",\"name\":\"" + esc(found.name) + "\",\"cod\":200}";
        return send(exchange, 200, json);
    }

    static double haversineKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        // Earth radius 6371 km; min(1, …) keeps rounding from pushing asin past 1, which would
        // give NaN. For example, (0,0) to (0,1) gives about 111.19 km.
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static List<Station> readStations(Path file) throws IOException {
        List<Station> stations = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            // A line is skipped as a comment only when # is its first character.
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Every other line needs twelve fields; fewer throws ArrayIndexOutOfBoundsException
            // and a bad number throws NumberFormatException, either of which stops start. split
            // drops trailing empty strings, so an empty icon column counts as missing.
            String[] f = line.split("\t");
            Station s = new Station();
            s.id = Integer.parseInt(f[0]);
            s.name = f[1];
            s.country = f[2];
            s.lat = Double.parseDouble(f[3]);
            s.lon = Double.parseDouble(f[4]);
            s.tempK = Double.parseDouble(f[5]);
            s.humidity = Integer.parseInt(f[6]);
            s.windMs = Double.parseDouble(f[7]);
            s.conditionId = Integer.parseInt(f[8]);
            s.conditionMain = f[9];
            s.description = f[10];
            s.icon = f[11];
            stations.add(s);
        }
        return stations;
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        // Pairs are split before decoding, so %26 and %3D inside values survive; URLDecoder turns
        // + into a space. A repeated name keeps its last value and a bare name maps to an empty
        // string: a=1&b&a=2 gives a=2, b="".
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    static int send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The length is known before the headers go out, so it is sent as a fixed length; closing
        // the body ends the exchange.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return status;
    }

    static String num(double value) {
        // Locale.ROOT keeps the decimal point a dot whatever the default locale is, so the JSON
        // stays valid, with two decimals, e.g. 20.00.
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String esc(String s) {
        // Backslashes are doubled first so the ones added before quotes are not doubled again: a"b
        // becomes a\"b.
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
