/*
 * Own-profile activity. onCreate binds the views, injects the presenter, travel adapter and
 * preferences, and sets up the gallery pager, the traits list, the travel list and three value
 * pickers. It then attaches the presenter and requests attachments and travels. Results come back
 * through MyProfileView: showProfile fills text, visibility and trait selections, and
 * showAttachments rebuilds the pager and the shared list its pages read. Picker, trait and
 * occupation edits all go through saveDetail as a one-key map.
 */
package rendatia.com.trueallowance.ui.myprofile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.local.AppPreferences;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.ProfileTraits;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.add_travel.add_availability.AddAvailability;
import rendatia.com.trueallowance.ui.add_travel.add_trip.AddTravel;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.complete_profile.CompleteProfile;
import rendatia.com.trueallowance.ui.custom_dialogs.SettingsDialog;
import rendatia.com.trueallowance.ui.custom_dialogs.UpdateOccupation;
import rendatia.com.trueallowance.ui.myprofile.info_adapter.My_Profile_ExpandableAdapter;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_image.MyGalleryImage;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_video.MyGalleryVideo;
import rendatia.com.trueallowance.ui.purchase.Purchase;
import rendatia.com.trueallowance.ui.sign_in.SignIn;
import rendatia.com.trueallowance.ui.upload.Upload;
import rendatia.com.trueallowance.ui.wizard.traits.traits_adapter.TraitsSection;
import rendatia.com.trueallowance.util.CommonUtils;
import rendatia.com.trueallowance.util.EmptyRecyclerView;
import rendatia.com.trueallowance.util.FragmentListPagerAdapter;
import rendatia.com.trueallowance.util.NumberPickerTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

/**
 * The signed-in user's own profile: a pager over the gallery, the editable details and traits,
 * the user's travels, and entries to upload, premium and the settings menu. Every edit is saved at
 * once through the presenter.
 */
public class My_Profile extends BaseActivity implements MyProfileView {

