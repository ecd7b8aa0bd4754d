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
import java.util.Date;
import java.util.Locale;

/**
 * A stand-in for the weather service (the internet is not reachable here): a small but real HTTP
 * server on 127.0.0.1 that answers GET /v1/current.json?key=..&q=..&lang=.. with the "current
 * weather" JSON the app reads (location name and country; condition text and icon; temp_c,
 * temp_f; last_updated). A wrong key gets 401, any other path 404. The condition icon is a
 * scheme-less address on this server, as the real service gives one; the server does not serve it.
 * It answers at most maxRequests requests and stops by itself after ten minutes, or on close().
 */
public final class WeatherStandInServer implements Closeable {
    private static final long LIFETIME_MS = 10 * 60 * 1000L;

    private final ServerSocket socket;
    private final String key;
    private final String place;
    private final String country;
    private final String condition;
    private final double tempC;
    private final int maxRequests;
    /** The last q the server was asked for. */
    public volatile String lastQuery;

    public WeatherStandInServer(int port, String key, String place, String country, String condition,
                                double tempC, int maxRequests) throws IOException {
        this.socket = new ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"));
        this.key = key;
        this.place = place;
        this.country = country;
        this.condition = condition;
        this.tempC = tempC;
        this.maxRequests = maxRequests;
        Thread thread = new Thread(this::serve, "weather-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        long end = System.currentTimeMillis() + LIFETIME_MS;
        try {
            socket.setSoTimeout(1000);
            for (int served = 0; served < maxRequests && System.currentTimeMillis() < end; ) {
                try (Socket client = socket.accept()) {
                    served++;
                    answer(client);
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

    private void answer(Socket client) throws IOException {
        client.setSoTimeout(5000);
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            // the headers are not needed
        }
        String target = requestLine == null ? "" : requestLine.split(" ")[1];
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
        String askedKey = null;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            if (kv[0].equals("key")) {
                askedKey = value;
            } else if (kv[0].equals("q")) {
                lastQuery = value;
            }
        }
        int status;
        String body;
        if (!path.endsWith("/v1/current.json")) {
            status = 404;
            body = "{\"error\":{\"code\":1005,\"message\":\"API URL is invalid.\"}}";
        } else if (!key.equals(askedKey)) {
            status = 401;
            body = "{\"error\":{\"code\":2006,\"message\":\"API key is invalid.\"}}";
        } else {
            status = 200;
            body = String.format(Locale.US, "{\"location\":{\"name\":\"%s\",\"country\":\"%s\"},"
                            + "\"current\":{\"last_updated\":\"%s\",\"temp_c\":%.1f,\"temp_f\":%.1f,"
                            + "\"condition\":{\"text\":\"%s\",\"icon\":\"//127.0.0.1:%d/weather/64x64/day/116.png\"}}}",
                    place, country, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()),
                    tempC, tempC * 9 / 5 + 32, condition, socket.getLocalPort());
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: application/json\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    @Override
    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
