/*
 * A wizard step that gathers the user's profile traits into the answers map and hands it to the
 * presenter on Next. The traits are username, age, location, occupation, height, the checkable
 * trait options and, for some users, net worth and income. Location is typed into a searchable
 * dropdown fed by the presenter. It can also be detected: tapping the locate icon connects the
 * Google API client, then checks the permission, then the location settings, then reads the last
 * known fix for the presenter to look up. The presenter is attached in onStart and detached in
 * onStop, where the pending settings check is also cancelled.
 */
package rendatia.com.trueallowance.ui.wizard.traits;

import android.Manifest;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import ch.halcyon.squareprogressbar.SquareProgressBar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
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

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.Location2;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.wizard.add_content.AddContent;
import rendatia.com.trueallowance.ui.wizard.traits.location.LocationAdapter;
import rendatia.com.trueallowance.ui.wizard.traits.traits_adapter.TraitsSection;
import rendatia.com.trueallowance.ui.wizard.traits.traits_adapter.Traits_ExpandableAdapter;
import rendatia.com.trueallowance.util.CommonUtils;
import rendatia.com.trueallowance.util.NumberPickerTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view and as the callback target for the API client, the settings check
 * and the permission requests.
 */
public class Traits extends BaseFragment implements TraitsView, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, ResultCallback<LocationSettingsResult>,
    EasyPermissions.PermissionCallbacks {

  @BindView(R.id.et_age) TextInputEditText mAge;
  @BindView(R.id.et_income) NumberPickerTextView mAnnualIncome;
  @BindView(R.id.iv_location) ImageView mAutoLocation;
  @BindView(R.id.iv_header) ImageView mHeader;
  @BindView(R.id.et_height) NumberPickerTextView mHeight;
  @BindView(R.id.et_location) AutoCompleteTextView mLocation;
  @BindView(R.id.location_progress) AVLoadingIndicatorView mLocationProgress;
  @BindView((R.id.til_age)) TextInputLayout mAgeParent;
  @BindView((R.id.til_location)) TextInputLayout mLocationParent;
  @BindView((R.id.til_username)) TextInputLayout mUsernameParent;
  @BindView(R.id.et_net_worth) NumberPickerTextView mNetWorth;
  @BindView(R.id.et_occupation) EditText mOccupation;
  @BindView(R.id.iv_page) TextView mPage;
  @BindView(R.id.progress_bar) SquareProgressBar mProgressBar;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.et_username) TextInputEditText mUsername;
  @BindView(R.id.net_worth_container) LinearLayout mNetWorthContainer;
  @BindView(R.id.annual_income_container) LinearLayout mAnnualIncomeContainer;
  @Inject TraitsPresenter presenter;
  /**
   * Expandable list of checkable trait options; its checked children write into answers.
   */
  private Traits_ExpandableAdapter adapter;
  private LocationAdapter locationAdapter;
  /**
   * Last location picked from the dropdown or found by lookup; its city, country and continent are
   * copied into answers when it is set.
   */
  private Location2 selectedLocation;
  Unbinder unbinder;

  // HashMap that stores the user's answers
  HashMap<String, String> answers = new HashMap<>();

  public static Traits newInstance() {
    Bundle args = new Bundle();
    Traits fragment = new Traits();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Created once in onCreate and connected only when the locate icon is tapped; disconnected in
   * onStop.
   */
  GoogleApiClient apiClient;
  Location lastLocation;
  /**
   * Pending location settings check, kept so it can be cancelled when the user starts typing or
   * the fragment stops.
   */
  PendingResult<LocationSettingsResult> locationResult;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first, so that presenter is set before any view callback uses it.
    activity.getComponent().inject(this);

    // Get a client that interacts with the location services.
    if (apiClient == null) {
      apiClient = new GoogleApiClient.Builder(activity).addConnectionCallbacks(this)
          .addOnConnectionFailedListener(this)
          .addApi(LocationServices.API)
          .build();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_traits, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    unbinder = ButterKnife.bind(this, view);

    // Set up progress
    mProgressBar.setImage(R.drawable.ic_square_progress_bar);
    mProgressBar.setColor("#C69C6D");
    mProgressBar.setWidth(4);
    mProgressBar.showProgress(true);
    ch.halcyon.squareprogressbar.utils.PercentStyle percentStyle = new ch.halcyon.squareprogressbar.utils.PercentStyle(Paint.Align.CENTER, 56, true);
    percentStyle.setTextColor(Color.parseColor("#C69C6D"));
    mProgressBar.setPercentStyle(percentStyle);
    // Show progress
    mProgressBar.setProgress(60.0f);



    /* Set up numberpickers */
    populateDropdowns();


    mRecyclerView.setNestedScrollingEnabled(false);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

    adapter = new Traits_ExpandableAdapter(CommonUtils.buildTraitOptions(activity), activity);
    mRecyclerView.setAdapter(adapter);

    /* Set up searchable dropdown list */
    locationAdapter = new LocationAdapter(activity);
    mLocation.setAdapter(locationAdapter);
    // Suggestions are requested from the first typed character.
    mLocation.setThreshold(1);
    // AutoCompleteTextView replaces the field text before calling this listener, which fires
    // onStateChanged and starts a new search. The cancelSearch call here stops that search once
    // the choice is stored.
    mLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        selectedLocation = locationAdapter.getLocation(i);
        answers.put("city", selectedLocation != null ? selectedLocation.getCity() : null);
        answers.put("country", selectedLocation != null ? selectedLocation.getCountry() : null);
        answers.put("continent", selectedLocation != null ? selectedLocation.getContinent() : null);
        presenter.cancelSearch();
      }
    });

    // Only a check writes an answer, keyed by the section's selected value and set to the clicked
    // view's tag; unchecking leaves the stored entry as it was.
    adapter.setChildClickListener(new com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener() {
      @Override public void onCheckChildCLick(View view, boolean selected, com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup item, int index) {
        if (selected) {
          TraitsSection section = (TraitsSection) item;
          answers.put(section.getSelectedValue(), view.getTag().toString());
        }
      }
    });

    // Each insert is kept only if all of it is ASCII letters or digits, otherwise it is dropped
    // whole. Typing "a" passes, while pasting "ab c" inserts nothing because of the space.
    // Deletions arrive as an empty source and are passed through.
    mUsername.setFilters(new InputFilter[] {
        new InputFilter() {
          @Override
          public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            if (charSequence.equals("")) { // for backspace
              return charSequence;
            }
            if (charSequence.toString().matches("[a-zA-Z0-9]+")) { // allow below char sequence
              return charSequence;
            }

            return "";
          }
        }
    });

    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * Shows the pen icon only while the occupation field is empty and removes it once any text is
   * entered.
   */
  @OnTextChanged(value = R.id.et_occupation,
      callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onOccupationChanged() {
    if (mOccupation.getText().toString().length() > 0)
      mOccupation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    else
      mOccupation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_pen_14dp, 0);
  }

  /**
   * Any edit clears the username error left by the presenter's checks.
   */
  @OnTextChanged(value = R.id.et_username,
      callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onUsernameChanged() {
    mUsernameParent.setErrorEnabled(false);
  }

  @OnTextChanged(value = R.id.et_age,
      callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onAgeChanged() {
    mAgeParent.setErrorEnabled(false);
  }

  /**
   * Clears the location error, then either stops the search when the field is emptied or cancels
   * any pending auto-detect settings check and searches for the typed text. Typing therefore takes
   * over from auto-detection.
   */
  @OnTextChanged(value = R.id.et_location,
      callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onStateChanged() {
    mLocationParent.setErrorEnabled(false);
    if (TextUtils.isEmpty(mLocation.getText())) {
      presenter.cancelSearch();
    } else {

      if (locationResult != null) {
        locationResult.cancel();
      }
      presenter.searchLocations(mLocation.getText().toString());

    }
  }

  /**
   * Username and age are added only when non-empty, so these keys are missing unless typed. Net
   * worth, income, occupation and height always get a key, holding null when empty or untagged.
   * The location keys are added earlier, when a location is chosen. The presenter does the
   * validation and calls back the show...Required methods on failure.
   */
  @OnClick(R.id.btn_next) public void onNextClicked() {

    // Add all the answers to a hashmap, and add that to the presenter
    if (!mUsername.getText().toString().isEmpty())
      answers.put("username", mUsername.getText().toString());

    if (!mAge.getText().toString().isEmpty())
      answers.put("age", mAge.getText().toString());

    answers.put("net_worth", mNetWorth.getTag() != null ? mNetWorth.getTag().toString() : null);
    answers.put("annual_income", mAnnualIncome.getTag() != null ? mAnnualIncome.getTag().toString() : null);
    answers.put("occupation", mOccupation.getText().toString().isEmpty() ? null : mOccupation.getText().toString());
    answers.put("height", mHeight.getTag() != null ? mHeight.getTag().toString() : null);

    presenter.submitTraits(answers);
  }

  @OnClick(R.id.btn_cancel) public void onCancelClicked() {
    activity.onBackPressed();
  }

  /**
   * Sets up the value pickers. Each caption list lines up by index with its integer list, so both
   * must keep the same length and order. The financial pickers are only bound when a current user
   * exists, and they are hidden for users whose financial search is
   * looking_for_financially_comfortable.
   */
  private void populateDropdowns() {

    if (BoilerplateApplication.getCurrentUser() != null) {
      if (BoilerplateApplication.getCurrentUser()
          .getBasic()
          .getFinancialSearch()
          .equals("looking_for_financially_comfortable")) {
        // Hide them
        mNetWorthContainer.setVisibility(View.GONE);
        mAnnualIncomeContainer.setVisibility(View.GONE);
      } else {

        // display captions NetWorth
        String[] nw_captions = new String[] {
            "US$100,000",
            "US$250,000",
            "US$500,000",
            "US$750,000",
            "US$1,000,000",
            "US$2,500,000",
            "US$5,000,000",
            "US$10,000,000",
            "US$25,000,000",
            "US$50,000,000",
            "US$100,000,000",
            "More than US$100,000,000"
        };

        // corresponding values
        List<Integer> nw_values = new ArrayList<>();

        nw_values.add(100000);
        nw_values.add(250000);
        nw_values.add(500000);
        nw_values.add(750000);
        nw_values.add(1000000);
        nw_values.add(2500000);
        nw_values.add(5000000);
        nw_values.add(10000000);
        nw_values.add(25000000);
        nw_values.add(50000000);
        nw_values.add(100000000);
        // The "More than" caption maps to the same value as the last fixed step.
        nw_values.add(100000000);

        // Starting tag, which onNextClicked reads as the net worth answer.
        mNetWorth.setTag(100000);

        mNetWorth.bindPicker(nw_captions, nw_values, true);

        // display captions Annual Salary
        String[] as_captions = new String[] {
            "US$50,000",
            "US$75,000",
            "US$100,000",
            "US$125,000",
            "US$150,000",
            "US$175,000",
            "US$200,000",
            "US$250,000",
            "US$500,000",
            "US$1,000,000",
            "US$2,500,000",
            "US$5,000,000",
            "More than US$5,000,000"
        };

        List<Integer> values_as = new ArrayList<>();

        values_as.add(50000);
        values_as.add(75000);
        values_as.add(100000);
        values_as.add(125000);
        values_as.add(150000);
        values_as.add(175000);
        values_as.add(200000);
        values_as.add(250000);
        values_as.add(500000);
        values_as.add(1000000);
        values_as.add(2500000);
        values_as.add(5000000);
        values_as.add(5000000);

        // Starting tag, which onNextClicked reads as the annual income answer.
        mAnnualIncome.setTag(50000);

        mAnnualIncome.bindPicker(as_captions, values_as, true);
      }
    }

    // Display captions Height
    String[] ht_captions = getResources().getStringArray(
        R.array.height_items);
    // corresponding values
    List<Integer> values_ht = new ArrayList<>();

    // Heights are centimetres rounded from the feet-inches captions in R.array.height_items, which
    // must keep the same order. For example, 5-0 is 60 inches × 2.54 = 152.4, stored as 152.
    values_ht.add(137); // 4-6
    values_ht.add(140); // 4-7
    values_ht.add(142); // 4-8
    values_ht.add(145); // 4-9
    values_ht.add(147); // 4-10
    values_ht.add(150); // 4-11
    values_ht.add(152); // 5-0
    values_ht.add(155); // 5-1
    values_ht.add(157); // 5-2
    values_ht.add(160); // 5-3
    values_ht.add(163); // 5-4
    values_ht.add(165); // 5-5
    values_ht.add(168); // 5-6
    values_ht.add(170); // 5-7
    values_ht.add(173); // 5-8
    values_ht.add(175); // 5-9
    values_ht.add(178); // 5-10
    values_ht.add(180); // 5-11
    values_ht.add(183); // 6-0
    values_ht.add(185); // 6-1
    values_ht.add(188); // 6-2
    values_ht.add(191); // 6-3
    values_ht.add(193); // 6-4
    values_ht.add(196); // 6-5
    values_ht.add(198); // 6-6
    values_ht.add(201); // 6-7
    values_ht.add(203); // 6-8
    values_ht.add(206); // 6-9
    values_ht.add(208); // 6-10
    values_ht.add(211); // 6-11
    values_ht.add(213); // 7-0
    // The open-ended top caption reuses the 7-0 value.
    values_ht.add(213); // >

    // Starting tag, 160 cm (the 5-3 entry), read by onNextClicked as the height answer.
    mHeight.setTag(160);

    mHeight.bindPicker(ht_captions, values_ht, false);
  }

  @Override public void onStart() {
    super.onStart();
    presenter.attachView(this);
  }

  /**
   * Cancels the settings check before disconnecting, so onResult does not run against a
   * disconnected client or a detached presenter.
   */
  @Override public void onStop() {
    if (locationResult != null) {
      locationResult.cancel();
    }
    apiClient.disconnect();
    presenter.detachView();
    super.onStop();
  }

  /**
   * unbind sets the bound views to null, which is why the view callbacks below null-check them
   * before use.
   */
  @Override public void onDestroyView() {
    adapter = null;
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override
  public String getStateKey() {
    return this.getClass().getSimpleName();
  }

  @Override
  public Bundle saveState() {
    // Nothing is saved, so restoreState has nothing to read back.
    return null;
  }

  @Override
  public void restoreState(Bundle savedState) {

  }

  @Override
  public void onTraitsSaved(UserProfile user) {
    logEvent("wizard_traits_completed");
    // Moves the wizard on to the content step once the presenter reports the profile saved.
    replaceFragment(R.id.fragment_container, AddContent.newInstance(), true, true);
  }

  @Override
  public void showLocations(List<Location2> locations) {
    locationAdapter.setLocations(locations);
    CommonUtils.hideKeyboard(activity);
  }

  @Override
  public void showNoLocationsFound() {
    // While the error is shown the locate icon is hidden; hideSearchProgress brings it back only
    // if the field is empty.
    mLocationParent.setError(getString(R.string.empty_locations));
    if (mAutoLocation.getVisibility() == View.VISIBLE) {
      mAutoLocation.setVisibility(View.GONE);
    }
  }

  /**
   * With a live or pending connection the settings check starts at once; otherwise it waits for
   * onConnected, which calls startLocationUpdates.
   */
  @OnClick(R.id.iv_location) public void onFindLocationClicked() {
    if (apiClient.isConnected() || apiClient.isConnecting()) {

      startLocationUpdates();

    } else {
      apiClient.connect();
    }
  }

  /**
   * EasyPermissions calls this method again once request code 122 is granted, so a granted
   * permission resumes the flow without a separate handler. The result of the settings check is
   * delivered to onResult.
   */
  @AfterPermissionGranted(122) public void startLocationUpdates() {
    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {

      // If the permissions were granted, check that the user's current location can be found
      LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
          .addLocationRequest(createLocationRequest())
          .build();

      locationResult = LocationServices.SettingsApi.checkLocationSettings(apiClient, locationSettingsRequest);

      locationResult.setResultCallback(this);

    } else {
      // Do not have permissions, request them now
      EasyPermissions.requestPermissions(this, getString(R.string.rationale_coarse_location),
          122, Manifest.permission.ACCESS_FINE_LOCATION);
    }
  }

  /**
   * Low-power priority is all the settings check asks for; the fix itself comes from
   * getLastLocation.
   */
  protected LocationRequest createLocationRequest() {

    LocationRequest mLocationRequest = new LocationRequest();
    mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
    return mLocationRequest;
  }

  /**
   * Settings satisfied: loading is shown and the cached fused location is looked up by the
   * presenter. Resolvable: the system dialog is started from the activity, and
   * onLocationSettingsResolved reruns the check. Cancelled or not fixable: the progress spinner is
   * hidden. Other status codes change nothing.
   */
  @Override
  public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {

    Status status = locationSettingsResult.getStatus();

    switch (status.getStatusCode()) {
      case CommonStatusCodes.SUCCESS:
        // All location settings are satisfied. The client can initialize location
        // requests here.
        showLoading();

        // Check for permission again
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
          return;
        }
        lastLocation =
            LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if (lastLocation != null) {
          presenter.lookupLocation(lastLocation.getLatitude(),
              lastLocation.getLongitude());
        } else {
          // With no cached fix there is nothing to look up, and the locate icon comes back.
          hideSearchProgress();
        }

        break;
      case CommonStatusCodes.RESOLUTION_REQUIRED:
        // Location settings are not satisfied. But could be fixed by showing the user
        // a dialog.
        try {
          // The dialog's result goes to the activity under request code 999.
          status.startResolutionForResult(activity, 999);
        } catch (IntentSender.SendIntentException e) {
          // Ignore the error.
          timber.log.Timber.e(e.getMessage());
        }
        break;
      case CommonStatusCodes.CANCELED:
        hideSearchProgress();
        break;
      case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
        // Location settings are not satisfied. However, we have no way to fix the
        // settings so we won't show the dialog.
        hideSearchProgress();
        break;
    }
  }

  @Override public void onConnected(@Nullable Bundle bundle) {
    startLocationUpdates();
  }

  /**
   * A failed connection is only logged, so the locate icon stays as it was.
   */
  @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    timber.log.Timber.e(connectionResult.getErrorMessage());
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the system result to EasyPermissions, which routes it to onPermissionsGranted,
    // onPermissionsDenied and the @AfterPermissionGranted method.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    // Handle permission denial
    // (Optional) Check whether the user denied permissions and checked NEVER ASK AGAIN.
    // This will display a dialog directing them to enable the permission in app settings.
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      new AppSettingsDialog.Builder(this,
          getString(R.string.permission_permanently_denied)).build().show();
    }
  }

  /**
   * Swaps the locate icon for the spinner while a location is being found.
   */
  @Override
  public void showLoading() {
    if (mLocationProgress != null) {
      mLocationProgress.setVisibility(View.VISIBLE);
    }
    if (mAutoLocation != null) {
      if (mAutoLocation.getVisibility() == View.VISIBLE) {
        mAutoLocation.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void hideLoading() {
    // Unlike hideSearchProgress, this always shows the locate icon again, even when the field has
    // text.
    hideSearchProgress();
    mAutoLocation.setVisibility(View.VISIBLE);
  }

  @Override
  public void showUsernameRequired() {
    mUsername.requestFocus();
    mUsernameParent.setError(getString(R.string.empty_username));
  }

  @Override
  public void showLocationRequired() {
    mLocation.requestFocus();
    mLocationParent.setError(getString(R.string.emtpy_location));
    if (mAutoLocation.getVisibility() == View.VISIBLE) {
      mAutoLocation.setVisibility(View.GONE);
    }
  }

  @Override
  public void showAgeRequired() {
    mAge.requestFocus();
    mAgeParent.setError(getString(R.string.empty_age));
  }

  /**
   * Same field and focus as showAgeRequired, with the age restriction message instead.
   */
  @Override
  public void showUnderage() {
    mAge.requestFocus();
    mAgeParent.setError(getString(R.string.age_restriction));
  }

  @Override
  public void onLocationSettingsResolved() {
    startLocationUpdates();
  }

  @Override
  public void showUsernameTooLong() {
    mUsernameParent.setError(getString(R.string.username_too_large));
  }

  /**
   * setText fires onStateChanged, which starts a search for the new text; the cancelSearch call
   * right after stops it. The location is then copied into answers just as a dropdown pick would
   * be.
   */
  @Override
  public void showLocation(Location2 location) {
    selectedLocation = location;
    mLocation.setText(location.toString());
    presenter.cancelSearch();
    answers.put("city", selectedLocation != null ? selectedLocation.getCity() : null);
    answers.put("country", selectedLocation != null ? selectedLocation.getCountry() : null);
    answers.put("continent", selectedLocation != null ? selectedLocation.getContinent() : null);
  }

  @Override
  public void showUsernameInvalid() {
    mUsernameParent.setError(getString(R.string.username_has_space));
  }

  @Override
  public void onConnectionSuspended(int i) {

  }

  /**
   * Hides the spinner and brings the locate icon back only when the location field is empty, so a
   * filled field keeps the icon hidden.
   */
  @Override
  public void hideSearchProgress() {
    if (mLocationProgress != null) {
      mLocationProgress.setVisibility(View.GONE);
    }
    if (mLocation != null) {
      if (TextUtils.isEmpty(mLocation.getText())) {
        mAutoLocation.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {

  }
}
