/*
 * Keeps one SocketCluster connection for the current user as a lazily created singleton. The
 * constructor builds the socket on the address from AppConstants.url(), creates messages, user and
 * online channels named after the current user id, connects, and subscribes all three; callers
 * reach the messages and user channels through the getters. close() unsubscribes, disconnects and
 * clears the singleton, so the next getInstance() opens a new connection that reads the current
 * user again. Of the listener callbacks, only the connection-error callback does anything: it logs
 * the error name.
 */
package rendatia.com.trueallowance.data;

import android.annotation.SuppressLint;

import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;

import rendatia.com.trueallowance.BoilerplateApplication;

import java.util.List;
import java.util.Map;

public final class SocketManager implements io.github.sac.BasicListener {
    private static SocketManager instance;
    private final io.github.sac.Socket socketClient;
    private final io.github.sac.Socket.Channel messagesChannel;
    private final io.github.sac.Socket.Channel userChannel;
    private final io.github.sac.Socket.Channel onlineChannel;

    @SuppressLint("DefaultLocale")
    protected SocketManager() {
        // With backend.host unset, the address is used as written; with it set, the explicit :8080
        // port is kept and only the host is replaced.
        socketClient = new io.github.sac.Socket(AppConstants.url("https://scc.sample-app.example:8080/socketcluster/"));

        // Each name is the prefix plus the user id, so id 42 gives "messages/42"; %d needs getId()
        // to return an integral type, otherwise String.format throws
        // IllegalFormatConversionException.
        messagesChannel = socketClient.createChannel(String.format("messages/%d", BoilerplateApplication.getCurrentUser().getId()));
        userChannel = socketClient.createChannel(String.format("user/%d", BoilerplateApplication.getCurrentUser().getId()));
        onlineChannel = socketClient.createChannel(String.format("online/%d", BoilerplateApplication.getCurrentUser().getId()));

        socketClient.connect();
        socketClient.setReconnection(new io.github.sac.ReconnectStrategy());
        socketClient.setListener(this);

        messagesChannel.subscribe();
        userChannel.subscribe();
        onlineChannel.subscribe();
    }

    public io.github.sac.Socket.Channel getMessagesChannel() {
        return messagesChannel;
    }

    public io.github.sac.Socket.Channel getUserChannel() {
        return userChannel;
    }

    public void close() {
        synchronized (this) {
            messagesChannel.unsubscribe();
            userChannel.unsubscribe();
            onlineChannel.unsubscribe();
            socketClient.disconnect();

            // Clearing the singleton makes getInstance() build a new manager, for example after
            // the current user changes, instead of returning this disconnected one.
            instance = null;
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one manager.
     */
    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }

        return instance;
    }

    @Override
    public void onConnectError(io.github.sac.Socket socket, WebSocketException exception) {
        timber.log.Timber.e(exception.getError().name());
    }

    @Override
    public void onDisconnected(io.github.sac.Socket socket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {

    }

    @Override
    public void onAuthentication(io.github.sac.Socket socket, Boolean status) {

    }

    @Override
    public void onConnected(io.github.sac.Socket socket, Map<String, List<String>> headers) {

    }

    @Override
    public void onSetAuthToken(String message, io.github.sac.Socket socket) {

    }
}