    /**
     * The gallery shown in the pager. MyGalleryImage and MyGalleryVideo pages read and update
     * their item here by position.
     */
    public static List<ProfileAttachment> profileAttachments = new ArrayList<>();

    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tv_bio_title) TextView mBioTitle;
    @BindView(R.id.tv_bio) TextView mBio;
    @BindView(R.id.tv_perfect_relationship) TextView mPerfectRelationship;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.travel_recycler_view) EmptyRecyclerView mTravelRecyclerView;
    @BindView(R.id.tv_location) TextView mLocation;
    @BindView(R.id.tv_username) TextView mUsername;
    @BindView(R.id.tv_go_premium) TextView mGoPremium;
    @BindView(R.id.et_net_worth) NumberPickerTextView mNetWorth;
    @BindView(R.id.et_income) NumberPickerTextView mAnnualIncome;
    @BindView(R.id.et_height) NumberPickerTextView mHeight;
    @BindView(R.id.net_worth_container) LinearLayout mNetWorthContainer;
    @BindView(R.id.annual_income_container) LinearLayout mAnnualIncomeContainer;
    @BindView(R.id.et_occupation) TextView mOccupation;
    @BindView(R.id.tv_membership) TextView mMembership;
    @BindView(R.id.lin_membership_container) LinearLayout mMembershipContainer;
    @BindView(R.id.btn_travel) Button mTravel;
    @BindView(R.id.btn_info) Button mInfo;
    @BindView(R.id.iv_settings) ImageView mSettings;
    @BindView(R.id.iv_upload) ImageView mUpload;
    @BindView(R.id.view_pager) ViewPager mProfilePictures;
    @BindView(R.id.pager_indicator) CircleIndicator mCircleIndicator;
    @BindView(R.id.root_layout) CoordinatorLayout mRootLayout;
    @BindView(R.id.root_container) LinearLayout mRootContainer;
    @BindView(R.id.badge_notifications) TextView mNotificationBadge;
    @BindView(R.id.traits_container) LinearLayout mTraitsContainer;
    @BindView(R.id.travel_recycler_holder) FrameLayout mTravelRecyclerHolder;
    @BindView(R.id.tv_empty_view) TextView mTravelEmptyView;
    @BindView(R.id.tv_bio_lbl) TextView tvBioLbl;
    @BindView(R.id.tv_about_me_lbl) TextView tvAboutMeLbl;
    @BindView(R.id.tv_perfect_relationship_lbl) TextView tvPerfectRelationshipLbl;

    /**
     * Used only in onLoggedOut, to clear the stored preferences.
     */
    @Inject MyProfilePresenter profilePresenter;
    @Inject My_Profile_Travel_Adapter travelAdapter;
    @Inject AppPreferences dataManager;

    private My_Profile_ExpandableAdapter traitsAdapter;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * The last profile passed to showProfile, null until the first call; onEmptyViewClicked and
     * onOccupationChanged do nothing while it is null.
     */
    private UserProfile userProfile;

    public static Intent newIntent(Context context) {
        return new Intent(context, My_Profile.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // ButterKnife binding must come before any view is used below, and injection before the
        // presenter or travel adapter is touched.
        ButterKnife.bind(this);
        getComponent().inject(this);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        mProfilePictures.setAdapter(pagerAdapter);
        mCircleIndicator.setViewPager(mProfilePictures);
        // The indicator observes the adapter, so its dots follow each rebuild in showAttachments.
        pagerAdapter.registerDataSetObserver(mCircleIndicator.getDataSetObserver());
        collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
        collapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.primary));

        mInfo.setSelected(true);
        mTravel.setSelected(false);
        // The option groups come from CommonUtils.buildTraitOptions; showProfile later marks the
        // stored choices through setSelections.
        traitsAdapter = new My_Profile_ExpandableAdapter(CommonUtils.buildTraitOptions(this), this);
        // A picked option is saved at once under its section's key, e.g. "smoking".
        traitsAdapter.setChildClickListener(new OnCheckChildClickListener() {
            @Override
            public void onCheckChildCLick(View view, boolean checked, CheckedExpandableGroup group, int childIndex) {
                // Only a check saves: unchecking, or an option view without a tag, saves nothing.
                // The tag is the value sent.
                if (checked && view.getTag() != null) {
                    saveDetail(((TraitsSection) group).getSelectedValue(), view.getTag().toString());
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(traitsAdapter);
        mTravelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTravelRecyclerView.setNestedScrollingEnabled(false);
        mTravelRecyclerView.setAdapter(travelAdapter);
        mTravelEmptyView.setText(R.string.no_items_travel);
        bindPickers();

        profilePresenter.attachView(this);
        // Only attachments and travels are requested here; the profile is shown from the stored
        // user in onResume.
        profilePresenter.loadAttachments(false);
        profilePresenter.loadTravels();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored user fills the screen on each return, as EditProfile stores its changes
        // there; the socket pushes later ones.
        if (BoilerplateApplication.getCurrentUser() != null) {
            showProfile(BoilerplateApplication.getCurrentUser());
        }
    }

    @Override
    protected void onDestroy() {
        profilePresenter.detachView();
        travelAdapter.detach();
        super.onDestroy();
    }

    /**
     * Each picker saves its tag, the chosen value, under its field name.
     */
    private void bindPickers() {
        // Each list is index-aligned with its captions. The last value repeats the one before, and
        // only the last caption gets the "More than" prefix, so both top entries save the same
        // number, e.g. 5000000 for income.
        List<Integer> netWorth = Arrays.asList(100000, 250000, 500000, 750000, 1000000, 2500000, 5000000,
                10000000, 25000000, 50000000, 100000000, 100000000);
        List<Integer> income = Arrays.asList(50000, 75000, 100000, 125000, 150000, 175000, 200000,
                250000, 500000, 1000000, 2500000, 5000000, 5000000);
        // Whole centimetres for each height_items caption, 4'6" to 7'0", then the open-ended top.
        List<Integer> height = Arrays.asList(137, 140, 142, 145, 147, 150, 152, 155, 157, 160, 163, 165,
                168, 170, 173, 175, 178, 180, 183, 185, 188, 191, 193, 196, 198, 201, 203, 206, 208, 211, 213, 213);
        // The boolean is true for the two currency pickers and false for height;
        // NumberPickerTextView decides what it changes.
        mNetWorth.bindPickerWithCallback(currencyCaptions(netWorth), netWorth, true, pickerSaver(mNetWorth, "net_worth"));
        mAnnualIncome.bindPickerWithCallback(currencyCaptions(income), income, true, pickerSaver(mAnnualIncome, "annual_income"));
        mHeight.bindPickerWithCallback(getResources().getStringArray(R.array.height_items), height, false, pickerSaver(mHeight, "height"));
    }

    /**
     * Produces one caption per value: "US" plus the formatted amount, with "More than " before the
     * last one. For income, that gives 13 captions, the last starting "More than US". An empty
     * list would fail on the last-index write.
     */
    private String[] currencyCaptions(List<Integer> values) {
        String[] captions = new String[values.size()];
        for (int i = 0; i < values.size(); i++) {
            captions[i] = "US" + CommonUtils.formatCurrency(String.valueOf(values.get(i)));
        }
        captions[values.size() - 1] = "More than " + captions[values.size() - 1];
        return captions;
    }

    /**
     * The tag is read when the dialog button is clicked, not at binding, so the saved value is
     * whatever the picker holds then. A null tag would throw.
     */
    private DialogInterface.OnClickListener pickerSaver(final View picker, final String key) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveDetail(key, picker.getTag().toString());
            }
        };
    }

    /**
     * Each save sends a map with a single key, so every edit becomes its own request.
     */
    private void saveDetail(String key, String value) {
        HashMap<String, String> details = new HashMap<>();
        details.put(key, value);
        profilePresenter.saveProfileDetails(details);
    }

    @Override
    public void showProfile(UserProfile profile) {
        userProfile = profile;
        // Traits, additional and basic are dereferenced without checks, so the profile has to
        // carry them; location, stats and membership may be null.
        ProfileTraits traits = profile.getTraits();
        // The username and age are joined with a comma; with age 29 the line ends ", 29".
        mUsername.setText(String.format(Locale.ENGLISH, "%s, %d", profile.getBasic().getUsername(), traits.getAge()));
        mLocation.setText(profile.getLocation() != null ? profile.getLocation().toString() : null);
        mBioTitle.setText(orIncomplete(profile.getAdditional().getHeaderText()));
        mBio.setText(orIncomplete(profile.getAdditional().getAboutMe()));
        mPerfectRelationship.setText(orIncomplete(profile.getAdditional().getPerfectRelationship()));
        // Setting this text fires onOccupationChanged, which saves neither the same value nor the
        // not-available text.
        mOccupation.setText(TextUtils.isEmpty(traits.getOccupation()) ? getString(R.string.not_available) : traits.getOccupation());
        // Only the "financially_comfortable" type shows the income rows, as on other profiles.
        if (profile.isFinanciallyComfortable()) {
            mNetWorthContainer.setVisibility(View.VISIBLE);
            mAnnualIncomeContainer.setVisibility(View.VISIBLE);
            mNetWorth.setText(CommonUtils.formatCurrency(String.valueOf(traits.getNetWorth())));
            // The tags hold the raw numbers the pickers save, while the text shows the formatted
            // amount. For other profile types these tags keep whatever they held before.
            mNetWorth.setTag(traits.getNetWorth());
            mAnnualIncome.setText(CommonUtils.formatCurrency(String.valueOf(traits.getAnnualIncome())));
            mAnnualIncome.setTag(traits.getAnnualIncome());
        } else {
            mNetWorthContainer.setVisibility(View.GONE);
            mAnnualIncomeContainer.setVisibility(View.GONE);
        }
        // A height of zero reads as not available; the tag is set to the stored height either way.
        mHeight.setText(traits.getHeight() != 0 ? String.format(Locale.ENGLISH, "%dcm", traits.getHeight()) : getString(R.string.not_available));
        mHeight.setTag(traits.getHeight());
        // Premium members see their membership; everyone else the go-premium entry.
        if (profile.getBasic().isPremium()) {
            mGoPremium.setVisibility(View.GONE);
            mMembershipContainer.setVisibility(View.VISIBLE);
            // The membership text is null when there is no membership record.
            mMembership.setText(profile.getMembership() != null ? profile.getMembership().getSubscriptionPackage() : null);
        } else {
            mGoPremium.setVisibility(View.VISIBLE);
            mMembershipContainer.setVisibility(View.GONE);
        }
        // Missing stats count as zero, which hides the badge.
        int unseen = profile.getStats() != null ? profile.getStats().getTotalUnseenNotifications() : 0;
        mNotificationBadge.setVisibility(unseen > 0 ? View.VISIBLE : View.GONE);
        mNotificationBadge.setText(String.valueOf(unseen));

        // Group titles map to the option keys stored on the profile.
        HashMap<String, String> selections = new HashMap<>();
        selections.put(getString(R.string.lifestyle), traits.getLifestyle());
        selections.put(getString(R.string.ethnicity), traits.getEthnicity());
        selections.put(getString(R.string.language), traits.getLanguage());
        selections.put(getString(R.string.body_type), traits.getBodyType());
        selections.put(getString(R.string.hair_color), traits.getHairColour());
        selections.put(getString(R.string.education), traits.getEducation());
        selections.put(getString(R.string.relationship), traits.getRelationship());
        selections.put(getString(R.string.children), traits.getChildren());
        selections.put(getString(R.string.drinking), traits.getDrinking());
        selections.put(getString(R.string.smoking), traits.getSmoking());
        traitsAdapter.setSelections(selections);
    }

    /**
     * TextUtils.isEmpty covers both null and empty text.
     */
    private String orIncomplete(String text) {
        return TextUtils.isEmpty(text) ? getString(R.string.section_incomplete) : text;
    }

    @Override
    public void showTravels(List<TravelRequest> travels) {
        travelAdapter.setTrips(travels);
        // The empty view is attached only once travels have arrived.
        mTravelRecyclerView.setEmptyView(mTravelEmptyView);
    }

    /**
     * Rebuilds the pager, one image or video page per attachment, in the given order.
     */
    @Override
    public void showAttachments(List<ProfileAttachment> attachments, boolean refresh) {
        // The current page is read before the adapter is cleared. For example, on page 3 a refresh
        // with 5 items returns to page 3. With 3 items (pages 0 to 2), no page is restored and the
        // pager stays wherever the rebuild leaves it.
        int current = mProfilePictures.getCurrentItem();
        // The list is filled before any page is created, since each page gets only its index into
        // this list.
        profileAttachments.clear();
        profileAttachments.addAll(attachments);
        pagerAdapter.clearFragments();
        for (int i = 0; i < attachments.size(); i++) {
            // Only an exact "image" type makes an image page; any other type becomes a video page.
            if (attachments.get(i).getType().equals("image")) {
                pagerAdapter.addFragment(MyGalleryImage.newInstance(i), null);
            } else {
                pagerAdapter.addFragment(MyGalleryVideo.newInstance(i), null);
            }
        }
        pagerAdapter.notifyDataSetChanged();
        // A refresh keeps the page being watched when it still exists.
        if (refresh && current < attachments.size()) {
            mProfilePictures.setCurrentItem(current, false);
        }
    }

    /** Log out from the account menu: unregisters this device's push token, then clears the account. */
    public void logOut() {
        profilePresenter.logOut();
    }

    /**
     * Signing out: the session is dropped and sign-in opens.
     */
    @Override
    public void onLoggedOut() {
        // Preferences, user and token are cleared before sign-in opens, and finish removes this
        // screen from the back stack.
        dataManager.clear();
        BoilerplateApplication.setUser(null);
        BoilerplateApplication.setAccessToken(null);
        startActivity(SignIn.createIntent(this));
        finish();
    }

    @Override
    public void onTravelDeleted() {
        // A deletion reloads the whole travel list through the presenter.
        profilePresenter.loadTravels();
    }

    @OnClick({R.id.tv_go_premium, R.id.tv_membership})
    public void onGoPremiumClicked() {
        startActivity(Purchase.createIntent(this));
    }

    @OnClick(R.id.et_occupation)
    public void onOccupationClicked() {
        final UpdateOccupation dialog = UpdateOccupation.newInstance();
        // This listener closes the dialog only when getValidatedOccupation returns a value. The
        // save itself happens in onOccupationChanged, when setText changes the field.
        dialog.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String occupation = dialog.getValidatedOccupation();
                if (occupation != null) {
                    mOccupation.setText(occupation);
                    dialog.dismiss();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), dialog.getDialogName());
    }

    /**
     * Saves only a text that differs from the profile's, so showing the profile saves nothing.
     */
    @OnTextChanged(value = R.id.et_occupation, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onOccupationChanged() {
        String occupation = mOccupation.getText().toString();
        // For example, with a stored occupation of "Engineer", setting "Engineer" again saves
        // nothing, while "Teacher" sends one request.
        if (userProfile != null && !occupation.equals(userProfile.getTraits().getOccupation())
                && !occupation.equals(getString(R.string.not_available))) {
            saveDetail("occupation", occupation);
        }
    }

    @OnClick({R.id.btn_info, R.id.btn_travel})
    public void onPageChanged(View view) {
        // Any view other than btn_info counts as the travel tab.
        if (view.getId() == R.id.btn_info) {
            mTraitsContainer.setVisibility(View.VISIBLE);
            mTravelRecyclerHolder.setVisibility(View.GONE);
            mTravel.setSelected(false);
            mInfo.setSelected(true);
        } else {
            mTraitsContainer.setVisibility(View.GONE);
            mTravelRecyclerHolder.setVisibility(View.VISIBLE);
            mTravel.setSelected(true);
            mInfo.setSelected(false);
        }
    }

    @OnClick(R.id.iv_settings)
    public void onSettingsClicked() {
        SettingsDialog dialog = SettingsDialog.newInstance();
        dialog.show(getSupportFragmentManager(), dialog.getDialogName());
    }

    /**
     * The empty travel list offers to add one, with the same gate as the travels screen.
     */
    @OnClick(R.id.tv_empty_view)
    public void onEmptyViewClicked() {
        // Unverified users go to complete their profile. Verified travelers go to add a trip, and
        // other verified users go to add availability.
        if (userProfile == null) return;
        if (userProfile.isVerified()) {
            if (userProfile.isTraveler()) {
                startActivity(AddTravel.newIntent(this));
            } else {
                startActivity(AddAvailability.createIntent(this));
            }
        } else {
            startActivity(CompleteProfile.newIntent(this));
        }
    }

    @OnClick(R.id.iv_upload)
    public void onUploadClicked() {
        startActivity(Upload.createIntent(this));
    }
}
