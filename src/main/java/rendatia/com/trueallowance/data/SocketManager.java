package rendatia.com.trueallowance.data;

import android.annotation.SuppressLint;

import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.af;

import rendatia.com.trueallowance.BoilerplateApplication;

import java.util.List;
import java.util.Map;

/**
 * Process-wide socket connection reached through getInstance(). Channel names embed the user id at
 * construction; id 42 gives "messages/42", "user/42" and "online/42".
 */
public final class SocketManager implements io.github.sac.b_2 {
    private static SocketManager instance;
    private final io.github.sac.f socketClient;
    private final io.github.sac.f.a_2 messagesChannel;
    private final io.github.sac.f.a_2 userChannel;
    private final io.github.sac.f.a_2 onlineChannel;

    @SuppressLint("DefaultLocale")
    protected SocketManager() {
        socketClient = new io.github.sac.f("https://scc.sample-app.example:8080/socketcluster/");

        messagesChannel = socketClient.b(String.format("messages/%d", BoilerplateApplication.getUser().getId()));
        userChannel = socketClient.b(String.format("user/%d", BoilerplateApplication.getUser().getId()));
        onlineChannel = socketClient.b(String.format("online/%d", BoilerplateApplication.getUser().getId()));

        socketClient.b();
        socketClient.a(new io.github.sac.e());
        socketClient.a(this);

        messagesChannel.a();
        userChannel.a();
        onlineChannel.a();
    }

    public io.github.sac.f.a_2 getMessagesChannel() {
        return messagesChannel;
    }

    public io.github.sac.f.a_2 getUserChannel() {
        return userChannel;
    }

    /**
     * Clearing instance lets the next getInstance() build a fresh connection with channels for the
     * then-current user id.
     */
    public void close() {
        synchronized (this) {
            messagesChannel.b();
            userChannel.b();
            onlineChannel.b();
            socketClient.c();

            instance = null;
        }
    }

    /**
     * Built lazily on first call. The class-level lock keeps two concurrent first calls from
     * creating two clients.
     */
    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }

        return instance;
    }

    @Override
    public void a(io.github.sac.f socket, WebSocketException exception) {
        // Only the enum name of the error is logged, not the message or stack trace.
        b.a.a_2.b(exception.c().name());
    }

    @Override
    public void a(io.github.sac.f socket, af serverCloseFrame, af clientCloseFrame, boolean closedByServer) {

    }

    @Override
    public void a(io.github.sac.f socket, Boolean status) {

    }

    @Override
    public void a(io.github.sac.f socket, Map<String, List<String>> headers) {

    }

    @Override
    public void a(String message, io.github.sac.f socket) {

    }
}
