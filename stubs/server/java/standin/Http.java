// Stand-in for the app's backend (test and development use only): a small HTTP/1.1 listener on plain
// and TLS server sockets, JDK only.
package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

/**
 * Why not com.sun.net.httpserver: its request-line parser builds a java.net.URI and answers 400
 * "URISyntaxException thrown" for the app's own query strings (the literal quotes of type="user",
 * raw non-ASCII keywords), so the app's SMS requests would never arrive. This reader takes the
 * request line as it comes.
 */
final class Http {
    private Http() {
    }

    /** One request and its answer. */
    static final class Exchange {
        String scheme, method, host = "", path, rawQuery = "";
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] out = new byte[0];
        String setCookie;
        private Map<String, String> query, cookies;

        /** Query values: pairs split on ';' or '&', URL-decoded, surrounding quotes removed. */
        String query(String key) {
            if (query == null) {
                query = new LinkedHashMap<>();
                for (String part : rawQuery.split("[;&]")) {
                    int eq = part.indexOf('=');
                    if (eq <= 0) continue;
                    String v = part.substring(eq + 1).trim();
                    try {
                        v = URLDecoder.decode(v, StandardCharsets.UTF_8);
                    } catch (IllegalArgumentException ignored) {
                        // a lone '%' stays as written
                    }
                    if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                    if (!v.isEmpty() || !query.containsKey(part.substring(0, eq).trim())) query.put(part.substring(0, eq).trim(), v);
                }
            }
            return query.get(key);
        }

        /** Cookie values: "a = 1;b = 2" style, names and values trimmed, "null" or "" = absent. */
        String cookie(String name) {
            if (cookies == null) {
                cookies = new LinkedHashMap<>();
                String h = headers.getOrDefault("cookie", "");
                for (String part : h.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq <= 0) continue;
                    String v = part.substring(eq + 1).trim();
                    if (!v.isEmpty() && !v.equals("null")) cookies.put(part.substring(0, eq).trim(), v);
                }
            }
            return cookies.get(name);
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** Accept loop on one server socket; interrupt() closes the socket and so ends the loop. */
    static final class Listener extends Thread {
        private final ServerSocket socket;
        private final String scheme;
        private final ExecutorService pool;
        private final Consumer<Exchange> handler;

        Listener(String name, ServerSocket socket, String scheme, ExecutorService pool, Consumer<Exchange> handler) {
            super(name);
            this.socket = socket;
            this.scheme = scheme;
            this.pool = pool;
            this.handler = handler;
            setDaemon(true);
        }

        @Override
        public void interrupt() {
            super.interrupt();
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing only
            }
        }

        @Override
        public void run() {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    pool.execute(() -> serve(s));
                } catch (IOException | RuntimeException e) {
                    if (socket.isClosed()) return;
                }
            }
        }

        private void serve(Socket s) {
            try (Socket sock = s) {
                sock.setSoTimeout(15000);
                InputStream in = new BufferedInputStream(sock.getInputStream());
                String line = readLine(in);
                if (line == null || line.isEmpty()) return;
                // The target runs from the first to the last space, so a raw space in a query survives.
                int firstSpace = line.indexOf(' '), lastSpace = line.lastIndexOf(' ');
                if (firstSpace <= 0) return;
                Exchange ex = new Exchange();
                ex.scheme = scheme;
                ex.method = line.substring(0, firstSpace).toUpperCase(Locale.ROOT);
                String target = (lastSpace > firstSpace && line.startsWith("HTTP/", lastSpace + 1) ? line.substring(firstSpace + 1, lastSpace) : line.substring(firstSpace + 1)).trim();
                if (target.startsWith("http://") || target.startsWith("https://")) {
                    int slash = target.indexOf('/', target.indexOf("//") + 2);
                    target = slash < 0 ? "/" : target.substring(slash);
                }
                int q = target.indexOf('?');
                ex.path = q < 0 ? target : target.substring(0, q);
                ex.rawQuery = q < 0 ? "" : target.substring(q + 1);
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int c = h.indexOf(':');
                    if (c > 0) ex.headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
                }
                String host = ex.headers.getOrDefault("host", "");
                ex.host = host.contains(":") ? host.substring(0, host.indexOf(':')) : host;
                // A request with Expect: 100-continue gets no interim 100 answer here, unlike a
                // conforming HTTP/1.1 server, so such a client may hold back its body until its
                // own wait runs out.
                ex.body = readBody(in, ex.headers);
                handler.accept(ex);
                // Each connection carries one exchange and is then closed, whereas HTTP/1.1 keeps
                // connections open by default, so clients open a new connection for every request.
                write(sock.getOutputStream(), ex);
            } catch (IOException | RuntimeException e) {
                // a broken connection ends only this exchange
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') b.write(c);
        if (c == -1 && b.size() == 0) return null;
        String s = b.toString(StandardCharsets.UTF_8);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        // Only a Transfer-Encoding of exactly "chunked" is decoded; a list such as "gzip, chunked"
        // falls through to Content-Length, which usually gives an empty body.
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in);
                int n = size == null ? 0 : Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    while (true) {
                        String t = readLine(in);
                        if (t == null || t.isEmpty()) break;
                    }
                    return b.toByteArray();
                }
                b.write(in.readNBytes(n));
                readLine(in);
            }
        }
        String len = headers.get("content-length");
        // If the stream ends before Content-Length bytes arrive, readNBytes returns the bytes that
        // came, and the short body is used rather than rejected as an incomplete message.
        return len == null ? new byte[0] : in.readNBytes(Integer.parseInt(len.trim()));
    }

    private static void write(OutputStream os, Exchange ex) throws IOException {
        StringBuilder h = new StringBuilder();
        h.append("HTTP/1.1 ").append(ex.status).append(' ').append(reason(ex.status)).append("\r\n");
        h.append("Content-Type: ").append(ex.contentType).append("\r\n");
        h.append("Content-Length: ").append(ex.out.length).append("\r\n");
        h.append("Cache-Control: no-store\r\n");
        if (ex.setCookie != null) h.append("Set-Cookie: ").append(ex.setCookie).append("\r\n");
        h.append("Connection: close\r\n\r\n");
        os.write(h.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (!"HEAD".equals(ex.method)) os.write(ex.out);
        os.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 409: return "Conflict";
            // Statuses not listed here, 500 among them, get the reason text "Error"; HTTP/1.1
            // clients ignore reason phrases.
            default: return "Error";
        }
    }
}
