/*
 * Each test signs up and in with its own email through TestBackend, then works through the
 * DataManager that open() takes from the application's component. Restarts are imitated by
 * clearing the static user or token and calling app.onCreate() again, so anything the test finds
 * afterwards must come from what onCreate restores.
 */
package rendatia.com.trueallowance;

import java.io.StringReader;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.model.AuthToken;
import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

/** The session: kept across process starts, and its access token renewed when the server ends it. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private BoilerplateApplication app;
    private DataManager data;

    @Before public void open() throws Exception {
        app = (BoilerplateApplication) RuntimeEnvironment.getApplication();
        data = app.getAppComponent().getDataManager();
    }

    @Test public void aNewProcessRestoresTheSignedInMember() throws Exception {
        TestBackend.signUpAndIn("session-restore@example.com", "secret1");
        int id = data.refreshUser().toBlocking().first().getId();
        String token = BoilerplateApplication.getAccessToken().getAccessToken();
        // With both values cleared, the ones asserted after onCreate can only come from what it
        // restores.
        BoilerplateApplication.setUser(null);
        BoilerplateApplication.setAccessToken(null);

        app.onCreate();

        assertEquals(id, BoilerplateApplication.getCurrentUser().getId());
        assertEquals(token, BoilerplateApplication.getAccessToken().getAccessToken());
    }

    @Test public void anExpiredTokenIsRenewedAndTheCallRetried() throws Exception {
        TestBackend.signUpAndIn("session-renew@example.com", "secret1");
        String old = BoilerplateApplication.getAccessToken().getAccessToken();
        // From now on the backend rejects this token, so refreshUser can only succeed after a
        // renewal.
        TestBackend.start().expire(old);

        // Getting back the right member shows that the call was retried with a new token.
        assertEquals("session-renew@example.com", data.refreshUser().toBlocking().first().getAccount().getEmail());
        String renewed = BoilerplateApplication.getAccessToken().getAccessToken();
        assertNotEquals(old, renewed);
        // After a restart the renewed token comes back, so the renewal was kept and not just held
        // in memory.
        app.onCreate();
        assertEquals(renewed, BoilerplateApplication.getAccessToken().getAccessToken());
    }

    @Test public void aRefusedRenewalHandsTheRefusalToTheCaller() throws Exception {
        TestBackend.signUpAndIn("session-refused@example.com", "secret1");
        AuthToken token = BoilerplateApplication.getAccessToken();
        TestBackend.start().expire(token.getAccessToken());
        // The expired access token stays, but the refresh token is replaced with one the backend
        // does not know, so renewal is refused.
        BoilerplateApplication.setAccessToken(BoilerplateApplication.parseAccessToken(new StringReader(
                "{\"access_token\":\"" + token.getAccessToken() + "\",\"refresh_token\":\"unknown\"}")));
        try {
            data.refreshUser().toBlocking().first();
            fail("the call went through");
        } catch (HttpException e) {
            // The caller sees the refusal as a 401.
            assertEquals(401, e.code());
        }
    }
}
