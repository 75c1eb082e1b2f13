/*
 * Activity where the user picks a start date, an end date, a current location and a destination,
 * then submits a travel request through the injected AddTripPresenter, which answers through the
 * AddTripView methods implemented here. Typing in either autocomplete field starts a presenter
 * search; choosing a suggestion stores it in selectedLocation or selectedDestination and cancels
 * the search. The location icon connects a GoogleApiClient, checks the fine-location permission
 * and the location settings, reads the last known fix, and asks the presenter for a nearby place.
 * Each date is kept twice: readable text for display, and a year-month-day tag that is sent on
 * create.
 */
package rendatia.com.trueallowance.ui.add_travel.add_trip;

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

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.wang.avi.AVLoadingIndicatorView;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.Location2;
import rendatia.com.trueallowance.data.model.LocationPair;
import rendatia.com.trueallowance.data.model.RemoteNotification;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.main.filter.location.LocationAdapter;
import rendatia.com.trueallowance.util.CommonUtils;
import rendatia.com.trueallowance.util.DialogHelper;
import rendatia.com.trueallowance.util.NotificationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class AddTravel extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback<com.google.android.gms.location.LocationSettingsResult>, AddTripView, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tv_toolbar_title)
  TextView mToolbarTitle;
  @BindView(R.id.tv_start_date)
  TextView mStartDate;
  @BindView(R.id.tv_end_date)
  TextView mEndDate;
  @BindView(R.id.til_current_location)
  TextInputLayout mLocationParent;
  @BindView(R.id.et_current_location)
  AutoCompleteTextView mLocation;
  @BindView(R.id.current_location_progress)
  AVLoadingIndicatorView mLocationProgress;
  @BindView(R.id.til_destination)
  TextInputLayout mDestinationParent;
  @BindView(R.id.et_destination)
  AutoCompleteTextView mDestination;
  @BindView(R.id.destination_progress)
  AVLoadingIndicatorView mDestinationProgress;
  @BindView(R.id.iv_location)
  ImageView mAutoLocation;

  @Inject
  AddTripPresenter addTripPresenter;
  @Inject
  NotificationHelper notificationSender;

  /**
   * Built in onCreate but connected only when the location icon is tapped; its connection
   * callbacks lead back to requestLocation.
   */
  GoogleApiClient googleApiClient;
  private Location lastLocation;
  private LocationAdapter destinationAdapter;
  private LocationAdapter locationAdapter;
  /**
   * Set only by a suggestion click or showSelectedLocation, and cleared when the field is emptied;
   * onCreateClicked refuses to submit while it is null.
   */
  private Location2 selectedLocation;
  private Location2 selectedDestination;

  public static Intent newIntent(Context context) {
    return new Intent(context, AddTravel.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_add_travel);
    // Injection must come before attachView because addTripPresenter is null until then; bind must
    // follow setContentView so the bound ids exist in the content view.
    getComponent().inject(this);
    addTripPresenter.attachView(this);
    ButterKnife.bind(this);
    setupToolbar(mToolbar, true);
    mToolbarTitle.setText(R.string.add_travel);

    // A threshold of 1 lets the suggestion dropdown open after a single typed character.
    mLocation.setThreshold(1);
    locationAdapter = new LocationAdapter(this);
    mLocation.setAdapter(locationAdapter);
    mLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Choosing a suggestion also rewrites the field's text, which passes through
        // onStateChanged and starts a search; the cancelSearch here follows that search.
        selectedLocation = locationAdapter.getLocation(position);
        addTripPresenter.cancelSearch();
      }
    });

    mDestination.setThreshold(1);
    destinationAdapter = new LocationAdapter(this);
    mDestination.setAdapter(destinationAdapter);
    mDestination.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedDestination = destinationAdapter.getLocation(position);
        addTripPresenter.cancelSearch();
      }
    });

    if (googleApiClient == null) {
      googleApiClient = new GoogleApiClient.Builder(this)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .addApi(LocationServices.API)
        .build();
    }
  }

  @Override
  public void onDestroy() {
    // Disconnects the location client and detaches the presenter before the base teardown, so
    // neither can call back into a destroyed activity.
    googleApiClient.disconnect();
    addTripPresenter.detachView();
    super.onDestroy();
  }

  /**
   * Runs on every text change, including text set by code, as in showSelectedLocation.
   */
  @OnTextChanged(R.id.et_current_location)
  public void onStateChanged() {
    // Any edit clears the error shown under the field.
    mLocationParent.setErrorEnabled(false);

    if (!mLocation.getText().toString().isEmpty()) {
      addTripPresenter.searchPlaces(mLocation.getText().toString());
    } else {
      // Emptying the field drops the earlier choice, so create will ask for a location again.
      selectedLocation = null;
      addTripPresenter.cancelSearch();
    }
  }

  @OnTextChanged(R.id.et_destination)
  public void onDestinationChanged() {
    mDestinationParent.setErrorEnabled(false);

    if (!mDestination.getText().toString().isEmpty()) {
      addTripPresenter.searchDestinations(mDestination.getText().toString());
    } else {
      selectedDestination = null;
      addTripPresenter.cancelSearch();
    }
  }

  @OnClick(R.id.tv_start_date)
  public void onStarDateClicked() {
    DialogHelper.createDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, so index 0 becomes 1: day 5 with month index 0 shows
        // as "5/1/" followed by the year, and the tag reads year, "-1-5", with no zero padding.
        // Only the tag is sent on create.
        mStartDate.setText(String.format(Locale.ENGLISH, "%d/%d/%d", dayOfMonth, month + 1, year));
        mStartDate.setTag(String.format(Locale.ENGLISH, "%d-%d-%d", year, month + 1, dayOfMonth));
      }
    }, System.currentTimeMillis()).show();
  }

  @OnClick(R.id.tv_end_date)
  public void onEndDateClicked() {
    DialogHelper.createDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        mEndDate.setText(String.format(Locale.ENGLISH, "%d/%d/%d", dayOfMonth, month + 1, year));
        mEndDate.setTag(String.format(Locale.ENGLISH, "%d-%d-%d", year, month + 1, dayOfMonth));
      }
    }, System.currentTimeMillis()).show();
  }

  @OnClick(R.id.tv_cancel)
  public void onCancelClicked() {
    finish();
  }

  @OnClick(R.id.tv_create)
  public void onCreateClicked() {
    // Checks run in order: location, then destination; missing dates are left for the presenter to
    // report.
    if (selectedLocation == null) {
      DialogHelper.createErrorDialogFromResource(this, R.string.empty_location).show();
      return;
    }

    if (selectedDestination == null) {
      DialogHelper.createErrorDialogFromResource(this, R.string.empty_destination).show();
      return;
    }

    List<LocationPair> locationPairs = new ArrayList<>();
    // One pair is built from the two selections' toString values, and each value is passed to
    // LocationPair.create twice.
    locationPairs.add(LocationPair.create(selectedLocation.toString(), selectedDestination.toString(), selectedLocation.toString(), selectedDestination.toString()));

    // A date that was never picked has no tag, so null is passed and the presenter can report it
    // as missing.
    addTripPresenter.saveTrip("wanting_to_travel", mStartDate.getTag() != null ? mStartDate.getTag().toString() : null, mEndDate.getTag() != null ? mEndDate.getTag().toString() : null, locationPairs);
  }

  @OnClick(R.id.iv_location)
  public void onFindLocationClicked() {
    // When the client is not connected or connecting, connect() is called instead, and onConnected
    // then runs requestLocation.
    if (googleApiClient.isConnected() || googleApiClient.isConnecting()) {
      requestLocation();
    } else {
      googleApiClient.connect();
    }
  }

  @Override
  public void onTravelCreated(TravelRequest travel) {
    // Logs the event, shows a heads-up notification, and finishes with RESULT_OK so the calling
    // screen can tell that a trip was created.
    logEvent("created_travel");
    notificationSender.show(new RemoteNotification.Builder()
      .type("heads_up")
      .title(getString(R.string.travel_created_title))
      .message(getString(R.string.travel_created_message))
      .build());

    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void showLocationSuggestions(List<Location2> suggestions) {
    locationAdapter.setLocations(suggestions);
    CommonUtils.hideKeyboard(this);
  }

  @Override
  public void showDestinationError() {
    mDestinationParent.setError(getString(R.string.empty_locations));
  }

  @Override
  public void showDestinationSuggestions(List<Location2> suggestions) {
    destinationAdapter.setLocations(suggestions);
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
  public void showMissingEndDate() {
    DialogHelper.createErrorDialogFromResource(this, R.string.empty_dates).show();
  }

  @Override
  public void showMissingStartDate() {
    DialogHelper.createErrorDialogFromResource(this, R.string.empty_dates).show();
  }

  @Override
  public void showSelectedLocation(Location2 location) {
    // The selection is stored before setText; setText fires onStateChanged, which starts a search
    // for the new text, and cancelSearch is then called straight after.
    this.selectedLocation = location;
    this.mLocation.setText(location.toString());
    addTripPresenter.cancelSearch();
  }

  @Override
  public void showLocationError() {
    mLocationParent.setError(getString(R.string.empty_locations));
    // The auto-locate icon is hidden while an error or progress is shown, and hideLocationProgress
    // brings it back only when the field is empty.
    if (mAutoLocation.getVisibility() == View.VISIBLE) mAutoLocation.setVisibility(View.GONE);
  }

  @Override
  public void showLocationProgress() {
    mLocationProgress.setVisibility(View.VISIBLE);
    if (mAutoLocation.getVisibility() == View.VISIBLE) mAutoLocation.setVisibility(View.GONE);
  }

  @Override
  public void hideLocationProgress() {
    mLocationProgress.setVisibility(View.GONE);
    // Example: after a lookup fills the field with a place name, the icon stays hidden; after
    // clearing the field, the next hide makes it visible again.
    if (mLocation.getText().toString().isEmpty()) mAutoLocation.setVisibility(View.VISIBLE);
  }

  /**
   * The 122 here matches the request code passed to requestPermissions below, so EasyPermissions
   * calls this method again once the permission is granted. With the permission granted, it starts
   * a location-settings check whose result arrives in onResult.
   */
  @AfterPermissionGranted(122)
  public void requestLocation() {
    String permission = Manifest.permission.ACCESS_FINE_LOCATION;

    if (android.support.v4.app.ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
      LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(createLocationRequest());

      LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(this);
    } else {
      pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, getString(R.string.rationale_coarse_location),
        122, new String[]{permission});
    }
  }

  @Override
  public void onConnected(@Nullable Bundle bundle) {
    requestLocation();
  }

  @Override
  public void onConnectionFailed(@NonNull com.google.android.gms.common.ConnectionResult connectionResult) {
    timber.log.Timber.e(connectionResult.getErrorMessage());
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the permission result to EasyPermissions, which calls the callbacks below and the
    // @AfterPermissionGranted method.
    pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * Nothing is needed here, because the annotated requestLocation is run again on grant.
   */
  @Override
  public void onPermissionsGranted(final int requestCode, final List<String> perms) {

  }

  @Override
  public void onPermissionsDenied(final int requestCode, final List<String> perms) {
    // Only a permanent denial opens the app-settings dialog; an ordinary denial does nothing, and
    // the user can tap the icon again.
    if (pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      new pub.devrel.easypermissions.AppSettingsDialog.Builder(this, getString(R.string.permission_permanently_denied)).build().show();
    }
  }

  @Override
  public void onConnectionSuspended(int cause) {

  }

  /**
   * The request built here is the only one passed to the settings check.
   */
  protected LocationRequest createLocationRequest() {
    LocationRequest mLocationRequest = new LocationRequest();
    mLocationRequest.setPriority(104);
    return mLocationRequest;
  }

  @Override
  public void onResult(@NonNull com.google.android.gms.location.LocationSettingsResult locationSettingsResult) {
    // Status code 0 reads the location, 6 asks the user to resolve the problem, and 16 and 8502
    // only hide the spinner; any other code does nothing.
    final Status status = locationSettingsResult.getStatus();
    // Status code of the location settings check
    switch (status.getStatusCode()) {
      case 0:
        showLocationProgress();
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        // getLastLocation needs the permission to be granted, so it is checked again here; without
        // it, the spinner just shown is hidden.
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
          lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

          // getLastLocation returns null when no fix is cached; the spinner is then hidden and no
          // lookup is made.
          if (lastLocation != null)
            addTripPresenter.loadNearbyPlace(lastLocation.getLatitude(), lastLocation.getLongitude());
          else
            hideLocationProgress();
        } else {
          hideLocationProgress();
        }
        break;
      case 6:
        // Ask the user to resolve it; the answer comes back in onActivityResult
        try {
          status.startResolutionForResult(this, 999);
        } catch (IntentSender.SendIntentException e) {
          timber.log.Timber.e(e.getMessage());
        }
        break;
      case 16:
        hideLocationProgress();
        break;
      case 8502:
        hideLocationProgress();
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // 999 matches the code passed to startResolutionForResult above; only a RESULT_OK answer retries.
      case 999:
        if (resultCode == RESULT_OK) {
          // Runs the whole permission and settings check again from the beginning.
          requestLocation();
        }
    }
  }
}
