// Stand-in backend (not the real service): a small loopback HTTP/1.1 + WebSocket server on one port.
// It keeps its state in memory (State, seeded from seed.json) and answers each route from that state
// and the request, in the app's JSON envelope {code, msg, data} (success is code 200). Requests reach
// it through the app's redirect interceptor, which keeps path and query and names the host the app
// meant in header X-Original-Host; routes are matched on path, or on "host|path" where hosts share a path.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's HTTP and WebSocket calls on a loopback port, one pooled daemon thread per
 * connection, with an accept loop feeding serve(). Each connection reads requests in a keep-alive
 * loop: it parses the request line and headers into a Req, either switches to WebSocket or reads
 * the body, and answers through respond(). Handlers and WebSocket callbacks all run while holding
 * the State's monitor, so they never overlap and share that state without further locking. Routes
 * and socket endpoints must be registered, as the constructor does, before start() is called,
 * because the route maps are plain maps read by every connection thread.
 */
public class StandInServer {

    /** A route's work: returns the envelope's data (or a Raw body); throws Req.ApiError to refuse. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A WebSocket endpoint. */
    public interface WsHandler {
        void onOpen(WsConn c);

        void onText(WsConn c, String text);

        void onClose(WsConn c);
    }

    /** A body sent as it is, outside the envelope (online params, version check, charge results...). */
    public static final class Raw {
        final byte[] body;
        final String contentType;

        public Raw(Object json) {
            this(json instanceof String ? (String) json : GSON.toJson(json), "application/json; charset=utf-8");
        }

        public Raw(String body, String contentType) {
            this(body.getBytes(StandardCharsets.UTF_8), contentType);
        }

