// Stand-in for the SocketCluster Java client (io.github.sac, not served by a registry): a small
// client on nv-websocket-client that speaks SocketCluster's JSON events: "#handshake" on connect,
// "#subscribe" / "#unsubscribe" for channels, "#publish" messages handed to the channel's
// listener, and the ping "#1" answered with pong "#2". connect() blocks until the socket is open
// or has failed; a connection lost without disconnect() is retried by the reconnect strategy.
package io.github.sac;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketError;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Socket extends Emitter {

    private static final ScheduledExecutorService reconnector = Executors.newSingleThreadScheduledExecutor();

    private final String url;
    private final Map<String, Channel> channels = new ConcurrentHashMap<>();
    private final AtomicInteger cid = new AtomicInteger();
    private volatile WebSocket ws;
    private volatile BasicListener listener;
    private volatile ReconnectStrategy strategy;
    private volatile boolean closed;
    private volatile int handshakeCid = -1;

    public Socket(String url) {
        this.url = url;
    }

    public Channel createChannel(String name) {
        Channel channel = new Channel(name);
        channels.put(name, channel);
        return channel;
    }

    public void setListener(BasicListener listener) {
        this.listener = listener;
    }

    public void setReconnection(ReconnectStrategy strategy) {
        this.strategy = strategy;
    }

    public void connect() {
        closed = false;
        try {
            ws = new WebSocketFactory().createSocket(url);
            ws.addListener(new Adapter());
            ws.connect();
        } catch (IOException e) {
            connectFailed(new WebSocketException(WebSocketError.SOCKET_CONNECT_ERROR, e.getMessage(), e));
        } catch (WebSocketException e) {
            connectFailed(e);
        }
    }

    public void disconnect() {
        closed = true;
        WebSocket current = ws;
        if (current != null) {
            current.disconnect();
        }
    }

    private void connectFailed(WebSocketException e) {
        BasicListener l = listener;
        if (l != null) {
            l.onConnectError(this, e);
        }
        scheduleReconnect();
    }

    /** The strategy is looked at when the retry is due, so one set just after connect() counts. */
    private void scheduleReconnect() {
        ReconnectStrategy s = strategy;
        reconnector.schedule(new Runnable() {
            @Override
            public void run() {
                if (!closed && strategy != null) {
                    connect();
                }
            }
        }, s != null ? s.delayMillis : 3000, TimeUnit.MILLISECONDS);
    }

    private int emit(String event, Object data) {
        int id = cid.incrementAndGet();
        WebSocket current = ws;
        if (current != null && current.isOpen()) {
            try {
                current.sendText(new JSONObject().put("event", event).put("data", data).put("cid", id).toString());
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return id;
    }

    private void onText(String text) throws JSONException {
        if (text.equals("#1")) {
            ws.sendText("#2");
            return;
        }
        JSONObject message = new JSONObject(text);
        String event = message.optString("event", null);
        JSONObject data = message.optJSONObject("data");
        BasicListener l = listener;
        if ("#publish".equals(event) && data != null) {
            Channel channel = channels.get(data.optString("channel"));
            if (channel != null && channel.subscribed && channel.listener != null) {
                channel.listener.call(channel.name, data.opt("data"));
            }
        } else if ("#setAuthToken".equals(event) && data != null && l != null) {
            l.onSetAuthToken(data.optString("token", null), this);
        } else if (message.has("rid") && message.getInt("rid") == handshakeCid && l != null) {
            l.onAuthentication(this, data != null && data.optBoolean("isAuthenticated"));
        }
    }

    private class Adapter extends WebSocketAdapter {

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws JSONException {
            // The handshake always carries a null authToken, unlike the library, which sends the
            // token last stored through setAuthToken.
            handshakeCid = emit("#handshake", new JSONObject().put("authToken", JSONObject.NULL));
            for (Channel channel : channels.values()) {
                if (channel.subscribed) {
                    channel.sendSubscribe();
                }
            }
            BasicListener l = listener;
            if (l != null) {
                l.onConnected(Socket.this, headers);
            }
        }

        @Override
        public void onTextMessage(WebSocket websocket, String text) throws JSONException {
            onText(text);
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame,
                                   WebSocketFrame clientCloseFrame, boolean closedByServer) {
            BasicListener l = listener;
            if (l != null) {
                l.onDisconnected(Socket.this, serverCloseFrame, clientCloseFrame, closedByServer);
            }
            if (!closed) {
                scheduleReconnect();
            }
        }
    }

    public class Channel {

        private final String name;
        private volatile boolean subscribed;
        private volatile Emitter.Listener listener;

        Channel(String name) {
            this.name = name;
        }

        /** Also sent again after each reconnection. */
        public void subscribe() {
            subscribed = true;
            sendSubscribe();
        }

        public void unsubscribe() {
            subscribed = false;
            emit("#unsubscribe", name);
        }

        public void onMessage(Emitter.Listener listener) {
            this.listener = listener;
        }

        void sendSubscribe() {
            try {
                emit("#subscribe", new JSONObject().put("channel", name));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
