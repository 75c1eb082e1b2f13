/*
 * Activity that edits the signed-in user's profile fields through EditProfilePresenter. onCreate
 * injects and attaches the presenter, wires the location watcher, the locate icon and the save
 * button, then prefills the fields from the stored user. The chosen Location2 lives in
 * selectedLocation. A tapped suggestion or a device lookup sets it, and any typing clears it and
 * asks the presenter for matches. The presenter answers through the EditProfileView callbacks
 * below, which show search results, field errors or the saved dialog.
 */
package rendatia.com.trueallowance.ui.edit_profile;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.Location2;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.wizard.traits.location.LocationAdapter;
import rendatia.com.trueallowance.util.DialogHelper;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Edits the signed-in user's username, age, city and texts. The city comes from a search as the
 * user types, or from the device position; saving sends every field to the presenter, which
 * checks them before the update.
 */
public class EditProfile extends BaseActivity implements EditProfileView {
    /**
     * Request code sent with the permission prompt; onRequestPermissionsResult matches it to
     * resume locateDevice.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 122;

    @Inject EditProfilePresenter presenter;

    private TextInputLayout mUsernameParent, mAgeParent, mLocationParent, mHeaderParent, mAboutMeParent,
            mPerfectRelationshipParent;
    private EditText mUsername, mAge, mHeader, mAboutMe, mPerfectRelationship;
    private AutoCompleteTextView mLocation;
    private View mLocationProgress;
    private LocationAdapter locationAdapter;
    /**
     * The city that save will send; null whenever the field's text was typed rather than picked or
     * filled in.
     */
    private Location2 selectedLocation;
    /**
     * True while the field is filled from code, so that no search starts for that text.
     */
    private boolean fillingLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Injection must come before attachView; without it, attachView would be called on a null
        // presenter.
        getComponent().inject(this);
        presenter.attachView(this);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);

        mUsernameParent = (TextInputLayout) findViewById(R.id.til_username);
        mAgeParent = (TextInputLayout) findViewById(R.id.til_age);
        mLocationParent = (TextInputLayout) findViewById(R.id.til_location);
        mHeaderParent = (TextInputLayout) findViewById(R.id.til_header);
        mAboutMeParent = (TextInputLayout) findViewById(R.id.til_about_me);
        mPerfectRelationshipParent = (TextInputLayout) findViewById(R.id.til_perfect_relationship);
        mUsername = (EditText) findViewById(R.id.et_username);
        mAge = (EditText) findViewById(R.id.et_age);
        mLocation = (AutoCompleteTextView) findViewById(R.id.et_location);
        mHeader = (EditText) findViewById(R.id.et_header);
        mAboutMe = (EditText) findViewById(R.id.et_about_me);
        mPerfectRelationship = (EditText) findViewById(R.id.et_perfect_relationship);
        mLocationProgress = findViewById(R.id.location_progress);

        locationAdapter = new LocationAdapter(this);
        mLocation.setAdapter(locationAdapter);
        // With a threshold of 1, the suggestion list can open after a single typed character.
        mLocation.setThreshold(1);
        mLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A tap on a suggestion takes its Location2 from the adapter by position and asks
                // the presenter to cancel its pending requests.
                selectedLocation = locationAdapter.getLocation(position);
                presenter.cancelRequests();
            }
        });
        mLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The error is cleared on every change, before the fill check, so even a fill from
                // code removes an old location error.
                mLocationParent.setErrorEnabled(false);
                if (fillingLocation) return;
                // Typing drops the chosen city until a new one is picked.
                selectedLocation = null;
                // Emptying the field cancels any running search instead of searching for nothing.
                // Otherwise each keystroke searches for the whole text, e.g. "Lo" and then "Lon".
                if (TextUtils.isEmpty(s)) {
                    presenter.cancelRequests();
                } else {
                    presenter.searchLocations(s.toString());
                }
            }
        });
        findViewById(R.id.iv_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locateDevice();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked();
            }
        });

        // Prefill rules: the username is always set, and the age only when it is above zero, so an
        // unset age leaves the field empty. The location goes through fillLocation, so no search
        // starts. The three texts are set only when the additional section exists.
        UserProfile user = BoilerplateApplication.getCurrentUser();
        if (user != null) {
            mUsername.setText(user.getBasic().getUsername());
            if (user.getTraits() != null && user.getTraits().getAge() > 0) {
                mAge.setText(String.valueOf(user.getTraits().getAge()));
            }
            if (user.getLocation() != null) {
                fillLocation(user.getLocation());
            }
            if (user.getAdditional() != null) {
                mHeader.setText(user.getAdditional().getHeaderText());
                mAboutMe.setText(user.getAdditional().getAboutMe());
                mPerfectRelationship.setText(user.getAdditional().getPerfectRelationship());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the attachView call in onCreate.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * The flag brackets setText because the text watcher runs inside setText. With the flag set,
     * afterTextChanged keeps selectedLocation and starts no search. The drop-down is then closed
     * in case the new text opened one.
     */
    private void fillLocation(Location2 location) {
        selectedLocation = location;
        fillingLocation = true;
        mLocation.setText(location.toString());
        mLocation.dismissDropDown();
        fillingLocation = false;
    }

    /**
     * Looks the device's last known position up, asking for the location permission first.
     */
    private void locateDevice() {
        // Without the permission, the method asks for it and returns. onRequestPermissionsResult
        // calls it again only when the first result is a grant, so a denial ends the attempt with
        // no message.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Only enabled providers are checked, and among their cached fixes the latest one wins.
        // For example, a GPS fix at time 1000 and a network fix at time 2000 give the network fix.
        // No fresh fix is requested.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        // Null means no enabled provider had a cached fix, so the same error as an empty search is
        // shown.
        if (location == null) {
            showNoLocationsFound();
        } else {
            // The coordinates go to the presenter; a result shown through showLocation fills the
            // field without starting a search.
            presenter.lookupLocation(location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check guards an empty result array before the first entry is read.
        if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locateDevice();
        }
    }

    /**
     * Empty text fields are left out; the presenter then reports the missing ones.
     */
    private void onSaveClicked() {
        // Old errors are cleared first, so only errors from this save remain.
        for (TextInputLayout parent : new TextInputLayout[] {mUsernameParent, mAgeParent, mLocationParent,
                mHeaderParent, mAboutMeParent, mPerfectRelationshipParent}) {
            parent.setErrorEnabled(false);
        }
        HashMap<String, String> params = new HashMap<>();
        putIfFilled(params, "username", mUsername);
        putIfFilled(params, "age", mAge);
        // The three location keys are added only when a city was picked; text typed without
        // picking a result sends none of them.
        if (selectedLocation != null) {
            params.put("city", selectedLocation.getCity());
            params.put("country", selectedLocation.getCountry());
            params.put("continent", selectedLocation.getContinent());
        }
        putIfFilled(params, "header_text", mHeader);
        putIfFilled(params, "about_me", mAboutMe);
        putIfFilled(params, "perfect_relationship", mPerfectRelationship);
        presenter.saveProfile(params);
    }

    /**
     * TextUtils.isEmpty tests length only, so whitespace-only text is sent as entered; e.g. "  "
     * goes in as "  ".
     */
    private void putIfFilled(HashMap<String, String> params, String key, EditText field) {
        if (!TextUtils.isEmpty(field.getText())) {
            params.put(key, field.getText().toString());
        }
    }

    @Override
    public void showSearching() {
        mLocationProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearching() {
        mLocationProgress.setVisibility(View.GONE);
    }

    @Override
    public void showNoLocationsFound() {
        mLocationParent.setError(getString(R.string.edit_profile_no_locations));
    }

    @Override
    public void showSearchResults(List<Location2> locations) {
        // Replaces the adapter's list and opens the drop-down directly.
        locationAdapter.setLocations(locations);
        mLocation.showDropDown();
    }

    @Override
    public void showLocation(Location2 location) {
        fillLocation(location);
    }

    @Override
    public void showProfileSaved(UserProfile user) {
        // The dialog's listener finishes the activity.
        DialogHelper.createConfirmDialog(this, getString(R.string.success),
                getString(R.string.edit_profile_saved), (dialog, which) -> finish()).show();
    }

    @Override
    public void showUsernameRequired() {
        // The required-field errors also move focus to their field; the too-long and has-spaces
        // errors only set the message.
        mUsername.requestFocus();
        mUsernameParent.setError(getString(R.string.empty_username));
    }

    @Override
    public void showUsernameTooLong() {
        mUsernameParent.setError(getString(R.string.username_too_large));
    }

    @Override
    public void showUsernameHasSpaces() {
        mUsernameParent.setError(getString(R.string.username_has_space));
    }

    @Override
    public void showLocationRequired() {
        mLocation.requestFocus();
        mLocationParent.setError(getString(R.string.emtpy_location));
    }

    @Override
    public void showAgeRequired() {
        mAge.requestFocus();
        mAgeParent.setError(getString(R.string.empty_age));
    }

    @Override
    public void showAgeTooYoung() {
        mAge.requestFocus();
        mAgeParent.setError(getString(R.string.age_restriction));
    }

    @Override
    public void showHeaderTooLong() {
        mHeaderParent.setError(getString(R.string.edit_profile_header_too_long));
    }

    @Override
    public void showAboutTooLong() {
        mAboutMeParent.setError(getString(R.string.edit_profile_text_too_long));
    }

    @Override
    public void showPerfectRelationshipTooLong() {
        mPerfectRelationshipParent.setError(getString(R.string.edit_profile_text_too_long));
    }
}
