package rendatia.com.trueallowance;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.io.IOException;
import java.io.StringReader;
import java.net.BindException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the backend stand-in (stubs/server) on the loopback port that the setting
 * backend.host names (see pom.xml), once per test JVM, with its socket on the port that the app's
 * socket URL names, and makes accounts on it.
 */
public final class TestBackend {
    public static final int PORT = Integer.parseInt(System.getProperty("backend.host").replaceFirst(".*:", ""));
    public static final int SOCKET_PORT = 8080;
    private static server.Api api;

    public static synchronized server.Api start() throws IOException {
        if (api == null) {
            int socketPort = SOCKET_PORT;
            try (ServerSocket probe = new ServerSocket(SOCKET_PORT)) {
                probe.getLocalPort();
            } catch (BindException taken) {
                socketPort = 0;
            }
            api = server.Main.start(PORT, socketPort, 3600, Files.createTempDirectory("uploads"));
        }
        return api;
    }

    /** Registers an account and signs it in: the app then holds the server's token. */
    public static void signUpAndIn(String email, String password) throws IOException {
        start();
        post("/api/users", email, password, "registration_from", "android");
        String token = post("/api/users/token", email, password, "grant_type", "password");
        BoilerplateApplication.setAccessToken(BoilerplateApplication.parseAccessToken(new StringReader(token)));
    }

    private static String post(String path, String email, String password, String key, String value) throws IOException {
        Request request = new Request.Builder().url("http://127.0.0.1:" + PORT + path)
                .post(new FormBody.Builder().add("email", email).add("password", password).add(key, value).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException(path + ": " + response.code() + " " + response.body().string());
            return response.body().string();
        }
    }

    /** Runs the main looper for up to 10 s of real time until the activity starts another one. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }
}
