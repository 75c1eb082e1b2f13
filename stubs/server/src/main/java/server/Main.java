// Stand-in for the app's backend hosts: one loopback HTTP server for the REST API, the upload hosts,
// the web pages and the PayPal page, plus the SocketCluster server (Sc) on a second port.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class Main {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final List<String> PAGES = List.of("faq", "terms_and_conditions", "privacy_policy", "code_of_conduct", "legal");

    /** Starts both servers; Api.setPremium on the result is the only way to make a member paid. */
    public static Api start(int port, int socketPort, long tokenTtl, Path uploads) throws IOException {
        Sc sc = new Sc(socketPort);
        sc.start();
        Api api = new Api("http://127.0.0.1:" + port, uploads, tokenTtl, sc,
                GSON.fromJson(new InputStreamReader(Main.class.getResourceAsStream("/cities.json"), StandardCharsets.UTF_8),
                        new TypeToken<List<Map<String, Object>>>() { }.getType()));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", x -> handle(api, x));
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("HTTP on http://127.0.0.1:" + port + "/, socket on ws://127.0.0.1:" + socketPort + "/socketcluster/, uploads in " + uploads);
        return api;
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        String dir = setting("uploads.dir", "UPLOADS_DIR", null);
        start(Integer.parseInt(setting("server.port", "SERVER_PORT", "8090")), Integer.parseInt(setting("socket.port", "SOCKET_PORT", "8080")),
                Long.parseLong(setting("token.ttl", "TOKEN_TTL", "3600")),
                dir != null ? Files.createDirectories(Path.of(dir)) : Files.createTempDirectory("stand-in-uploads"));
    }

    static String setting(String prop, String env, String def) {
        String v = System.getProperty(prop, System.getenv(env));
        return v != null ? v : def;
    }

    static void handle(Api api, HttpExchange x) {
        String path = x.getRequestURI().getPath(), method = x.getRequestMethod();
        int code = 200;
        try {
            Matcher m;
            if (path.startsWith("/uploads/") && !path.contains("..")) {
                Path f = api.uploads.resolve(path.substring(9));
                if (!Files.isRegularFile(f)) throw new Api.Fail(404, "Not found");
                send(x, 200, Files.probeContentType(f), Files.readAllBytes(f));
            } else if ((m = Pattern.compile("/avatars/(\\d+)\\.png").matcher(path)).matches()) {
                send(x, 200, "image/png", avatar(Integer.parseInt(m.group(1))));
            } else if (path.startsWith("/page/")) {
                m = Pattern.compile("/page/\\w+/\\w+/(\\w+)/?").matcher(path);
                if (!m.matches() || !PAGES.contains(m.group(1))) throw new Api.Fail(404, "Not found");
                String t = m.group(1).replace('_', ' ');
                html(x, t, "<p>This is the " + t + " page of the app.</p>");
            } else if (path.equals("/cgi-bin/webscr")) {
                Map<String, Object> q = new HashMap<>();
                form(x.getRequestURI().getRawQuery(), q);
                // Whatever is sent, this page always shows the status unpaid and takes no payment,
                // unlike the PayPal checkout page at this path, where a member can pay.
                html(x, "Payment", "<p id=\"status\">unpaid</p><p>No payment can be taken here. Member "
                        + esc(String.valueOf(q.get("custom"))) + " keeps the free plan.</p>");
            } else {
                Api.R r = parse(x, path);
                Object res;
                synchronized (api) { res = api.route(r); }
                send(x, 200, "application/json; charset=utf-8", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Api.Fail f) {
            code = f.code;
            send(x, code, "application/json; charset=utf-8", code == 304 ? null
                    : GSON.toJson(Map.of("message", f.getMessage(), "code", code)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            send(x, code, "application/json", "{\"message\":\"Server error\",\"code\":500}".getBytes());
        }
        System.out.println(method + " " + x.getRequestURI() + " -> " + code);
    }

    static void html(HttpExchange x, String title, String body) {
        send(x, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    static void send(HttpExchange x, int code, String type, byte[] body) {
        try (x) {
            if (type != null) x.getResponseHeaders().set("Content-Type", type);
            if (code == 401) x.getResponseHeaders().set("WWW-Authenticate", "Bearer");
            x.sendResponseHeaders(code, body == null ? -1 : body.length);
            if (body != null) x.getResponseBody().write(body);
        } catch (IOException e) {
            System.out.println("write failed: " + e);
        }
    }

    static Api.R parse(HttpExchange x, String path) throws IOException {
        Api.R r = new Api.R();
        r.method = x.getRequestMethod();
        r.path = path;
        r.auth = x.getRequestHeaders().getFirst("Authorization");
        form(x.getRequestURI().getRawQuery(), r.body);
        byte[] b = x.getRequestBody().readAllBytes();
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (ct.startsWith("multipart/")) multipart(b, x.getRequestHeaders().getFirst("Content-Type"), r.body);
        else if (ct.startsWith("application/x-www-form-urlencoded")) form(new String(b, StandardCharsets.UTF_8), r.body);
        else if (b.length > 0) {
            try {
                Map<String, Object> j = GSON.fromJson(new String(b, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() { }.getType());
                if (j != null) r.body.putAll(j);
            } catch (RuntimeException e) {
                throw new Api.Fail(400, "The request body is not valid JSON.");
            }
        }
        return r;
    }

    static void form(String s, Map<String, Object> out) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            out.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body: text parts become strings, file parts become Api.Part. */
    static void multipart(byte[] b, String ct, Map<String, Object> out) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!bm.find()) throw new Api.Fail(400, "Multipart boundary missing.");
        byte[] sep = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int i = find(b, sep, 0);
        while (i >= 0 && i + sep.length + 1 < b.length && b[i + sep.length] != '-') {
            int s = i + sep.length + 2, he = find(b, "\r\n\r\n".getBytes(), s);
            if (he < 0) break;
            int next = find(b, sep, he + 4);
            if (next < 0) break;
            String head = new String(b, s, he - s, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, he + 4, Math.max(he + 4, next - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            Matcher t = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (name != null) out.put(name, file == null ? new String(data, StandardCharsets.UTF_8)
                    : new Api.Part(file, t.find() ? t.group(1) : "application/octet-stream", data));
            i = next;
        }
    }

    static String attr(String head, String k) {
        Matcher m = Pattern.compile("(?i)[; ]" + k + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int find(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Preset and default avatars: a plain figure on a colour picked by the number (0 is grey). */
    static byte[] avatar(int n) throws IOException {
        BufferedImage img = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(n * 0.17f, n == 0 ? 0f : 0.5f, 0.8f));
        g.fillRect(0, 0, 128, 128);
        g.setColor(Color.WHITE);
        g.fillOval(39, 18, 50, 50);
        g.fillOval(19, 76, 90, 90);
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        return o.toByteArray();
    }
}
