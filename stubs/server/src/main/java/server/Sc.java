// Stand-in for the app's SocketCluster server: the JSON events of the SocketCluster protocol
// (#handshake, #subscribe, #unsubscribe, #publish, ping "#1" / pong "#2") over a plain WebSocket.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

class Sc extends WebSocketServer {
    private final Map<String, Set<WebSocket>> subs = new HashMap<>();
    private int next;

    Sc(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    @Override public synchronized void onOpen(WebSocket ws, ClientHandshake h) { ws.setAttachment("socket-" + ++next); }

    @Override public synchronized void onClose(WebSocket ws, int code, String reason, boolean remote) {
        for (Set<WebSocket> s : subs.values()) s.remove(ws);
    }

    @Override public void onError(WebSocket ws, Exception e) { System.out.println("socket error: " + e); }

    @Override public void onStart() { }

    @Override public void onMessage(WebSocket ws, String text) {
        if (text.equals("#1") || text.isEmpty()) { ws.send(text.isEmpty() ? "" : "#2"); return; }
        JsonObject m;
        try { m = JsonParser.parseString(text).getAsJsonObject(); } catch (RuntimeException e) { return; }
        String ev = m.has("event") ? m.get("event").getAsString() : "";
        JsonElement d = m.get("data");
        String ch = d == null || d.isJsonNull() ? null : d.isJsonPrimitive() ? d.getAsString()
                : d.getAsJsonObject().has("channel") ? d.getAsJsonObject().get("channel").getAsString() : null;
        JsonObject reply = new JsonObject();
        if (ev.equals("#handshake")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", (String) ws.getAttachment());
            // Any auth token sent with the handshake is ignored, and isAuthenticated is always
            // false in this stub, unlike SocketCluster, which checks the token and reports true
            // when it is valid.
            o.addProperty("isAuthenticated", false);
            o.addProperty("pingTimeout", 20000);
            reply.add("data", o);
        } else if (ch != null && ev.equals("#subscribe")) {
            synchronized (this) { subs.computeIfAbsent(ch, k -> new HashSet<>()).add(ws); }
        } else if (ch != null && ev.equals("#unsubscribe")) {
            synchronized (this) { Set<WebSocket> s = subs.get(ch); if (s != null) s.remove(ws); }
        } else if (ch != null && ev.equals("#publish")) {
            publish(ch, d.getAsJsonObject().get("data"));
        }
        if (m.has("cid")) {
            reply.add("rid", m.get("cid"));
            ws.send(reply.toString());
        }
    }

    synchronized void publish(String channel, JsonElement data) {
        JsonObject d = new JsonObject(), e = new JsonObject();
        d.addProperty("channel", channel);
        d.add("data", data);
        e.addProperty("event", "#publish");
        e.add("data", d);
        for (WebSocket ws : subs.getOrDefault(channel, Set.of())) if (ws.isOpen()) ws.send(e.toString());
    }
}
