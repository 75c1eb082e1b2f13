package rendatia.com.trueallowance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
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
    private static final java.util.Map<Integer, String> TOKENS = new java.util.HashMap<>();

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

    /** Registers a member with a finished profile (in Paris, 30, seeking the given gender); returns its id. */
    public static int member(String email, String username, String gender, String seeking) throws IOException {
        start();
        post("/api/users", email, "secret1", "registration_from", "android");
        String token = new com.google.gson.JsonParser().parse(post("/api/users/token", email, "secret1", "grant_type", "password"))
                .getAsJsonObject().get("access_token").getAsString();
        as(token, "/api/users/step_searching_for", "gender", gender, "financials_search", "looking_for_financially_comfortable", "search_for", seeking);
        as(token, "/api/users/step_traits", "username", username, "age", "30", "city", "Paris", "country", "France");
        int id = new com.google.gson.JsonParser().parse(as(token, "/api/users/step_add_content", "header_text", "Hello"))
                .getAsJsonObject().get("id").getAsInt();
        TOKENS.put(id, token);
        return id;
    }

    /** Posts the fields to the stand-in as that member (a field "attachment" names an uploaded file); returns the reply. */
    public static String as(int member, String path, String... fields) throws IOException {
        return as(TOKENS.get(member), path, fields);
    }

    /** Makes that member the app's signed-in user, loaded as the app loads it. */
    public static void signIn(int member) {
        BoilerplateApplication.setAccessToken(BoilerplateApplication.parseAccessToken(
                new StringReader("{\"access_token\":\"" + TOKENS.get(member) + "\",\"refresh_token\":\"none\"}")));
        BoilerplateApplication.from(org.robolectric.RuntimeEnvironment.getApplication()).getAppComponent().getDataManager()
                .refreshUser().toBlocking().first();
    }

    private static String as(String token, String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        okhttp3.MultipartBody.Builder parts = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
            if (fields[i].equals("attachment")) parts.addFormDataPart(fields[i], fields[i + 1], okhttp3.RequestBody.create(okhttp3.MediaType.parse(fields[i + 1].endsWith(".mp4") ? "video/mp4" : "image/png"), new byte[8]));
            else parts.addFormDataPart(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + PORT + path).header("Authorization", "Bearer " + token)
                .post(java.util.Arrays.asList(fields).contains("attachment") ? parts.build() : form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException(path + ": " + response.code() + " " + response.body().string());
            return response.body().string();
        }
    }

    private static String post(String path, String email, String password, String key, String value) throws IOException {
        Request request = new Request.Builder().url("http://127.0.0.1:" + PORT + path)
                .post(new FormBody.Builder().add("email", email).add("password", password).add(key, value).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException(path + ": " + response.code() + " " + response.body().string());
            return response.body().string();
        }
    }

    /** Runs the main looper (at least once) for up to 10 s of real time until the condition holds; returns it. */
    public static boolean until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        return false;
    }

    /**
     * How many subscribers the app's event bus has. Presenters subscribe to it from an io thread on
     * attach, so an event posted before that subscription lands is lost: tests wait for it.
     */
    public static int busListeners() {
        try {
            java.lang.reflect.Field subject = rendatia.com.trueallowance.data.bus.RxBus.class.getDeclaredField("subject");
            subject.setAccessible(true);
            java.lang.reflect.Field state = rx.subjects.PublishSubject.class.getDeclaredField("state");
            state.setAccessible(true);
            Object bus = BoilerplateApplication.from(org.robolectric.RuntimeEnvironment.getApplication()).getAppComponent().getRxBus();
            return ((Object[]) ((java.util.concurrent.atomic.AtomicReference<?>) state.get(subject.get(bus))).get()).length;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether somebody listens on the stand-in's socket channel: it publishes to listeners only. */
    public static boolean subscribed(String channel) {
        try {
            java.lang.reflect.Field sc = server.Api.class.getDeclaredField("sc");
            sc.setAccessible(true);
            Object socketServer = sc.get(start());
            java.lang.reflect.Field subs = socketServer.getClass().getDeclaredField("subs");
            subs.setAccessible(true);
            synchronized (socketServer) {
                java.util.Set<?> listeners = ((java.util.Map<String, java.util.Set<?>>) subs.get(socketServer)).get(channel);
                return listeners != null && !listeners.isEmpty();
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Turns the device's GPS on, with a fix at the given place, or off; the network provider stays off. */
    public static void gps(boolean on, double latitude, double longitude) {
        LocationManager manager = (LocationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        gpsProvider(on);
        if (on) shadowOf(manager).simulateLocation(fix);
    }

    /** Turns location on with only the GPS provider, enabled or not, and gives no fix. */
    public static void gpsProvider(boolean on) {
        LocationManager manager = (LocationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    /**
     * Scrolls the list to its end while the server refuses the app's token, waits until the
     * screen's progress is gone (the refused page has come back), gives the token back and
     * scrolls up a little.
     */
    public static void scrollToTheEndRefused(android.support.v7.widget.RecyclerView list, android.view.View progress) throws InterruptedException {
        rendatia.com.trueallowance.data.model.AuthToken mine = BoilerplateApplication.getAccessToken();
        BoilerplateApplication.setAccessToken(BoilerplateApplication.parseAccessToken(new StringReader("{\"access_token\":\"expired\",\"refresh_token\":\"none\"}")));
        list.scrollBy(0, 100000);
        org.junit.Assert.assertEquals(android.view.View.VISIBLE, progress.getVisibility());
        org.junit.Assert.assertTrue(until(() -> progress.getVisibility() == android.view.View.GONE));
        BoilerplateApplication.setAccessToken(mine);
        list.scrollBy(0, -300);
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
