/*
 * Tests the Purchase screen's plan list and its hand-off to PayPalWebView. A plan's button starts
 * the web view with a url extra, the web view loads that url as mapped by AppConstants.url, and
 * refreshing the user from the server afterwards still shows no premium. The second test edits the
 * signed-in profile in memory to mark an iOS subscriber and a test account before the screen is
 * built, then checks the notice dialog and the extra plan.
 */
package rendatia.com.trueallowance.ui.purchase;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.paypal.PayPalWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Going premium: the plans list, a plan's PayPal page (the member stays unpaid), and the plan gates. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test public void planOpensItsPayPalPageAndLeavesTheMemberUnpaid() throws Exception {
        TestBackend.signIn(TestBackend.member("purchase@example.com", "purchaser", "male", "female"));
        Purchase screen = Robolectric.buildActivity(Purchase.class).setup().get();
        RecyclerView plans = screen.findViewById(R.id.rv_items);
        // An ordinary member sees four plans; the first bound row reads 3 Months at $499.99.
        assertEquals(4, plans.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = plans.findViewHolderForAdapterPosition(0);
        assertEquals("3 Months", ((TextView) first.itemView.findViewById(R.id.tv_subscription_period)).getText().toString());
        assertEquals("$499.99", ((TextView) first.itemView.findViewById(R.id.tv_subscription_price)).getText().toString());

        first.itemView.findViewById(R.id.btn_purchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the recorded intent, so it is read once and kept.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayPalWebView.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        // The url doubles as the assertion message, so a failure prints it; it must begin with the
        // hosted-button query up to the custom parameter.
        assertTrue(url, url.startsWith("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=BUTTON_ID_5&custom="));

        PayPalWebView page = Robolectric.buildActivity(PayPalWebView.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page loads the url after AppConstants.url maps it, not necessarily the raw extra.
        assertEquals(AppConstants.url(url), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // refreshUser asks the server again, so this proves that opening the payment page alone
        // grants no premium.
        assertFalse(BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getDataManager()
                .refreshUser().toBlocking().first().getBasic().isPremium());
    }

    @Test public void iosSubscriberIsToldAndATestAccountGetsTheTestPlan() throws Exception {
        TestBackend.signIn(TestBackend.member("purchase-ios@example.com", "iosbuyer", "male", "female"));
        Gson gson = BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getGson();
        // Editing the serialised tree with the app's own Gson keeps the field names its JSON
        // mapping uses; setUser then replaces the current user before Purchase reads it.
        JsonObject me = gson.toJsonTree(BoilerplateApplication.getCurrentUser(), UserProfile.class).getAsJsonObject();
        me.getAsJsonObject("membership").addProperty("type", "ios");
        me.getAsJsonObject("basic").addProperty("is_test_account", true);
        BoilerplateApplication.setUser(gson.fromJson(me, UserProfile.class));

        Purchase screen = Robolectric.buildActivity(Purchase.class).setup().get();
        // The iOS membership makes the screen show a dialog carrying the subscribed_on_ios message
        // as soon as it is created.
        assertEquals(screen.getString(R.string.subscribed_on_ios),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        RecyclerView plans = screen.findViewById(R.id.rv_items);
        // The test-account flag adds a fifth plan.
        assertEquals(5, plans.getAdapter().getItemCount());
        plans.scrollToPosition(4);
        plans.measure(0, 0);
        // Scrolling alone binds nothing here; measuring and laying out in a 4000 by 1000 box binds
        // the holder at position 4, which would otherwise be null.
        plans.layout(0, 0, 4000, 1000);
        RecyclerView.ViewHolder test = plans.findViewHolderForAdapterPosition(4);
        assertEquals("Test", ((TextView) test.itemView.findViewById(R.id.tv_subscription_period)).getText().toString());
        test.itemView.findViewById(R.id.btn_purchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The trailing ampersand makes the match cover the whole button id rather than a prefix of
        // a longer one.
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("url").contains("hosted_button_id=BUTTON_ID_6&"));
    }
}
