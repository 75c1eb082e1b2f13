/*
 * Collects search criteria for user profiles into one string-keyed map and passes that map to the
 * injected presenter when Apply or Reset is tapped. Toggle buttons, four range bars, an expandable
 * checklist and a location autocomplete each write their own keys into the map, and a missing key
 * means no limit on that field. Typing a username sends the whole map to a user search, and typing
 * a location starts a location search. The presenter answers through the view callbacks, which
 * fill the suggestion adapters and show errors and progress. Views are bound in onViewCreated,
 * which Android runs before onActivityCreated, so the gender buttons already exist when the
 * presenter is injected and gender is preselected.
 */
package rendatia.com.trueallowance.ui.main.filter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.appyvet.rangebar.RangeBar;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.wang.avi.AVLoadingIndicatorView;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.Location2;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.main.filter.filter_dropdown_adapter.FilterGroup;
import rendatia.com.trueallowance.ui.main.filter.filter_dropdown_adapter.Filter_ExpandableAdapter;
import rendatia.com.trueallowance.ui.main.filter.location.LocationAdapter;
import rendatia.com.trueallowance.ui.main.filter.user.UserAdapter;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;
import rendatia.com.trueallowance.util.CommonUtils;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class Filter extends BaseFragment implements FilterView {

    @BindView(R.id.et_state)
    AutoCompleteTextView mLocation;

    @BindView(R.id.et_username)
    AutoCompleteTextView mUsername;

    @BindView(R.id.btn_male)
    Button mMale;

    @BindView(R.id.btn_female)
    Button mFemale;

    @BindView(R.id.btn_premium)
    Button mPremium;

    @BindView(R.id.btn_viewed)
    Button mViewed;

    @BindView(R.id.btn_viewed_me)
    Button mViewedMe;

    @BindView(R.id.btn_photos)
    Button mPhotos;

    @BindView(R.id.btn_online)
    Button mOnline;

    @BindView(R.id.btn_unseen)
    Button mUnseen;

    @BindView(R.id.btn_favourited)
    Button mFavourites;

    @BindView(R.id.btn_favourited_me)
    Button mFavouriteMe;

    @BindView(R.id.age)
    TextView mAge;

    @BindView(R.id.age_seek_bar)
    RangeBar mAgeSeekBar;

    @BindView(R.id.net_worth)
    TextView mNetWorth;

    @BindView(R.id.net_worth_range_bar)
    RangeBar mNetWorthRangeBar;

    @BindView(R.id.anual_income)
    TextView mAnnualIncome;

    @BindView(R.id.anual_income_range_bar)
    RangeBar mAnnualIncomeRangeBar;

    @BindView(R.id.height)
    TextView mHeight;

    @BindView(R.id.height_seek_bar)
    RangeBar mHeightSeekBar;

    @BindView(R.id.advanced_filters)
    RecyclerView mFiltersList;

    @BindView(R.id.til_state)
    TextInputLayout mLocationParent;

    @BindView(R.id.til_username)
    TextInputLayout mUsernameParent;

    @BindView(R.id.location_progress)
    AVLoadingIndicatorView mLocationProgress;

    @BindView(R.id.username_progress)
    AVLoadingIndicatorView mUsernameProgress;

    @BindView(R.id.annual_income_container)
    LinearLayout mAnnualIncomeHolder;

    @BindView(R.id.net_worth_holder)
    LinearLayout mNetWorthHolder;

    /**
     * Null until onActivityCreated injects it, which is why onDestroy checks for null before
     * detaching.
     */
    @Inject
    FilterPresenter filterPresenter;

    Unbinder unbinder;
    Filter_ExpandableAdapter adapter;

    private UserAdapter usernameAdapter;
    private LocationAdapter locationAdapter;

    /**
     * Shared by every listener and handler here; values are Strings, the Boolean true, or whatever
     * the checklist adapter returns for a group. The same instance is passed to the presenter for
     * each search and save and is not copied here.
     */
    final HashMap<String, Object> filters = new HashMap<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before attachView, since filterPresenter is null until the component
        // fills it.
        activity.getComponent().inject(this);
        filterPresenter.attachView(this);

        // Preselect the gender filter from the signed-in user's profile
        if (BoilerplateApplication.getCurrentUser() != null) {
            // Any gender other than "male" or "female" falls to the last branch, which selects
            // both buttons and stores "both", the same value the two click handlers produce when
            // both are on.
            if (BoilerplateApplication.getCurrentUser().getBasic().getGender().equals("male")) {
                filters.put("gender", "male");
                mMale.setSelected(true);
            } else if (BoilerplateApplication.getCurrentUser().getBasic().getGender().equals("female")) {
                filters.put("gender", "female");
                mFemale.setSelected(true);
            } else {
                mMale.setSelected(true);
                mFemale.setSelected(true);
                filters.put("gender", "both");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding must come before the setup calls below, because each one uses bound views. The
        // two progress indicators start hidden until a search reports progress.
        unbinder = ButterKnife.bind(this, view);
        mUsernameProgress.hide();
        mLocationProgress.hide();
        setupFilterList();
        setupTags();
        setupAutoCompletes();
        setupRangeBars();
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupFilterList() {
        mFiltersList.setLayoutManager(new LinearLayoutManager(activity));
        mFiltersList.setNestedScrollingEnabled(false);
        // The checklist groups come from CommonUtils.buildFilterOptions; nested scrolling is off
        // so the list scrolls with the rest of the form.
        adapter = new Filter_ExpandableAdapter(CommonUtils.buildFilterOptions(activity), mFiltersList);
        mFiltersList.setAdapter(adapter);
        adapter.setChildClickListener(new OnCheckChildClickListener() {
            @Override
            public void onCheckChildCLick(View v, boolean isChecked, CheckedExpandableGroup groupView, int childPosition) {
                // Each check or uncheck replaces the whole entry for that group, keyed by the
                // group's label, with its current selection looked up by title, so the map holds
                // only the latest set for each group.
                filters.put(((FilterGroup) groupView).getLabel(), adapter.getSelectedValues(groupView.getTitle()));
            }
        });
    }

    private void setupAutoCompletes() {
        // A threshold of 1 lets suggestions appear after the first typed character.
        mUsername.setThreshold(1);
        usernameAdapter = new UserAdapter(activity);
        mUsername.setAdapter(usernameAdapter);

        mLocation.setThreshold(1);
        locationAdapter = new LocationAdapter(activity);
        mLocation.setAdapter(locationAdapter);

        mUsername.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a username suggestion opens that user's profile instead of storing a
                // filter value.
                startActivity(Users_Profile.newIntent(activity, usernameAdapter.getUser(position)));
            }
        });

        mLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Location2 location = locationAdapter.getLocation(position);
                // If no location is found at that position, the three keys are still put, with
                // null values, rather than removed.
                filters.put("location_city", location != null ? location.getCity() : null);
                filters.put("location_country", location != null ? location.getCountry() : null);
                filters.put("location_continent", location != null ? location.getContinent() : null);
                // Picking a suggestion replaces the field text, which can run onStateChanged and
                // start a new location search; this call cancels that search.
                filterPresenter.cancelLocationSearch();
            }
        });
    }

    // Each toggle button's tag is the filter key it controls
    private void setupTags() {
        mMale.setTag("gender");
        mFemale.setTag("gender");
        mPremium.setTag("premium");
        mPhotos.setTag("photos");
        mOnline.setTag("online");
        mUnseen.setTag("unseen");
        mFavourites.setTag("favorited");
        mFavouriteMe.setTag("favorited_me");
        mViewed.setTag("viewed");
        mViewedMe.setTag("viewed_me");
    }

    private void setupRangeBars() {
        int barColor = ContextCompat.getColor(activity, R.color.primary_dark);
        mAgeSeekBar.setBarColor(barColor);
        mNetWorthRangeBar.setBarColor(barColor);
        mAnnualIncomeRangeBar.setBarColor(barColor);
        mHeightSeekBar.setBarColor(barColor);

        int lineColor = ContextCompat.getColor(activity, R.color.accent);
        mAgeSeekBar.setConnectingLineColor(lineColor);
        mNetWorthRangeBar.setConnectingLineColor(lineColor);
        mAnnualIncomeRangeBar.setConnectingLineColor(lineColor);
        mHeightSeekBar.setConnectingLineColor(lineColor);

        mAgeSeekBar.setDrawTicks(false);
        mNetWorthRangeBar.setDrawTicks(false);
        mAnnualIncomeRangeBar.setDrawTicks(false);
        mHeightSeekBar.setDrawTicks(false);

        // Users marked financially comfortable get no net worth or income bars. Their keys are
        // written only from the listeners of those bars.
        if (BoilerplateApplication.getCurrentUser() != null && BoilerplateApplication.getCurrentUser().isFinanciallyComfortable()) {
            mNetWorthHolder.setVisibility(View.GONE);
            mAnnualIncomeHolder.setVisibility(View.GONE);
        }

        mAgeSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                mAge.setText(String.format("%s - %s", leftPinValue, rightPinValue));
                filters.put("age_from", leftPinValue);
                filters.put("age_to", rightPinValue);
            }
        });
        // The listener is set before the default 18 to 35 pins, so any change notice from this
        // call reaches it. Age stores the pins' displayed string values.
        mAgeSeekBar.setRangePinsByValue(18f, 35f);

        // Net worth pin indices are in millions
        mNetWorthRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Index 0 or 1 takes the else branch. For example, left 0 and right 30 gives "$0 -
                // $30M", while left 5 and right 20 gives "$5M - $20M" and stores 5000000 and
                // 20000000.
                if (leftPinIndex > 1) {
                    mNetWorth.setText(String.format(rightPinIndex == 100 ? "$%sM - $%sM+" : "$%sM - $%sM", leftPinIndex, rightPinIndex));
                    // At the top index 100 the label adds "+" and the stored upper bound becomes
                    // 101 * 1000000 = 101000000, one step past the bar's top. This still fits in
                    // an int.
                    if (rightPinIndex == 100) rightPinIndex++;
                } else {
                    if (rightPinIndex == 100) {
                        mNetWorth.setText(String.format("$%sM - $%sM+", leftPinIndex, rightPinIndex));
                        rightPinIndex++;
                    } else {
                        mNetWorth.setText(String.format("$%s - $%sM", leftPinIndex, rightPinIndex));
                    }
                }
                filters.put("net_worth_from", String.valueOf(leftPinIndex * 1000000));
                filters.put("net_worth_to", String.valueOf(rightPinIndex * 1000000));
            }
        });

        // Annual income pin indices are in steps of 100K
        mAnnualIncomeRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                String left, right;
                // Indices 1 to 9 show as hundreds of thousands, for example 3 gives "300K". Index
                // 0 shows as "0".
                if (leftPinIndex >= 1 && leftPinIndex < 10) {
                    left = leftPinIndex * 100 + "K";
                } else if (leftPinIndex == 50) {
                    left = leftPinIndex / 10 + "M+";
                } else {
                    // From index 10 upward the label uses integer division by 10, so 15 shows as
                    // "1M" but is stored as 15 * 100000 = 1500000.
                    left = leftPinIndex >= 10 ? leftPinIndex / 10 + "M" : String.valueOf(leftPinIndex);
                }

                if (rightPinIndex >= 1 && rightPinIndex < 10) {
                    right = rightPinIndex * 100 + "K";
                } else if (rightPinIndex == 50) {
                    right = rightPinIndex / 10 + "M+";
                    // Only the right pin at 50 ("5M+") is pushed one step past the top, to
                    // 5100000. A left pin at 50 keeps 5000000.
                    rightPinIndex++;
                } else {
                    right = rightPinIndex >= 10 ? rightPinIndex / 10 + "M" : String.valueOf(rightPinIndex);
                }
                mAnnualIncome.setText(String.format("$%s - $%s", left, right));

                filters.put("annual_income_from", String.valueOf(leftPinIndex * 100000));
                filters.put("annual_income_to", String.valueOf(rightPinIndex * 100000));
            }
        });

        mHeightSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                mHeight.setText(String.format("%scm - %scm", leftPinValue, rightPinValue));
                // Height stores pin indices, while the label shows pin values.
                filters.put("height_from", String.valueOf(leftPinIndex));
                filters.put("height_to", String.valueOf(rightPinIndex));
            }
        });
    }

    @Override
    public void onDestroy() {
        if (filterPresenter != null) {
            filterPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // After unbinding, the bound view fields must not be used. Late presenter callbacks would
        // reach views that are no longer bound.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public String getStateKey() {
        // The simple class name serves as this fragment's state key.
        return this.getClass().getSimpleName();
    }

    @OnTextChanged(R.id.et_username)
    public void onTextChanged() {
        // Clearing the error on every keystroke removes an earlier "no users found" message as
        // soon as the text changes.
        mUsernameParent.setErrorEnabled(false);
        if (!mUsername.getText().toString().isEmpty()) {
            filters.put("username", mUsername.getText().toString());
            // Each non-empty keystroke stores the text and sends the whole map, so the user search
            // also applies every other filter set so far.
            filterPresenter.searchUsers(filters);
        } else {
            filters.remove("username");
            // With empty text no search is made, so only the indicator is hidden and the username
            // limit is dropped.
            hideUsernameProgress();
        }
    }

    @OnTextChanged(R.id.et_state)
    public void onStateChanged() {
        mLocationParent.setErrorEnabled(false);
        if (!mLocation.getText().toString().isEmpty()) {
            // The typed text is not stored as a filter. Only a picked suggestion sets the location
            // keys, and those stay until another pick is made or the field is emptied.
            filterPresenter.searchLocations(mLocation.getText().toString());
        } else {
            filters.remove("location_city");
            filters.remove("location_country");
            filters.remove("location_continent");
            filterPresenter.cancelLocationSearch();
        }
    }

    @OnClick(R.id.tv_apply)
    public void onApplyClicked() {
        // Apply sends the map as it is now. Ranges that were never moved and toggles that are off
        // are simply absent.
        filterPresenter.saveFilters(filters);
    }

    @OnClick(R.id.tv_reset)
    public void onResetClicked() {
        // Choices and the map are cleared before the empty map is saved. If a range bar reports
        // the pin reset below, its listener writes range keys back into the map after that save.
        adapter.clearChoices();
        filters.clear();
        filterPresenter.saveFilters(filters);

        // Each bar returns to its full span from tick start to tick end, not to defaults such as
        // age 18 to 35.
        mAgeSeekBar.setRangePinsByValue(mAgeSeekBar.getTickStart(), mAgeSeekBar.getTickEnd());
        mAnnualIncomeRangeBar.setRangePinsByValue(mAnnualIncomeRangeBar.getTickStart(), mAnnualIncomeRangeBar.getTickEnd());
        mNetWorthRangeBar.setRangePinsByValue(mNetWorthRangeBar.getTickStart(), mNetWorthRangeBar.getTickEnd());
        mHeightSeekBar.setRangePinsByValue(mHeightSeekBar.getTickStart(), mHeightSeekBar.getTickEnd());

        // Clearing both fields runs the text-change handlers on empty text, which remove the
        // username and location keys and cancel any location search.
        mUsername.setText(null);
        mLocation.setText(null);
        clearButtonSelections();
    }

    /**
     * Changes only the selected look of each button. The map has already been cleared by the
     * caller, and gender is not preselected again.
     */
    private void clearButtonSelections() {
        mMale.setSelected(false);
        mFemale.setSelected(false);
        mPremium.setSelected(false);
        mViewed.setSelected(false);
        mViewedMe.setSelected(false);
        mPhotos.setSelected(false);
        mOnline.setSelected(false);
        mUnseen.setSelected(false);
        mFavourites.setSelected(false);
        mFavouriteMe.setSelected(false);
    }

    @OnClick(R.id.btn_male)
    public void onMaleClicked(View view) {
        // Gender mapping: male off with female on gives "female", both off removes the key (no
        // gender limit), male on with female on gives "both", and male on alone gives "male".
        if (view.isSelected()) {
            view.setSelected(false);
            filters.remove(view.getTag().toString());
            if (mFemale.isSelected()) filters.put(view.getTag().toString(), "female");
        } else {
            view.setSelected(true);
            if (mFemale.isSelected()) {
                filters.put(view.getTag().toString(), "both");
            } else {
                filters.put(view.getTag().toString(), "male");
            }
        }
    }

    @OnClick(R.id.btn_female)
    public void onFemaleClicked(View view) {
        // Mirrors onMaleClicked with the two sexes swapped. Both handlers use the shared "gender"
        // key from the button tag.
        if (view.isSelected()) {
            view.setSelected(false);
            filters.remove(view.getTag().toString());
            if (mMale.isSelected()) filters.put(view.getTag().toString(), "male");
        } else {
            view.setSelected(true);
            if (mMale.isSelected()) {
                filters.put(view.getTag().toString(), "both");
            } else {
                filters.put(view.getTag().toString(), "female");
            }
        }
    }

    @OnClick(R.id.btn_premium)
    public void onPremiumClicked(View view) {
        // The toggles store true when on and remove their key when off, so false is never sent.
        // The key comes from the tag set in setupTags.
        if (view.isSelected()) {
            view.setSelected(false);
            filters.remove(view.getTag().toString());
        } else {
            view.setSelected(true);
            filters.put(view.getTag().toString(), true);
        }
    }

    @OnClick(R.id.btn_viewed)
    public void onViewedClicked(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            filters.remove(view.getTag().toString());
        } else {
            view.setSelected(true);
            filters.put(view.getTag().toString(), true);
        }
    }

    @OnClick(R.id.btn_viewed_me)
    public void onViewedMe(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            filters.remove(view.getTag().toString());
        } else {
            view.setSelected(true);
            filters.put(view.getTag().toString(), true);
        }
    }

    @OnClick(R.id.btn_photos)
    public void onPhotosClicked(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            filters.remove(view.getTag().toString());
        } else {
            view.setSelected(true);
            filters.put(view.getTag().toString(), true);
        }
    }

    @OnClick(R.id.btn_online)
    public void onOnlineClicked(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            filters.remove(view.getTag().toString());
        } else {
            view.setSelected(true);
            filters.put(view.getTag().toString(), true);
        }
    }

    @OnClick(R.id.btn_unseen)
    public void onUnseenClicked(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            filters.remove(view.getTag().toString());
        } else {
            view.setSelected(true);
            filters.put(view.getTag().toString(), true);
        }
    }

    @OnClick(R.id.btn_favourited)
    public void onFavouriteClicked(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            filters.remove(view.getTag().toString());
        } else {
            view.setSelected(true);
            filters.put(view.getTag().toString(), true);
        }
    }

    @OnClick(R.id.btn_favourited_me)
    public void onFavouriteMeClicked(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            filters.remove(view.getTag().toString());
        } else {
            view.setSelected(true);
            filters.put(view.getTag().toString(), true);
        }
    }

    @Override
    public void showUsernameSuggestions(List<UserProfile> users) {
        // Called by the presenter with the results of searchUsers, which this adapter then offers
        // as dropdown suggestions.
        usernameAdapter.setUsers(users);
    }

    @Override
    public void showLocationSuggestions(List<Location2> locations) {
        locationAdapter.setLocations(locations);
    }

    @Override
    public void showNoLocationsFound() {
        // Shown on the location field until the next text change clears it in onStateChanged.
        mLocationParent.setError(getString(R.string.empty_locations));
    }

    @Override
    public void showNoUsersFound() {
        // Shown on the username field until the next keystroke clears it in onTextChanged.
        mUsernameParent.setError(getString(R.string.no_users_found));
    }

    @Override
    public void showUsernameProgress() {
        // The animated show and hide are driven by the presenter around its searches. An empty
        // username field also hides this one directly.
        mUsernameProgress.smoothToShow();
    }

    @Override
    public void hideUsernameProgress() {
        mUsernameProgress.smoothToHide();
    }

    @Override
    public void showLocationProgress() {
        mLocationProgress.smoothToShow();
    }

    @Override
    public void hideLocationProgress() {
        mLocationProgress.smoothToHide();
    }

    @Override
    public Bundle saveState() {
        // Returns null, so neither the map nor the widget state is kept through this state
        // mechanism.
        return null;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

}
