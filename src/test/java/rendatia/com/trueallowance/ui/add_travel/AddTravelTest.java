/*
 * Drives the two travel screens through Robolectric against the shared server. AddTravel is used
 * by a member switched to traveller, and AddAvailability by others. open registers a new member
 * and signs them in before starting the activity. pick, date and createAndReadDialog act as the
 * user would. serverTrips reads the server's stored travels by reflection to check what was saved.
 * Location suggestions come from the server, so pick polls until they arrive.
 */
package rendatia.com.trueallowance.ui.add_travel;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.ui.add_travel.add_availability.AddAvailability;
import rendatia.com.trueallowance.ui.add_travel.add_trip.AddTravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a trip (a traveller) and availability (everyone else): location search and pick, dates, checks, the saved travel. */
@RunWith(RobolectricTestRunner.class)
public class AddTravelTest {
    /**
     * Keeps member names unique on the persisting server. For example, a third open of
     * AddAvailability gives trip3A, because charAt(3) is 'A' there and 'T' for AddTravel.
     */
    private static int count;
    private Activity screen;
    private int me;

    private <T extends Activity> T open(Class<T> type, boolean traveler) throws Exception {
        String name = "trip" + (++count) + type.getSimpleName().charAt(3);
        me = TestBackend.member(name + "@example.com", name, "male", "female");
        // The traveller variant sends the search step again with financially_comfortable,
        // replacing the looking_for_financially_comfortable that member() set.
        if (traveler) TestBackend.as(me, "/api/users/step_searching_for", "gender", "male",
                "financials_search", "financially_comfortable", "search_for", "female");
        TestBackend.signIn(me);
        T activity = Robolectric.buildActivity(type).setup().get();
        screen = activity;
        return activity;
    }

    /** Types into a location field and picks the first suggestion the server sent, as a tap on the drop-down does. */
    private void pick(int field, String text) throws Exception {
        AutoCompleteTextView view = screen.findViewById(field);
        view.setText(text);
        // The first suggestion must start with the typed text, so a list from an earlier search is
        // not taken.
        assertTrue(text, TestBackend.until(() -> view.getAdapter().getCount() > 0
                && view.getAdapter().getItem(0).toString().toLowerCase().startsWith(text)));
        // The listener is invoked directly with position 0, and the looper is idled so the screen
        // handles the choice.
        view.getOnItemClickListener().onItemClick(null, view, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the picker to today plus daysAhead and confirms it; 0 means today.
     */
    private void date(int field, int daysAhead) {
        screen.findViewById(field).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Used where validation fails: returns the message of the dialog that create shows.
     */
    private String createAndReadDialog() throws Exception {
        screen.findViewById(R.id.tv_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The trips the server holds for this member, as "from > to dateFrom..dateTo". */
    private List<String> serverTrips() throws Exception {
        server.Api api = TestBackend.start();
        Field travels = server.Api.class.getDeclaredField("travels");
        travels.setAccessible(true);
        List<String> trips = new ArrayList<>();
        // Reads the server's private travels map while holding the server object's monitor,
        // keeping only this member's entries.
        synchronized (api) {
            for (Object t : ((Map<?, ?>) travels.get(api)).values())
                if ((int) get(t, "user") == me) trips.add(get(t, "from") + " > " + get(t, "to") + " " + get(t, "dateFrom") + ".." + get(t, "dateTo"));
        }
        return trips;
    }

    private static Object get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1. Nothing is zero-padded, so month 3, day 2 ends
     * in -3-2.
     */
    private static String tag(int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        return day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Exactly one trip must be saved, from London to Rome, spanning 3 to 10 days ahead, and the
     * screen must finish with RESULT_OK.
     */
    @Test public void addTripSavesItAndReturnsOk() throws Exception {
        open(AddTravel.class, true);
        pick(R.id.et_current_location, "lond");
        pick(R.id.et_destination, "rom");
        date(R.id.tv_start_date, 3);
        date(R.id.tv_end_date, 10);
        screen.findViewById(R.id.tv_create).performClick();
        assertTrue(TestBackend.until(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(List.of("London, United Kingdom, Europe > Rome, Italy, Europe " + tag(3) + ".." + tag(10)), serverTrips());
    }

    /**
     * Each press of create names only the first missing input: the location, then the destination,
     * then the dates while only a start date is set.
     */
    @Test public void addTripNamesTheFirstMissingInput() throws Exception {
        open(AddTravel.class, true);
        assertEquals(screen.getString(R.string.empty_location), createAndReadDialog());
        pick(R.id.et_current_location, "paris");
        assertEquals(screen.getString(R.string.empty_destination), createAndReadDialog());
        pick(R.id.et_destination, "tokyo");
        date(R.id.tv_start_date, 1);
        assertEquals(screen.getString(R.string.empty_dates), createAndReadDialog());
        assertTrue(serverTrips().isEmpty());
    }

    /**
     * After the double tap, picking Dubai again gives two destinations. Saving stores one travel
     * per destination.
     */
    @Test public void addAvailabilityListsEachDestinationAndSavesOneTravelPerDestination() throws Exception {
        open(AddAvailability.class, false);
        pick(R.id.et_current_location, "berl");
        pick(R.id.et_destination, "madr");
        pick(R.id.et_destination, "dub");
        RecyclerView chosen = screen.findViewById(R.id.selected_destinations);
        assertEquals(2, chosen.getAdapter().getItemCount());
        // A quick second tap on a destination's clear button finds it already gone.
        View clear = chosen.getChildAt(1).findViewById(R.id.iv_clear);
        clear.performClick();
        clear.performClick();
        assertEquals(1, chosen.getAdapter().getItemCount());
        pick(R.id.et_destination, "dub");
        date(R.id.tv_start_date, 0);
        date(R.id.tv_end_date, 5);
        screen.findViewById(R.id.tv_create).performClick();
        assertTrue(TestBackend.until(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, serverTrips().size());
        assertTrue(serverTrips().toString(), serverTrips().get(1).startsWith("Berlin, Germany, Europe > Dubai"));
    }

    /**
     * A destination picked before a location is refused with a dialog, and create then asks for a
     * destination.
     */
    @Test public void addAvailabilityWantsALocationBeforeADestinationAndAtLeastOneDestination() throws Exception {
        open(AddAvailability.class, false);
        pick(R.id.et_destination, "madr");
        assertEquals(screen.getString(R.string.current_not_selected),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.selected_destinations)).getAdapter().getItemCount());
        assertEquals(screen.getString(R.string.empty_destination), createAndReadDialog());
        assertTrue(serverTrips().isEmpty());
    }

    @Test public void myLocationFillsTheCurrentLocationWithTheNearestCity() throws Exception {
        open(AddAvailability.class, false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Location is on but the device has no fix yet: the button comes back at once.
        TestBackend.gpsProvider(true);
        screen.findViewById(R.id.iv_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.current_location_progress).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_location).getVisibility());

        // Once there is a fix near Rome, the field fills asynchronously with the nearest city, and
        // a destination can then be added.
        TestBackend.gps(true, 41.9, 12.5);
        screen.findViewById(R.id.iv_location).performClick();
        TextView field = screen.findViewById(R.id.et_current_location);
        assertTrue(TestBackend.until(() -> field.getText().length() > 0));
        assertEquals("Rome, Italy", field.getText().toString());
        pick(R.id.et_destination, "tok");
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.selected_destinations)).getAdapter().getItemCount());
    }
}