        public Raw(byte[] body, String contentType) {
            this.body = body;
            this.contentType = contentType;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int requestedPort;
    private final State state;
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefix = new LinkedHashMap<>();
    private final Map<String, WsHandler> sockets = new LinkedHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private ServerSocket serverSocket;
    private ExecutorService pool;
    private volatile boolean running;

    public StandInServer(int port) {
        this(port, State.loadSeed());
    }

    public StandInServer(int port, State state) {
        this.requestedPort = port;
        this.state = state;
        ChatRooms.register(this, state, Api.register(this, state));
    }

    // ---- routing ----

    /** Adds a route. "path" matches exactly; "path*" matches a prefix; "host|path" only that host. */
    public StandInServer route(String key, Handler h) {
        if (key.endsWith("*")) {
            prefix.put(key.substring(0, key.length() - 1), h);
        } else {
            exact.put(key, h);
        }
        return this;
    }

    /** One handler under several paths (the same endpoint reached through several constants). */
    public StandInServer route(String[] keys, Handler h) {
        for (String k : keys) route(k, h);
        return this;
    }

    /** A WebSocket endpoint by path prefix ("" takes every upgrade no other prefix takes). */
    public StandInServer socket(String pathPrefix, WsHandler h) {
        sockets.put(pathPrefix, h);
        return this;
    }

    Handler find(Req r) {
        String p = r.path.length() > 1 && r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
        Handler h = exact.get(r.host + "|" + p);
        if (h == null) h = exact.get(p);
        if (h != null) return h;
        String best = null;
        for (String k : prefix.keySet()) {
            String kp = k.contains("|") ? k.substring(k.indexOf('|') + 1) : k;
            if (k.contains("|") && !k.startsWith(r.host + "|")) continue;
            if (r.path.startsWith(kp) && (best == null || kp.length() > best.length())) best = k;
        }
        if (best == null) return null;
        String kp = best.contains("|") ? best.substring(best.indexOf('|') + 1) : best;
        r.tail = r.path.substring(kp.length());
        return prefix.get(best);
    }

    // ---- life cycle ----

    public synchronized StandInServer start() {
        if (running) return this;
        try {
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot bind port " + requestedPort, e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        running = true;
        pool.execute(this::acceptLoop);
        return this;
    }

    public synchronized void stop() {
        running = false;
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Socket s : open) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        open.clear();
        if (pool != null) pool.shutdownNow();
    }

    public int getPort() {
        return serverSocket == null ? requestedPort : serverSocket.getLocalPort();
    }

    /** http://127.0.0.1:port, no trailing slash. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** ws://127.0.0.1:port, no trailing slash. */
    public String getWsUrl() {
        return "ws://127.0.0.1:" + getPort();
    }

    public State state() {
        return state;
    }

    /** The code last sent to this phone (any area prefix), or null. */
    public String lastSmsCode(String phone) {
        return state.lastSmsCode(phone);
    }

    /** Requests served so far, "METHOD host/path?query -> code", oldest first. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = serverSocket.accept();
                open.add(s);
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    // ---- HTTP ----

    private void serve(Socket s) {
        try (Socket sock = s) {
            sock.setSoTimeout(0);
            InputStream in = new BufferedInputStream(sock.getInputStream());
            OutputStream out = sock.getOutputStream();
            while (running) {
                String line = readLine(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                String[] parts = line.split(" ");
                if (parts.length < 2) return;
                Map<String, String> headers = new LinkedHashMap<>();
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int c = h.indexOf(':');
                    if (c > 0) headers.put(h.substring(0, c).trim(), h.substring(c + 1).trim());
                }
                Req r = new Req(parts[0], parts[1], headers);
                String upgrade = r.header("upgrade");
                // An Upgrade: websocket header alone is enough to switch protocols here; unlike a
                // WebSocket server that follows the protocol, this one does not check the request
                // method, the Connection header or Sec-WebSocket-Version before answering 101.
                if (upgrade != null && upgrade.equalsIgnoreCase("websocket")) {
                    webSocket(r, in, out, sock);
                    return;
                }
                r.parseBody(readBody(in, r));
                boolean close = "close".equalsIgnoreCase(r.header("connection"));
                respond(r, out, close);
                if (close) return;
            }
        } catch (IOException ignored) {
            // connection dropped
        } finally {
            open.remove(s);
        }
    }

    private void respond(Req r, OutputStream out, boolean close) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes = null;
        String body = null;
        Handler h = find(r);
        if (h == null) {
            status = 404;
            body = envelope(404, "no such endpoint: " + r.path, null);
        } else {
            try {
                Object result;
                synchronized (state) {
                    result = h.handle(r);
                }
                if (result instanceof Raw) {
                    bytes = ((Raw) result).body;
                    type = ((Raw) result).contentType;
                    body = type.startsWith("text/") || type.contains("json") ? new String(bytes, StandardCharsets.UTF_8) : "<" + bytes.length + " bytes>";
                } else {
                    body = envelope(200, "success", result);
                }
            } catch (Req.ApiError e) {
                body = envelope(e.code, e.getMessage(), null);
            } catch (Exception e) {
                status = 500;
                body = envelope(500, "stand-in server error: " + e, null);
                e.printStackTrace();
            }
        }
        log.add(r + " -> " + status + " " + (body.length() > 200 ? body.substring(0, 200) + "..." : body));
        if (Boolean.getBoolean("standin.log")) System.err.println("[standin] " + r + " -> " + body);
        bytes = bytes != null ? bytes : body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 404 ? " Not Found" : " Error") + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + (close ? "Connection: close\r\n" : "")
                + "\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!"HEAD".equals(r.method)) out.write(bytes);
        out.flush();
    }

    static String envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? null : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    private static byte[] readBody(InputStream in, Req r) throws IOException {
        String te = r.header("transfer-encoding");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (te != null && te.toLowerCase(Locale.ROOT).contains("chunked")) {
            while (true) {
                String sz = readLine(in);
                if (sz == null) break;
                int semi = sz.indexOf(';');
                int n = Integer.parseInt((semi < 0 ? sz : sz.substring(0, semi)).trim(), 16);
                if (n == 0) {
                    while (true) {
                        String t = readLine(in);
                        if (t == null || t.isEmpty()) break;
                    }
                    break;
                }
                buf.write(readN(in, n));
                readLine(in);
            }
            return buf.toByteArray();
        }
        String cl = r.header("content-length");
        if (cl == null) return new byte[0];
        return readN(in, Integer.parseInt(cl.trim()));
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        int off = 0;
        while (off < n) {
            int k = in.read(b, off, n - off);
            if (k < 0) throw new IOException("short body");
            off += k;
        }
        return b;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') b.write(c);
        }
        if (c == -1 && b.size() == 0) return null;
        return b.toString(StandardCharsets.UTF_8);
    }

    // ---- WebSocket ----

    /** One open WebSocket connection. */
    public static final class WsConn {
        public final Req request;
        private final OutputStream out;
        private final Socket socket;
        /** Free slot for the endpoint (e.g. the room it joined). */
        public volatile Object attachment;
        /** The user this connection speaks for, once known (from its token or from_uid). */
        public volatile String uid;

        WsConn(Req request, OutputStream out, Socket socket) {
            this.request = request;
            this.out = out;
            this.socket = socket;
        }

        public void send(String text) {
            try {
                sendFrame(0x1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // peer gone; the read loop sees it and closes
            }
        }

        public void close() {
            try {
                sendFrame(0x8, new byte[]{0x03, (byte) 0xE8});
                socket.close();
            } catch (IOException ignored) {
            }
        }

        synchronized void sendFrame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            f.write(0x80 | opcode);
            int n = payload.length;
            if (n < 126) {
                f.write(n);
            } else if (n < 65536) {
                f.write(126);
                f.write(n >>> 8);
                f.write(n);
            } else {
                f.write(127);
                for (int i = 7; i >= 0; i--) f.write((int) ((long) n >>> (8 * i)));
            }
            f.write(payload);
            out.write(f.toByteArray());
            out.flush();
        }
    }

    private void webSocket(Req r, InputStream in, OutputStream out, Socket sock) throws IOException {
        WsHandler h = null;
        String best = null;
        for (Map.Entry<String, WsHandler> e : sockets.entrySet()) {
            if (r.path.startsWith(e.getKey()) && (best == null || e.getKey().length() > best.length())) {
                best = e.getKey();
                h = e.getValue();
            }
        }
        String key = r.header("sec-websocket-key");
        if (h == null || key == null) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            log.add("WS " + r + " -> 404");
            return;
        }
        String accept;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            accept = Base64.getEncoder().encodeToString(sha1.digest(
                    (key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        log.add("WS " + r + " -> 101");
        WsConn c = new WsConn(r, out, sock);
        synchronized (state) {
            h.onOpen(c);
        }
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        int messageOp = 0;
        try {
            while (running) {
                int b0 = in.read();
                if (b0 < 0) break;
                int b1 = in.read();
                if (b1 < 0) break;
                boolean fin = (b0 & 0x80) != 0;
                int op = b0 & 0x0F;
                long len = b1 & 0x7F;
                if (len == 126) {
                    len = ((in.read() & 0xFF) << 8) | (in.read() & 0xFF);
                } else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | (in.read() & 0xFF);
                }
                // Frames without a mask are accepted as they are; a WebSocket server that follows
                // the protocol must close the connection when a client sends an unmasked frame.
                byte[] mask = (b1 & 0x80) != 0 ? readN(in, 4) : null;
                byte[] payload = readN(in, (int) len);
                if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (op == 0x8) {
                    try {
                        c.sendFrame(0x8, payload);
                    } catch (IOException ignored) {
                    }
                    break;
                } else if (op == 0x9) {
                    // A ping is answered with a pong that carries the same payload, as the
                    // protocol asks; pongs the client sends are taken and dropped.
                    c.sendFrame(0xA, payload);
                } else if (op == 0xA) {
                    // pong: nothing to do
                } else {
                    if (op != 0) messageOp = op;
                    message.write(payload);
                    if (fin) {
                        String text = message.toString(StandardCharsets.UTF_8);
                        message.reset();
                        if (messageOp == 0x1 || messageOp == 0x2) {
                            log.add("WS " + r.path + " <- " + (text.length() > 200 ? text.substring(0, 200) + "..." : text));
                            synchronized (state) {
                                h.onText(c, text);
                            }
                        }
                    }
                }
            }
        } catch (SocketException ignored) {
            // closed
        } finally {
            synchronized (state) {
                h.onClose(c);
            }
        }
    }

    // ---- command line ----

    /**
     * Runs the server until killed. Port: first argument, else system property standin.port, else 0
     * (a free port). Prints "STANDIN_URL=http://127.0.0.1:PORT" once it listens.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 0);
        StandInServer server = new StandInServer(port).start();
        System.out.println("STANDIN_URL=" + server.getUrl());
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
