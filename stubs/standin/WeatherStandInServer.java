/*
 * Answers each request on its own daemon thread and closes the server after ten minutes. Its
 * answers cover far less than the real service's: a few fields, exact place names only, and any
 * key.
 */
package standin;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A stand-in for the weather service and the address service the weather page asks (the internet
 * is not reachable here): a small but real HTTP server on 127.0.0.1. GET /ip answers the caller's
 * public address as {"ip": ...}; here that is the address the server is told it is seen from.
 * GET /v1/current.json?key=..&q=..&lang=.. answers the "current weather" JSON the app reads
 * (location name and country; condition text and icon; temp_c, temp_f; last_updated) for q given
 * as a place's name or address, or "auto:ip" for the caller's; the places are those of its data
 * file weather_places.tsv. No key gets 401, a place not in the file 400, any other path 404. The
 * condition icon is a scheme-less address on this server, as the real service gives one; the
 * server does not serve it. It stops by itself after ten minutes, or on close().
 */
public final class WeatherStandInServer implements Closeable {
    private static final long LIFETIME_MS = 10 * 60 * 1000L;

    private final ServerSocket socket;
    private final String callerAddress;
    private final List<String[]> places = new ArrayList<>();
    /** How many weather requests were answered, and the last q asked for. */
    public volatile int weatherRequests;
    public volatile String lastQuery;

    /** callerAddress: the public address the app is seen from. */
    public WeatherStandInServer(int port, String callerAddress) throws IOException {
        this.callerAddress = callerAddress;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                WeatherStandInServer.class.getResourceAsStream("weather_places.tsv"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    places.add(line.split("\t"));
                }
            }
        }
        this.socket = new ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "weather-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        long end = System.currentTimeMillis() + LIFETIME_MS;
        try {
            socket.setSoTimeout(1000);
            while (System.currentTimeMillis() < end) {
                try {
                    Socket client = socket.accept();
                    // Each caller is answered on its own thread: one that sends no request (the
                    // weather icon's TLS hello) holds up no other, and one that goes away ends
                    // only its own answer.
                    Thread answering = new Thread(() -> answerAndClose(client), "weather-stand-in-answer");
                    answering.setDaemon(true);
                    answering.start();
                } catch (java.net.SocketTimeoutException idle) {
                    // keeps looking at the time limit
                }
            }
        } catch (IOException closed) {
            // close() ends the loop
        } finally {
            close();
        }
    }

    private void answerAndClose(Socket client) {
        try (Socket c = client) {
            answer(c);
        } catch (IOException gone) {
            // the caller went away or sent nothing in time
        }
    }

    private void answer(Socket client) throws IOException {
        client.setSoTimeout(5000);
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            // the headers are not needed
        }
        // a request line it cannot read (e.g. a TLS hello) gets 404, and the server goes on
        String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
        String target = parts.length > 1 ? parts[1] : "";
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
        String askedKey = null;
        String place = null;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            if (kv[0].equals("key")) {
                askedKey = value;
            } else if (kv[0].equals("q")) {
                place = value;
            }
        }
        int status;
        String body;
        if (path.equals("/ip")) {
            status = 200;
            body = "{\"ip\":\"" + callerAddress + "\"}";
        } else if (!path.endsWith("/v1/current.json")) {
            status = 404;
            body = "{\"error\":{\"code\":1005,\"message\":\"API URL is invalid.\"}}";
        } else {
            synchronized (this) {
                weatherRequests++;
                lastQuery = place;
            }
            // q only matches a place's address or name in the file exactly (ignoring case),
            // whereas the real service also resolves coordinates and other query forms.
            String[] found = find("auto:ip".equals(place) ? callerAddress : place);
            // Any non-empty key is accepted, unlike the real service, which rejects keys it does
            // not know.
            if (askedKey == null || askedKey.isEmpty()) {
                status = 401;
                body = "{\"error\":{\"code\":1002,\"message\":\"API key is not provided.\"}}";
            } else if (found == null) {
                status = 400;
                body = "{\"error\":{\"code\":1006,\"message\":\"No matching location found.\"}}";
            } else {
                double tempC = Double.parseDouble(found[5]);
                status = 200;
                // last_updated is the time of the request, not of a reading, and temp_f is derived
                // from the file's temp_c, e.g. 20.0 °C gives 20.0 × 9 / 5 + 32 = 68.0 °F.
                body = String.format(Locale.US, "{\"location\":{\"name\":\"%s\",\"country\":\"%s\"},"
                                + "\"current\":{\"last_updated\":\"%s\",\"temp_c\":%.1f,\"temp_f\":%.1f,"
                                + "\"condition\":{\"text\":\"%s\",\"icon\":\"//127.0.0.1:%d/weather/64x64/day/%s.png\"}}}",
                        found[1], found[2], new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()),
                        tempC, tempC * 9 / 5 + 32, found[3], socket.getLocalPort(), found[4]);
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        // Every status other than 200 gets the same reason phrase, "Error".
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: application/json\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    /** The place whose address or name (in any case) is q, or null. */
    private String[] find(String q) {
        for (String[] place : places) {
            if (place[0].equals(q) || place[1].equalsIgnoreCase(q)) {
                return place;
            }
        }
        return null;
    }

    @Override
    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
