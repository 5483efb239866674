/*
 * Stand-in for the app's server, which can't be had here. It listens on 127.0.0.1 and answers
 * from the files in its data folder:
 * - POST /request (the app's form fields): while notice.txt (title, message and button, a line
 *   each) is there, every request gets that notice; a member who is not in members.tsv gets the
 *   ended-session reply; action "sldr" gets the slides in slides.tsv;
 * - GET /images/slider/<file>: that file from the folder slider/.
 * Dialog texts go out Base64-encoded, as the app expects.
 * Run: java stubs/server/stub/StubServer.java <port> <data folder>
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /**
     * args[0] is the port and args[1] the data folder; port 0 lets the system choose a free port,
     * which is why the printed port is read back from the bound address.
     */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Binds to loopback only and returns the server already started, so the caller can read its
     * port or stop it; with no executor set, requests are handled one at a time.
     */
    public static HttpServer start(int port, final File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/request", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = new HashMap<>();
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                // Parses a form-encoded body, and a repeated field keeps its last value. A field
                // without '=' gets an empty value, and an empty body yields a single entry with an
                // empty key.
                for (String pair : body.split("&")) {
                    String[] parts = pair.split("=", 2);
                    form.put(URLDecoder.decode(parts[0], "UTF-8"),
                            parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
                }
                File notice = new File(data, "notice.txt");
                String reply;
                // The notice is checked first, so while notice.txt exists, non-members and unknown
                // actions get it too. The file must hold at least three lines, or lines.get throws
                // and no reply is sent.
                if (notice.exists()) {
                    List<String> lines = Files.readAllLines(notice.toPath(), StandardCharsets.UTF_8);
                    reply = "{\"0101\":" + encoded(lines.get(0)) + ",\"0102\":" + encoded(lines.get(1))
                            + ",\"0103\":" + encoded(lines.get(2)) + "}";
                } else if (!isMember(data, form.get("idmem"))) {
                    reply = "{\"0001\":\"04\",\"0101\":" + encoded("Sesi berakhir")
                            + ",\"0102\":" + encoded("Silakan login kembali.") + "}";
                } else if ("sldr".equals(form.get("action"))) {
                    List<Map<String, String>> slides = table(new File(data, "slides.tsv"));
                    StringBuilder list = new StringBuilder();
                    for (Map<String, String> slide : slides) {
                        // The empty check puts a comma only between items, so two rows give
                        // [{...},{...}]. A column missing from slides.tsv makes slide.get return
                        // null, and quoted then throws.
                        list.append(list.length() == 0 ? "" : ",")
                                .append("{\"gambar\":").append(quoted(slide.get("gambar")))
                                .append(",\"jenis\":").append(quoted(slide.get("jenis")))
                                .append(",\"linkweb\":").append(quoted(slide.get("linkweb"))).append("}");
                    }
                    reply = "{\"0001\":\"00\",\"0101\":[" + list + "],\"1001\":" + slides.size() + "}";
                } else {
                    // Members who send any other action get a plain-text 404 instead of JSON.
                    send(exchange, 404, "text/plain", "unknown action".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/images/slider/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                // Only the text after the last slash is used, so /images/slider/a/b.png serves
                // slider/b.png. Every file found is sent as image/png, whatever it holds.
                File image = new File(new File(data, "slider"), path.substring(path.lastIndexOf('/') + 1));
                if (image.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
        return server;
    }

    /** The rows of a tab-separated file whose first line names the columns. */
    public static List<Map<String, String>> table(File file) throws IOException {
        // An empty file makes lines.get(0) throw. Blank data rows are skipped, short rows are
        // padded with empty strings, and cells beyond the header are dropped.
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        String[] keys = lines.get(0).split("\t");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) continue;
            // With a limit of -1, trailing empty cells are kept: "7\t\t" gives three values, where
            // split without a limit would give one.
            String[] values = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int n = 0; n < keys.length; n++) row.put(keys[n], n < values.length ? values[n] : "");
            rows.add(row);
        }
        return rows;
    }

    /**
     * members.tsv is read again on every request, so edits to it take effect without a restart.
     */
    static boolean isMember(File data, String idmem) throws IOException {
        for (Map<String, String> member : table(new File(data, "members.tsv"))) {
            // If members.tsv has no idmem column, member.get returns null and this call throws
            // NullPointerException.
            if (member.get("idmem").equals(idmem)) return true;
        }
        return false;
    }

    static String encoded(String text) {
        // Base64 output contains no quotes or backslashes, so quoting here only adds the
        // surrounding marks.
        return quoted(Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String quoted(String text) {
        // Backslashes are escaped before quotes so that the backslashes added for quotes are not
        // doubled, e.g. a"b becomes "a\"b". Newlines and other control characters pass through
        // unescaped.
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // The exact byte count is declared before writing, so the whole body must follow; a length
        // of 0 tells HttpServer to use chunked encoding. Closing the stream ends the exchange.
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
