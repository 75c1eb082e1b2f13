/*
 * Screen for entering a travel availability: a current city, one or more destinations paired with
 * it, and optional start and end dates, which go to the presenter when the create button is
 * pressed. Typing in either city field asks the presenter for suggestions. These come back through
 * the view callbacks into two separate suggestion adapters. Picking a destination pairs it with
 * the chosen current city and appends the pair to the injected list adapter. The location button
 * starts a chain: Google API client connection, then a runtime permission check, then a location
 * settings check, then the last known fix, whose coordinates go to the presenter for a city
 * lookup. The presenter is attached right after injection and detached in onDestroy, together with
 * disconnecting the client.
 */
package rendatia.com.trueallowance.ui.add_travel.add_availability;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.wang.avi.AVLoadingIndicatorView;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.LocationPair;
import rendatia.com.trueallowance.data.model.Location2;
import rendatia.com.trueallowance.data.model.RemoteNotification;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.ui.add_travel.AddTravel_Adapter;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.main.filter.location.LocationAdapter;
import rendatia.com.trueallowance.util.DialogHelper;
import rendatia.com.trueallowance.util.NotificationHelper;
import rendatia.com.trueallowance.util.CommonUtils;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import logging.core.Logger;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AddAvailability extends BaseActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<LocationSettingsResult>,
        AddAvailabilityView,
        EasyPermissions.PermissionCallbacks {


    /**
     * Filled by getComponent().inject in onCreate, so it is null until then and must not be
     * touched before that call.
     */
    @Inject AddAvailabilityPresenter presenter;
    /**
     * Holds the accumulated current-city/destination pairs; its list is what onCreateClicked
     * checks for emptiness and submits.
     */
    @Inject AddTravel_Adapter selectedDestinationsAdapter;
    @Inject NotificationHelper notifier;

    @BindView(R.id.toolbar)                     Toolbar mToolbar;
    @BindView(R.id.tv_start_date)               TextView mStartDate;
    @BindView(R.id.tv_end_date)                 TextView mEndDate;
    @BindView(R.id.selected_destinations)       RecyclerView mSelectedDestinations;
    @BindView(R.id.et_current_location)         AutoCompleteTextView mLocation;
    @BindView(R.id.et_destination)              AutoCompleteTextView mDestination;
    @BindView(R.id.destination_progress)        AVLoadingIndicatorView mDestinationProgress;
    @BindView(R.id.current_location_progress)   AVLoadingIndicatorView mLocationProgress;
    @BindView(R.id.iv_location)                 ImageView mAutoLocation;
    @BindView(R.id.til_destination)             TextInputLayout mDestinationParent;
    @BindView(R.id.til_current_location)        TextInputLayout mLocationParent;
    @BindView(R.id.tv_toolbar_title)            TextView mToolbarTitle;

    /**
     * Built once in onCreate but connected only when the location button is first pressed;
     * onDestroy disconnects it.
     */
    GoogleApiClient googleApiClient;

    /**
     * Two separate suggestion adapters keep results for the current city and for destinations from
     * overwriting each other.
     */
    private LocationAdapter locationSuggestionsAdapter;
    private LocationAdapter destinationSuggestionsAdapter;

    private Location  currentLocation;
    /**
     * Current city, chosen from suggestions or set by showSelectedLocation; reset to null when its
     * field is emptied, and required before any destination can be added.
     */
    private Location2 selectedLocation;
    /**
     * Last destination picked; only read inside the destination click handler.
     */
    private Location2 selectedDestination;

    public static Intent createIntent(Context context) {
        return new Intent(context, AddAvailability.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_availability);

        // Injection must come before attachView because presenter is only assigned by the
        // component. Views are bound after setContentView so the bound ids exist in the inflated
        // layout.
        getComponent().inject(this);
        presenter.attachView(this);
        ButterKnife.bind(this);

        setupToolbar(mToolbar, true);
        mToolbarTitle.setText(R.string.add_travel);

        // A threshold of 1 lets the dropdown appear after a single typed character.
        mLocation.setThreshold(1);

        // city autocomplete
        locationSuggestionsAdapter = new LocationAdapter(this);
        mLocation.setAdapter(locationSuggestionsAdapter);
        mLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list that showLocationSuggestions last handed to this
                // adapter.
                selectedLocation = locationSuggestionsAdapter.getLocation(position);
                presenter.clearLocationState();
            }
        });

        mSelectedDestinations.setLayoutManager(new LinearLayoutManager(this));
        mSelectedDestinations.setAdapter(selectedDestinationsAdapter);

        mDestination.setThreshold(1);

        // city autocomplete
        destinationSuggestionsAdapter = new LocationAdapter(this);
        mDestination.setAdapter(destinationSuggestionsAdapter);
        mDestination.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedDestination = destinationSuggestionsAdapter.getLocation(position);
                presenter.clearLocationState();

                // A destination is only stored as a pair with a current city, so without one the
                // user gets an error dialog and the typed destination is dropped.
                if (selectedLocation == null) {

                    DialogHelper.createMessageDialog(AddAvailability.this,
                            getString(R.string.dialog_error_generic_title),
                            getString(R.string.current_not_selected)).show();
                    // Clearing the text fires the destination text watcher, which sees an empty
                    // field and clears the presenter's location state.
                    mDestination.setText(null);

                } else {

                    mDestination.setText(null);
                    presenter.clearLocationState();

                    // Each pair carries both the toString and the formatLocation form of the two
                    // places, in current-then-destination order.
                    selectedDestinationsAdapter.addLocation(
                            LocationPair.create(
                                    selectedLocation.toString(),
                                    selectedDestination.toString(),
                                    selectedLocation.formatLocation(),
                                    selectedDestination.formatLocation()));
                }
            }
        });

        // Create an instance of GoogleAPIClient.
        if (googleApiClient == null) {
            // Registers this activity for both connection outcomes; a successful connection
            // continues in onConnected with requestLocation.
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    @Override
    public void onDestroy() {
        // Teardown runs in reverse of setup: first the client connection is closed, then the
        // presenter drops its reference to this view, then the base class finishes.
        googleApiClient.disconnect();
        presenter.detachView();
        super.onDestroy();
    }

    @OnTextChanged(R.id.et_current_location)
    public void onStateChanged() {
        // Any edit removes a previously shown error from the current-city field.
        mLocationParent.setErrorEnabled(false);

        if (!mLocation.getText().toString().isEmpty()) {
            // Every text change with non-empty text starts a search, including text set
            // programmatically by showSelectedLocation.
            presenter.searchCurrentLocation(mLocation.getText().toString());
        } else {
            // Emptying the field forgets the chosen city, so no destination can be paired until a
            // new one is picked, and brings the location button back.
            selectedLocation = null;
            presenter.clearLocationState();
            mAutoLocation.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.et_destination)
    public void onDestinationChanged() {
        mDestinationParent.setErrorEnabled(false);

        if (!mDestination.getText().toString().isEmpty()) {
            // Each non-empty change searches; an empty field only clears the presenter state and
            // keeps the error hidden.
            presenter.searchDestinations(mDestination.getText().toString());
        } else {
            presenter.clearLocationState();
        }
    }

    @OnClick(R.id.tv_start_date)
    public void onStarDateClicked() {
        DialogHelper.createDatePickerDialog(
                this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence month + 1. The visible text is
                        // day/month/year, while the tag, which onCreateClicked submits, is
                        // year-month-day. Neither is zero-padded, so month index 2 with day 7
                        // shows as "7/3/…" and is stored as "…-3-7".
                        mStartDate.setText(String.format(Locale.ENGLISH, "%d/%d/%d",
                                dayOfMonth, month + 1, year));
                        mStartDate.setTag(String.format(Locale.ENGLISH, "%d-%d-%d",
                                year, month + 1, dayOfMonth));
                    }
                }, System.currentTimeMillis()).show();
    }

    @OnClick(R.id.tv_end_date)
    public void onEndDateClicked() {
        DialogHelper.createDatePickerDialog(
                this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Same formatting as the start date: shown as day/month/year, kept in the
                        // tag as year-month-day for submission.
                        mEndDate.setText(String.format(Locale.ENGLISH, "%d/%d/%d",
                                dayOfMonth, month + 1, year));
                        mEndDate.setTag(
                                String.format(Locale.ENGLISH, "%d-%d-%d",
                                        year, month + 1, dayOfMonth));
                    }
                }, System.currentTimeMillis()).show();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClicked() {
        finish();
    }

    @OnClick(R.id.tv_create)
    public void onCreateClicked() {
        // At least one destination pair is required. The dates are not checked here, and a date
        // that was never picked reaches the presenter as null because its tag is unset.
        if (selectedDestinationsAdapter.getLocations().size() == 0) {
            DialogHelper.createMessageDialog(this,
                    getString(R.string.dialog_error_generic_title),
                    getString(R.string.empty_destination)).show();
        } else {
            // The first argument is passed as a fixed literal; the destination list is handed over
            // as the adapter returns it.
            presenter.createTravel(
                    "wanting_to_travel",
                    mStartDate.getTag() != null? mStartDate.getTag().toString() : null,
                    mEndDate.getTag() != null? mEndDate.getTag().toString() : null,
                    selectedDestinationsAdapter.getLocations());
        }
    }

    @OnClick(R.id.iv_location)
    public void onFindLocationClicked() {
        // When the client is not connected, connecting first defers the request to onConnected.
        if (googleApiClient.isConnected() || googleApiClient.isConnecting()) {
            requestLocation();
        } else {
            googleApiClient.connect();
        }
    }

    @Override
    public void onTravelCreated(TravelRequest travelRequest) {
        // Logs an analytics event, shows a heads-up notification, then returns RESULT_OK to the
        // launching activity before closing.
        logEvent("created_availability");

        notifier.show(
                new RemoteNotification.Builder()
                        .type("heads_up")
                        .title(getString(R.string.travel_created_title))
                        .message(getString(R.string.travel_created_message))
                        .build());

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLocationSuggestions(List<Location2> locations) {
        locationSuggestionsAdapter.setLocations(locations);
        CommonUtils.hideKeyboard(this);
    }

    @Override
    public void showDestinationError() {
        mDestinationParent.setError(getString(R.string.empty_locations));
    }

    @Override
    public void showDestinationSuggestions(List<Location2> locations) {
        destinationSuggestionsAdapter.setLocations(locations);
        CommonUtils.hideKeyboard(this);
    }

    @Override
    public void hideDestinationProgress() {
        mDestinationProgress.hide();
    }

    @Override
    public void showDestinationProgress() {
        mDestinationProgress.show();
    }

    @Override
    public void showMissingStartDate() {
        // Both missing-date callbacks show the same message.
        DialogHelper.createErrorDialogFromResource(this, R.string.empty_dates).show();
    }

    @Override
    public void showMissingEndDate() {
        DialogHelper.createErrorDialogFromResource(this, R.string.empty_dates).show();
    }

    @Override
    public void showSelectedLocation(Location2 location) {
        // setText fires the current-city watcher, which runs a suggestion search for the formatted
        // name; the state is cleared only after that search call.
        selectedLocation = location;
        mLocation.setText(location.formatLocation());
        presenter.clearLocationState();
    }

    @Override
    public void showLocationError() {
        mLocationParent.setError(getString(R.string.empty_locations));
    }

    @Override
    public void showLocationProgress() {
        mLocationProgress.setVisibility(View.VISIBLE);

        // Swaps the location button for the progress indicator while a lookup runs.
        if (mAutoLocation.getVisibility() == View.VISIBLE) {
            mAutoLocation.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLocationProgress() {
        mLocationProgress.setVisibility(View.GONE);

        // The button comes back only when the field is still empty; if a city was filled in, it
        // stays hidden.
        if (mLocation.getText().toString().isEmpty()) {
            mAutoLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Request code 122 ties this method to EasyPermissions. After the user grants the permission
     * requested below with that code, the library calls this method again.
     */
    @AfterPermissionGranted(122)
    public void requestLocation() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // 1. Instantiate location settings request
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(createLocationRequest());

            // 2. Instantiate pending result
            PendingResult<LocationSettingsResult> mResult =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

            // 3. Callback function
            mResult.setResultCallback(this);

        } else {
            // Uses the same code 122 that the annotation on this method watches.
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_coarse_location),
                    122,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The connection started by the location button continues straight into the location
        // request.
        requestLocation();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Ignore
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Connection failures are only logged.
        Logger.log(connectionResult.getErrorMessage());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what dispatches onPermissionsGranted/Denied and the
        // annotated rerun of requestLocation.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Ignore
    }

    // Offers the app settings when a permission was permanently denied.
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // An ordinary denial leaves the screen unchanged, and pressing the button asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, getString(R.string.permission_permanently_denied)).build().show();
        }
    }

    /**
     * Builds the only request used for the settings check; protected, so a subclass can supply a
     * different one.
     */
    protected LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(104);

        return mLocationRequest;
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult result) {
        final Status status = result.getStatus();

        switch (status.getStatusCode()) {

            // The system settings dialog reports back through onActivityResult under request code
            // 999.
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                try {
                    // Show location dialog
                    status.startResolutionForResult(this, 999);
                } catch (IntentSender.SendIntentException e) {
                    // If the dialog cannot be launched, the failure is only logged.
                    Logger.log(e.getMessage());
                }
                break;

            case LocationSettingsStatusCodes.CANCELED:
                hideLocationProgress();
                break;

            case LocationSettingsStatusCodes.SUCCESS:

                // Progress is shown before the fix is read and is hidden here only when no fix
                // exists; otherwise it stays until hideLocationProgress is called.
                showLocationProgress();

                // getLastLocation needs the location permission at the moment of the call, so it
                // is checked again here.
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    // The last known fix can be null, for instance when no location has been
                    // recorded yet; that case only hides the progress.
                    currentLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

                    if (currentLocation != null) {

                        presenter.findLocationByCoordinates(currentLocation.getLatitude(), currentLocation.getLongitude());
                    } else {
                        hideLocationProgress();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Retry once the location settings dialog was accepted
        if (requestCode == 999 && resultCode == RESULT_OK) {
            // Any other result, such as a declined dialog, leaves the screen unchanged.
            requestLocation();
        }
    }
}
