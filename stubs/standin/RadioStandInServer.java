/*
 * Serves real HTTP on the loopback address from one accept thread, with a separate daemon thread
 * per client running stream(). Unlike a live station, it runs on limits: each stream is finite,
 * audio requests are capped at maxStreams, and the whole server closes after ten minutes.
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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A stand-in for the internet radio stations (the internet is not reachable here): a small but
 * real stream server on 127.0.0.1. GET /station<n> answers with an MPEG audio stream of silent
 * MP3 frames (MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono); when the client asks with
 * "Icy-MetaData: 1" (as players do) it sends "icy-metaint" and an ICY metadata block every
 * metaint bytes, the first carrying StreamTitle='<title>' of that station, later ones empty, as
 * SHOUTcast does. Station n plays the n-th of the titles it is given. GET /wallpaper<n> (1 to 9)
 * answers with the radio page's wallpaper n: a plain 16 x 16 BMP picture of one colour,
 * WALLPAPER_COLOURS[n - 1], so that the nine tell apart. Any other path gets 404.
 * Each stream ends after about four minutes of audio; the server serves at most maxStreams
 * streams (pictures aside) and stops by itself, with its open streams, after ten minutes, or on
 * close().
 */
public final class RadioStandInServer implements Closeable {
    private static final long LIFETIME_MS = 10 * 60 * 1000L;
    private static final int METAINT = 8192;
    /**
     * A real encoder at this rate pads some frames to 418 bytes (144 × 128000 / 44100 ≈ 417.96);
     * here every frame is 417 bytes with no padding.
     */
    private static final int FRAME_BYTES = 417;
    /**
     * A live station never ends its stream; this one stops after 4 MiB, which at 128 kbit/s (16000
     * bytes a second) is 4194304 / 16000 ≈ 262 seconds of audio.
     */
    private static final int STREAM_BYTES = 4 * 1024 * 1024;
    /** The colour (0xRRGGBB) of wallpaper n at index n - 1: dark enough for the page's white text. */
    public static final int[] WALLPAPER_COLOURS = {0x37474F, 0x2E7D32, 0x1565C0, 0xEF6C00, 0x6A1B9A,
            0x00838F, 0xAD1457, 0x4E342E, 0xC62828};

    private final ServerSocket socket;
    private final String[] titles;
    private final int maxStreams;
    private final List<Socket> streams = new CopyOnWriteArrayList<>();
    private final AtomicInteger served = new AtomicInteger();
    /** The path of the last stream asked for. */
    public volatile String lastPath;

    /** titles: the "Artist - Title" on air at /station1, /station2 and so on. */
    public RadioStandInServer(int port, int maxStreams, String... titles) throws IOException {
        this.socket = new ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"));
        this.titles = titles;
        this.maxStreams = maxStreams;
        Thread thread = new Thread(this::serve, "radio-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        long end = System.currentTimeMillis() + LIFETIME_MS;
        try {
            socket.setSoTimeout(1000);
            // A real server keeps accepting. This loop stops once served reaches maxStreams, and
            // served counts every non-picture request, 404s included, so an unknown path also uses
            // up one stream.
            while (served.get() < maxStreams && System.currentTimeMillis() < end) {
                try {
                    Socket client = socket.accept();
                    streams.add(client);
                    Thread stream = new Thread(() -> stream(client), "radio-stand-in-stream");
                    stream.setDaemon(true);
                    stream.start();
                } catch (java.net.SocketTimeoutException idle) {
                    // keeps looking at the time limit
                }
            }
        } catch (IOException closed) {
            // close() ends the loop
        }
        try {
            socket.close();
            // the streams still open end at the time limit at the latest
            Thread.sleep(Math.max(0, end - System.currentTimeMillis()));
        } catch (IOException | InterruptedException ignored) {
        }
        close();
    }

    private void stream(Socket client) {
        try (Socket c = client) {
            c.setSoTimeout(5000);
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.US_ASCII));
            String requestLine = in.readLine();
            boolean icy = false;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                icy |= line.toLowerCase().startsWith("icy-metadata:") && line.trim().endsWith("1");
            }
            // a request line it cannot read (e.g. a TLS hello) gets 404, and the server goes on
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            String path = parts.length > 1 ? parts[1] : "";
            OutputStream out = c.getOutputStream();
            if (path.matches("/wallpaper[1-9]")) {
                byte[] picture = picture(WALLPAPER_COLOURS[path.charAt(10) - '1']);
                out.write(("HTTP/1.0 200 OK\r\nContent-Type: image/bmp\r\nContent-Length: " + picture.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(picture);
                return;
            }
            lastPath = path;
            served.incrementAndGet();
            int station = path.matches("/station[0-9]{1,3}") ? Integer.parseInt(path.substring(8)) : 0;
            if (station < 1 || station > titles.length) {
                out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\nicy-name: Stand-in " + path.substring(1)
                    + "\r\n" + (icy ? "icy-metaint: " + METAINT + "\r\n" : "") + "Connection: close\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            byte[] frame = new byte[FRAME_BYTES];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            frame[3] = (byte) 0xC4;
            int sinceMeta = 0;
            boolean titleSent = false;
            for (int sent = 0; sent < STREAM_BYTES; ) {
                for (int i = 0; i < FRAME_BYTES; ) {
                    int n = icy ? Math.min(FRAME_BYTES - i, METAINT - sinceMeta) : FRAME_BYTES - i;
                    out.write(frame, i, n);
                    i += n;
                    sent += n;
                    sinceMeta += n;
                    if (icy && sinceMeta == METAINT) {
                        out.write(titleSent ? new byte[1] : metadata(titles[station - 1]));
                        titleSent = true;
                        sinceMeta = 0;
                    }
                }
            }
            out.flush();
        } catch (IOException gone) {
            // the player closed the stream
        }
    }

    /** A 16 x 16 picture of one colour (0xRRGGBB), as a 24-bit BMP file. */
    private static byte[] picture(int colour) {
        int side = 16;
        int pixelBytes = side * side * 3;
        ByteBuffer file = ByteBuffer.allocate(54 + pixelBytes).order(ByteOrder.LITTLE_ENDIAN);
        file.put((byte) 'B').put((byte) 'M').putInt(54 + pixelBytes).putInt(0).putInt(54);
        file.putInt(40).putInt(side).putInt(side).putShort((short) 1).putShort((short) 24).putInt(0)
                .putInt(pixelBytes).putInt(2835).putInt(2835).putInt(0).putInt(0);
        for (int i = 0; i < side * side; i++) {
            file.put((byte) colour).put((byte) (colour >> 8)).put((byte) (colour >> 16));
        }
        return file.array();
    }

    /** One ICY metadata block: its length in 16-byte units, then the zero-padded text. */
    private static byte[] metadata(String title) {
        byte[] text = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
        int units = (text.length + 15) / 16;
        byte[] block = new byte[1 + units * 16];
        block[0] = (byte) units;
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }

    @Override
    public void close() {
        try {
            socket.close();
            for (Socket stream : streams) {
                stream.close();
            }
        } catch (IOException ignored) {
        }
    }
}
