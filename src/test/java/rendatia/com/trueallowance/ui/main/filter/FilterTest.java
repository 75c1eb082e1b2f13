/*
 * Checks Main's filter drawer. Before each test a new member signs in, a subscriber on the app's
 * RxBus copies each ParamsEvent's map into applied, Main opens, and the filter menu item slides
 * the drawer open. Tests then press the drawer's buttons, move its range bars, expand its
 * advanced-filter list and type into its autocomplete fields, then press Apply or Reset and read
 * the newest copied map. The copy keeps each recorded map as it was when the event arrived, so a
 * later change to the event's own map cannot alter it.
 */
package rendatia.com.trueallowance.ui.main.filter;

import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import com.appyvet.rangebar.RangeBar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.data.bus.event.ParamsEvent;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The filter drawer of Main: its controls fill the filter map that Apply hands to the feeds. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    /**
     * Static, so each test's email and username differ from every other test's in the same run.
     */
    private static int seq;
    private Main main;
    private DrawerLayout drawer;
    /**
     * Maps are kept in arrival order; the last entry is the newest Apply or Reset.
     */
    private final List<HashMap<String, Object>> applied = new ArrayList<>();

    @Before public void openDrawer() throws Exception {
        TestBackend.signIn(TestBackend.member("filter" + ++seq + "@example.com", "filterer" + seq, "male", "female"));
        // The subscription is made before Main opens, so an event published during start-up is not
        // missed.
        BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getRxBus()
                .ofType(ParamsEvent.class).subscribe(event -> applied.add(new HashMap<>(event.getParams())));
        main = Robolectric.buildActivity(Main.class, Main.createWizardIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        drawer = main.findViewById(R.id.drawer_layout);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.filter));
        // setUp fails unless the drawer's slide settles in the open state.
        assertTrue(settled(true));
    }

    /**
     * Pumps computeScroll on each check so the drawer's animation advances, then compares its
     * state with the one wanted.
     */
    private boolean settled(boolean open) throws InterruptedException {
        return TestBackend.until(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(main.findViewById(R.id.navigation)) == open;
        });
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws IndexOutOfBoundsException if Apply published no event.
     */
    private HashMap<String, Object> apply() {
        click(R.id.tv_apply);
        return applied.get(applied.size() - 1);
    }

    @Test public void applyHandsOnTheChosenFiltersAndClosesTheDrawer() throws Exception {
        // Male starts selected; adding Female turns gender into "both".
        assertTrue(main.findViewById(R.id.btn_male).isSelected());
        click(R.id.btn_female);
        click(R.id.btn_online);
        // A second click deselects Photos, so the photos key must be absent rather than false.
        click(R.id.btn_photos);
        click(R.id.btn_photos);
        RecyclerView groups = main.findViewById(R.id.advanced_filters);
        // Tapping group 0 expands it; measure and layout then give the newly shown rows view
        // holders, so position 1 is the first option inside that group.
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        groups.measure(0, 0);
        groups.layout(0, 0, 600, 4000);
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();

        HashMap<String, Object> filters = apply();
        assertEquals("both", filters.get("gender"));
        assertEquals(true, filters.get("online"));
        assertFalse(filters.containsKey("photos"));
        // Untouched age controls still send the default range of 18 to 35.
        assertEquals("18", filters.get("age_from"));
        assertEquals("35", filters.get("age_to"));
        String firstLifestyle = new ArrayList<>(AppConstants.ProfileOptions.spendingOptions.keySet()).get(0);
        // That option is the first key of spendingOptions and is sent under "lifestyle" as a
        // collection.
        assertEquals(Arrays.asList(firstLifestyle), new ArrayList<>((java.util.Collection<?>) filters.get("lifestyle")));
        assertTrue(settled(false));

        // Deselecting Male leaves "female"; deselecting Female as well removes the gender key.
        click(R.id.btn_male);
        assertEquals("female", apply().get("gender"));
        click(R.id.btn_female);
        assertFalse(apply().containsKey("gender"));
    }

    @Test public void moneyRangesAreOpenAtTheTopOfTheirScale() {
        ((RangeBar) main.findViewById(R.id.net_worth_range_bar)).setRangePinsByValue(5, 100);
        assertEquals("$5M - $100M+", ((TextView) main.findViewById(R.id.net_worth)).getText().toString());
        ((RangeBar) main.findViewById(R.id.anual_income_range_bar)).setRangePinsByValue(50, 50);
        assertEquals("$5M+ - $5M+", ((TextView) main.findViewById(R.id.anual_income)).getText().toString());
        HashMap<String, Object> filters = apply();
        assertEquals("101000000", filters.get("net_worth_to"));
        assertEquals("5100000", filters.get("annual_income_to"));
    }

    /**
     * Reset publishes an empty map and clears every selection, including the Male default, and the
     * location text.
     */
    @Test public void resetEmptiesTheFilters() throws Exception {
        click(R.id.btn_premium);
        ((AutoCompleteTextView) main.findViewById(R.id.et_state)).setText("Paris");
        click(R.id.tv_reset);
        assertEquals(new HashMap<String, Object>(), applied.get(applied.size() - 1));
        assertFalse(main.findViewById(R.id.btn_premium).isSelected());
        assertFalse(main.findViewById(R.id.btn_male).isSelected());
        assertEquals("", ((AutoCompleteTextView) main.findViewById(R.id.et_state)).getText().toString());
    }

    @Test public void usernameSearchListsMatchingMembersAndOpensTheirProfile() throws Exception {
        TestBackend.member("filter-zoe@example.com", "Zoefound", "female", "male");
        AutoCompleteTextView username = main.findViewById(R.id.et_username);
        username.setText("zoef");
        // "zoef" matches "Zoefound" despite the different case, and it is the only match.
        assertTrue(TestBackend.until(() -> username.getAdapter().getCount() == 1));
        assertEquals("Zoefound", ((rendatia.com.trueallowance.ui.main.filter.user.UserAdapter) username.getAdapter()).getUser(0).getBasic().getUsername());
        // The listener is called directly with null parent and view and position 0, which is
        // enough to start that member's profile.
        username.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals(Users_Profile.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        username.setText("nobodyhasthis");
        TextInputLayout parent = main.findViewById(R.id.til_username);
        // With no match, the error shown on the field's TextInputLayout is no_users_found.
        assertTrue(TestBackend.until(() -> main.getString(R.string.no_users_found).equals(String.valueOf(parent.getError()))));
        username.setText("");
        // An empty username field leaves the username key out.
        assertFalse(apply().containsKey("username"));
    }

    @Test public void locationSuggestionsFillTheLocationFilter() throws Exception {
        AutoCompleteTextView location = main.findViewById(R.id.et_state);
        location.setText("Pari");
        assertTrue(TestBackend.until(() -> location.getAdapter().getCount() > 0));
        // Picking the first suggestion fills the city, country and continent keys together.
        location.getOnItemClickListener().onItemClick(null, null, 0, 0);
        HashMap<String, Object> filters = apply();
        assertEquals("Paris", filters.get("location_city"));
        assertEquals("France", filters.get("location_country"));
        assertEquals("Europe", filters.get("location_continent"));

        location.setText("");
        // get returns null whether the key is absent or mapped to null, so either form passes.
        assertNull(apply().get("location_city"));
        location.setText("Atlantis");
        TextInputLayout parent = main.findViewById(R.id.til_state);
        // A place with no suggestions sets the empty_locations error.
        assertTrue(TestBackend.until(() -> main.getString(R.string.empty_locations).equals(String.valueOf(parent.getError()))));
    }
}
