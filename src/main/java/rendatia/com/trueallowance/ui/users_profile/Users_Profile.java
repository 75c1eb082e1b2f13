/*
 * Shows another member's profile: a pager of photos and videos with a dot indicator, name, age and
 * location, bio texts, income fields for one account type, a trait list and a travel list. It also
 * offers block, report, translate, favourite and message actions. newIntent stores the profile in
 * the shared currentUser field. onCreate reads that field, attaches the presenter, starts the
 * travel, profile and attachment loads, and draws the screen at once from the stored profile. The
 * overridden view methods then redraw parts of the screen as new data arrives, and the click
 * handlers act on whatever profile userProfile holds at that moment.
 */
package rendatia.com.trueallowance.ui.users_profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.data.model.AccessRequest;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.RemoteNotification;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.data.model.UserInfo;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.complete_profile.CompleteProfile;
import rendatia.com.trueallowance.ui.conversations.chat.Chat;
import rendatia.com.trueallowance.ui.purchase.Purchase;
import rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_image.UserGalleryImage;
import rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_video.UserGalleryVideo;
import rendatia.com.trueallowance.util.CommonUtils;
import rendatia.com.trueallowance.util.DialogHelper;
import rendatia.com.trueallowance.util.DialogOptionAdapter;
import rendatia.com.trueallowance.util.EmptyRecyclerView;
import rendatia.com.trueallowance.util.FragmentListPagerAdapter;
import rendatia.com.trueallowance.util.NotificationHelper;
import rendatia.com.trueallowance.util.StateAppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

public class Users_Profile extends BaseActivity implements Users_Profile_View {

    @BindView(R.id.app_bar_layout)
    StateAppBarLayout mAppBar;

    @BindView(R.id.view_pager)
    ViewPager mProfilePictures;

    @BindView(R.id.tv_username)
    TextView mUsername;

    @BindView(R.id.tv_location)
    TextView mLocation;

    @BindView(R.id.tv_perfect_relationship)
    TextView mPerfectRelationship;

    @BindView(R.id.tv_bio_title)
    TextView mBioTitle;

    @BindView(R.id.tv_bio)
    TextView mBio;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.travel_recycler_view)
    EmptyRecyclerView mTravelRecyclerView;

    @BindView(R.id.et_occupation)
    TextView mOccupation;

    @BindView(R.id.net_worth_container)
    LinearLayout mNetWorthContainer;

    @BindView(R.id.annual_income_container)
    LinearLayout mAnnualIncomeContainer;

    @BindView(R.id.et_net_worth)
    TextView mNetWorth;

    @BindView(R.id.et_income)
    TextView mAnnualIncome;

    @BindView(R.id.btn_info)
    Button mInfo;

    @BindView(R.id.btn_travel)
    Button mTravel;

    @BindView(R.id.iv_favourite)
    ImageView mFavorite;

    @BindView(R.id.iv_settings)
    ImageView mSetings;

    @BindView(R.id.tv_empty_view)
    TextView mTravelEmptyView;

    @BindView(R.id.scroll)
    NestedScrollView mScrollView;

    @BindView(R.id.traits_container)
    LinearLayout mTraitsContainer;

    @BindView(R.id.travel_recycler_holder)
    FrameLayout mTravelRecyclerHolder;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.root_layout)
    CoordinatorLayout mRootLayout;

    @BindView(R.id.pager_indicator)
    CircleIndicator mCircleIndicator;

    @BindView(R.id.tv_about_me_lbl)
    TextView tvAboutMeLbl;

    @BindView(R.id.tv_perfect_relationship_lbl)
    TextView tvPerfectRelationshipLbl;

    @BindView(R.id.tv_bio_lbl)
    TextView tvBioLbl;

    @Inject
    Users_Profile_Travel_Adapter travelAdapter;

    @Inject
    User_Info_Adapter infoAdapter;

    @Inject
    Users_Profile_Presenter presenter;

    @Inject
    DialogOptionAdapter profileOptions;

    @Inject
    NotificationHelper notificationSender;

    private DialogPlus popup;
    /**
     * The latest profile on screen. onCreate sets it from currentUser and each showProfile call
     * replaces it; every action handler takes its id from here.
     */
    UserProfile userProfile;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Local favourite flag. showFavoriteState sets it from the profile's relation, and
     * onFavouriteClicked flips it before the toggle request has answered.
     */
    private boolean isFavorite;
    /**
     * Holds the main photo first, then the loaded attachments; each showAttachments call rebuilds
     * it.
     */
    private List<ProfileAttachment> attachments = new ArrayList<>();
    public static boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_profile);
        ButterKnife.bind(this);
        // Injection comes after binding and before attachView, so the presenter, both list
        // adapters and profileOptions exist before anything below uses them.
        getComponent().inject(this);
        presenter.attachView(this);

        setupOptionsPopup();
        // Requires newIntent to have set currentUser first; the very next lines dereference this
        // profile.
        userProfile = currentUser;

        presenter.loadTravelPlans(userProfile.getId());
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // Until the attachments arrive, the pager holds one page for the main photo: an image page
        // or a video page, chosen by the photo's type.
        if (userProfile.getAccount().getMainPhoto().getType().equals("image")) {
            pagerAdapter.addFragment(UserGalleryImage.newInstance(userProfile.getAccount().getMainPhoto(), userProfile), null);
        } else {
            pagerAdapter.addFragment(UserGalleryVideo.newInstance(userProfile.getAccount().getMainPhoto(), userProfile), null);
        }
        pagerAdapter.notifyDataSetChanged();
        // false asks for the untranslated profile; the options popup reloads it with true to
        // translate.
        presenter.loadProfile(this.userProfile.getId(), false);
        presenter.loadAttachments(userProfile.getId());
        collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
        collapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.primary));

        mProfilePictures.setAdapter(pagerAdapter);
        mCircleIndicator.setViewPager(mProfilePictures);
        // Keeps the indicator dots in step when showAttachments later clears and refills the
        // pages.
        pagerAdapter.registerDataSetObserver(mCircleIndicator.getDataSetObserver());

        // Starts on the info tab; onPageChanged always sets the two buttons' selected states
        // opposite to each other.
        mInfo.setSelected(true);
        mTravel.setSelected(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on both lists, so their own scrolling is not passed on as
        // nested scroll to the parent layout.
        mRecyclerView.setNestedScrollingEnabled(false);
        mTravelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTravelRecyclerView.setNestedScrollingEnabled(false);
        mTravelRecyclerView.setAdapter(travelAdapter);
        mRecyclerView.setAdapter(infoAdapter);
        mTravelEmptyView.setText(R.string.users_has_no_travels);
        // Draws the screen from the handed-in profile without waiting for the loads started above,
        // with translation off.
        showProfile(userProfile, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static hand-off so the profile is not held after the screen is gone. A
        // recreation (a rotation, say) keeps it for the new instance's onCreate.
        if (!isChangingConfigurations()) currentUser = null;
        isActive = false;
        presenter.detachView();
    }

    /**
     * onCreate reads the profile only from currentUser, so the screen has to be started with this
     * intent. If two profiles are opened back to back, the later call's profile wins.
     */
    public static Intent newIntent(Context context, UserProfile userProfile) {
        Intent intent = new Intent(context, Users_Profile.class);
        // The profile is handed over through a static field, not through the intent extras.
        currentUser = userProfile;
        return intent;
    }

    @OnClick(R.id.iv_settings)
    public void onSettingsClicked() {
        // A tap while the menu is already open does nothing.
        if (!popup.isShowing()) {
            popup.show();
        }
    }

    /**
     * Menu entries are matched by their visible label text. The labels built in showProfile
     * and the comparisons here must use the same string resources.
     */
    private void setupOptionsPopup() {
        popup = DialogPlus.newDialog(this)
                .setAdapter(profileOptions)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus popup, Object item, View view, int position) {
                        // Either block label calls toggleBlock with the profile's current blocked
                        // flag, so the request is built from the state on screen.
                        if (profileOptions.getItemAt(position).equals(getString(R.string.unblock_user))
                                || profileOptions.getItemAt(position).equals(getString(R.string.block_user))) {
                            if (userProfile != null) {
                                presenter.toggleBlock(userProfile.getId(), userProfile.getRelation().isBlocked());
                            }
                        } else if (profileOptions.getItemAt(position).equals(getString(R.string.report_user))) {
                            // The success dialog for reporting is showUserReported, which
                            // uses the user_reported text.
                            presenter.reportUser(userProfile.getId());
                        } else if (profileOptions.getItemAt(position).equals(getString(R.string.translate))
                                || profileOptions.getItemAt(position).equals(getString(R.string.translate_original_text))) {
                            // Flips the translation. When it is on, the profile reloads with false
                            // to get the original text; when it is off, it reloads with true. An
                            // entry matching none of the labels, such as Cancel, only closes the
                            // dialog.
                            if (profileOptions.isTranslateEnabled()) {
                                presenter.loadProfile(userProfile.getId(), false);
                            } else {
                                presenter.loadProfile(userProfile.getId(), true);
                            }
                        }
                        // The dialog closes after every choice, including ones that start a
                        // request.
                        popup.dismiss();
                    }
                })
                .setExpanded(false).create();
    }

    @Override
    public void onBackPressed() {
        // Back can take up to three steps: a collapsed app bar is expanded first, then a pager
        // away from its first page scrolls back to it, and only then does the screen close.
        if (mAppBar.getState().equals(StateAppBarLayout.State.COLLAPSED)) {
            // Removing the primary-coloured scrim lets the pictures show while the bar opens.
            collapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(this, android.R.color.transparent));
            mAppBar.setExpanded(true, true);
            // The listener waits for EXPANDED and then removes itself, so it acts on that state
            // only once.
            mAppBar.setOnStateChangeListener(new StateAppBarLayout.OnStateChangeListener() {
                @Override
                public void onStateChanged(StateAppBarLayout.State internalState) {
                    if (internalState.equals(StateAppBarLayout.State.EXPANDED)) {
                        if (mProfilePictures.getCurrentItem() != 0) {
                            mProfilePictures.setCurrentItem(0, true);
                            // The 300 ms delay lets the scroll back to page 0 play before the
                            // finishing transition starts.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    supportFinishAfterTransition();
                                }
                            }, 300);
                        } else {
                            // Calls back into onBackPressed. The bar is no longer collapsed and
                            // the pager is on page 0, so this call reaches super.onBackPressed.
                            onBackPressed();
                        }
                        mAppBar.setOnStateChangeListener(null);
                    }
                }
            });
        } else if (mProfilePictures.getCurrentItem() != 0) {
            mProfilePictures.setCurrentItem(0, true);
            // Same 300 ms wait as in the collapsed case, so the scroll to page 0 is seen before
            // the screen closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    supportFinishAfterTransition();
                }
            }, 300);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showProfile(UserProfile userProfile, boolean isTranslateEnabled) {
        this.userProfile = userProfile;

        // Menu labels follow the relation. A blocked user gets unblock_user, any other user gets
        // block_user. report_user is added only while the user is not yet reported. translate and
        // a literal Cancel always come last. For example, a blocked, already reported user gets
        // unblock, translate, Cancel.
        List<String> options = new ArrayList<>();
        if (userProfile.getRelation().isBlocked()) {
            options.add(getString(R.string.unblock_user));
        } else {
            options.add(getString(R.string.block_user));
        }
        if (!userProfile.getRelation().isReported()) {
            options.add(getString(R.string.report_user));
        }
        options.add(getString(R.string.translate));
        options.add("Cancel");
        profileOptions.replaceItems(options);
        // The popup reads this flag to choose the direction of the next translate reload.
        profileOptions.setTranslateEnabled(isTranslateEnabled);
        // Only this account type shows net worth and income; any other type hides both containers.
        if (userProfile.getAccount().getAccountType().equals("financially_comfortable")) {
            mNetWorthContainer.setVisibility(View.VISIBLE);
            mAnnualIncomeContainer.setVisibility(View.VISIBLE);
            // Values above the cap show a fixed label. A net worth of 150000000 shows
            // $100,000,000+, while exactly 100000000 goes through formatCurrency. Income is capped
            // the same way at 5000000.
            if (userProfile.getDetails().getNetWorth() > 100000000) {
                mNetWorth.setText(String.valueOf("$100,000,000+"));
            } else {
                mNetWorth.setText(CommonUtils.formatCurrency(String.valueOf(userProfile.getDetails().getNetWorth())));
            }
            if (userProfile.getDetails().getAnnualIncome() > 5000000) {
                mAnnualIncome.setText(String.valueOf("$5,000,000+"));
            } else {
                mAnnualIncome.setText(CommonUtils.formatCurrency(String.valueOf(userProfile.getDetails().getAnnualIncome())));
            }
        } else {
            mNetWorthContainer.setVisibility(View.GONE);
            mAnnualIncomeContainer.setVisibility(View.GONE);
        }
        showFavoriteState(userProfile);
        // TextUtils.isEmpty treats null and zero-length texts alike, so either one shows
        // section_incomplete for that field.
        if (TextUtils.isEmpty(userProfile.getAbout().getPerfectRelationship())) {
            mPerfectRelationship.setText(R.string.section_incomplete);
        } else {
            mPerfectRelationship.setText(userProfile.getAbout().getPerfectRelationship());
        }
        if (TextUtils.isEmpty(userProfile.getAbout().getBio())) {
            mBio.setText(R.string.section_incomplete);
        } else {
            mBio.setText(userProfile.getAbout().getBio());
        }
        if (TextUtils.isEmpty(userProfile.getAbout().getBioTitle())) {
            mBioTitle.setText(R.string.section_incomplete);
        } else {
            mBioTitle.setText(userProfile.getAbout().getBioTitle());
        }
        // Locale.ENGLISH keeps the age digits Western whatever the device locale; an age of 29
        // gives the username, a comma and 29.
        mUsername.setText(String.format(Locale.ENGLISH, "%s, %d", userProfile.getAccount().getUsername(), userProfile.getDetails().getAge()));
        if (userProfile.getAccount().isOnline()) {
            // An online user gets the online icon on the left of the name; passing nulls removes
            // it again for offline users.
            mUsername.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_online), null, null, null);
        } else {
            mUsername.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        mLocation.setText(userProfile.getLocation().getAddress());
        if (TextUtils.isEmpty(userProfile.getDetails().getOccupation())) {
            mOccupation.setText(getString(R.string.not_available));
        } else {
            mOccupation.setText(userProfile.getDetails().getOccupation());
        }
        // The order of the adds below is the row order of the info list. Coded fields are looked
        // up in the ProfileOptions map, and a code with no entry gives a null value, which the
        // adapter shows as not_available.
        List<UserInfo> dataList = new ArrayList<>();
        if (userProfile.getDetails() != null) {
            dataList.add(UserInfo.create(getString(R.string.lifestyle), AppConstants.ProfileOptions.getAllOptions().get(userProfile.getDetails().getLifestyle())));
            dataList.add(UserInfo.create(getString(R.string.ethnicity), AppConstants.ProfileOptions.getAllOptions().get(userProfile.getDetails().getEthnicity())));
            dataList.add(UserInfo.create(getString(R.string.language), AppConstants.ProfileOptions.getAllOptions().get(userProfile.getDetails().getLanguage())));
            dataList.add(UserInfo.create(getString(R.string.body_type), AppConstants.ProfileOptions.getAllOptions().get(userProfile.getDetails().getBodyType())));
            // A height of 0 counts as unset and gives null; 175 gives 175cm.
            dataList.add(UserInfo.create(getString(R.string.height), userProfile.getDetails().getHeight() != 0 ? String.format(Locale.ENGLISH, "%dcm", userProfile.getDetails().getHeight()) : null));
            dataList.add(UserInfo.create(getString(R.string.hair_color), AppConstants.ProfileOptions.getAllOptions().get(userProfile.getDetails().getHairColor())));
            dataList.add(UserInfo.create(getString(R.string.education), AppConstants.ProfileOptions.getAllOptions().get(userProfile.getDetails().getEducation())));
            dataList.add(UserInfo.create(getString(R.string.relationship), AppConstants.ProfileOptions.getAllOptions().get(userProfile.getDetails().getRelationship())));
            dataList.add(UserInfo.create(getString(R.string.children), AppConstants.ProfileOptions.getAllOptions().get(userProfile.getDetails().getChildren())));
            dataList.add(UserInfo.create(getString(R.string.drinking), AppConstants.ProfileOptions.getAllOptions().get(userProfile.getDetails().getDrinking())));
            dataList.add(UserInfo.create(getString(R.string.smoking), AppConstants.ProfileOptions.getAllOptions().get(userProfile.getDetails().getSmoking())));
            infoAdapter.setItems(dataList);
        }
    }

    @Override
    public void showTravelPlans(List<TravelRequest> travelRequests) {
        // Replaces the travel rows, then gives the list the empty-state label whose text onCreate
        // set.
        travelAdapter.setItems(travelRequests);
        mTravelRecyclerView.setEmptyView(mTravelEmptyView);
    }

    @Override
    public void showUserBlocked() {
        // The block, report and unblock dialogs each put the username into their own message
        // resource under the success title.
        DialogHelper.createConfirmDialog(this, getString(R.string.success), String.format(getString(R.string.user_blocked), userProfile.getAccount().getUsername()), null).show();
    }

    @Override
    public void showUserReported() {
        DialogHelper.createConfirmDialog(this, getString(R.string.success), String.format(getString(R.string.user_reported), userProfile.getAccount().getUsername()), null).show();
    }

    @Override
    public void showUserUnblocked() {
        DialogHelper.createConfirmDialog(this, getString(R.string.success), String.format(getString(R.string.user_unblocked), userProfile.getAccount().getUsername()), null).show();
    }

    @Override
    public void showFavoriteState(UserProfile userProfile) {
        // Takes the flag from the profile's relation, so later favourite taps flip from that
        // state.
        isFavorite = userProfile.getRelation().isFavorite();
        if (isFavorite) {
            mFavorite.setImageResource(R.drawable.ic_favorite_full);
        } else {
            mFavorite.setImageResource(R.drawable.ic_favorite);
        }
    }

    @OnClick(2131296585)
    public void onMessageClicked() {

        // With no logged-in user nothing happens. A financially comfortable user needs premium to
        // open the conversation, and is otherwise sent to Purchase. Any other user needs a
        // complete profile, and is otherwise sent to CompleteProfile.
        if (BoilerplateApplication.getCurrentUser() != null) {
            if (BoilerplateApplication.getCurrentUser().isFinanciallyComfortable()) {
                if (BoilerplateApplication.getCurrentUser().getAccount().isPremium()) {
                    presenter.openConversation(userProfile.getId());
                } else {
                    startActivity(Purchase.createIntent(this));
                }
            } else {
                if (BoilerplateApplication.getCurrentUser().getAccount().isProfileComplete()) {
                    presenter.openConversation(userProfile.getId());
                } else {
                    startActivity(CompleteProfile.newIntent(this));
                }
            }
        }
    }

    @OnClick(R.id.iv_favourite)
    public void onFavouriteClicked() {
        // Allowed when the logged-in user is eligible or premium; anyone else is sent to
        // CompleteProfile.
        if (BoilerplateApplication.getCurrentUser().isLoggedUserEligible() || BoilerplateApplication.getCurrentUser().getAccount().isPremium()) {
            presenter.toggleFavorite(userProfile.getId());
            // The flag and icon change before the toggle request reports back. The heads-up
            // message follows the new state: becoming a favourite shows added_to_favourites,
            // leaving shows removed_from_favourites, each filled with userProfile's toString.
            isFavorite = !isFavorite;
            if (isFavorite) {
                notificationSender.show(new RemoteNotification.Builder().setType("heads_up").setMessage(String.format(getString(R.string.added_to_favourites), userProfile.toString())).build());
            } else {
                notificationSender.show(new RemoteNotification.Builder().setType("heads_up").setMessage(String.format(getString(R.string.removed_from_favourites), userProfile.toString())).build());
            }
            animateFavorite(mFavorite, isFavorite);
        } else {
            startActivity(CompleteProfile.newIntent(this));
        }
    }

    @Override
    public void openChat(Conversation conversation) {
        // Builds the chat record from the conversation's id and creation time and from the
        // recipient's photo URL, id and username.
        startActivity(Chat.createIntent(this,
                CursorRecord.create(conversation.getId(),
                        conversation.getRecipient().getAccount().getMainPhoto().getUrl(),
                        conversation.getRecipient().getId(),
                        conversation.getRecipient().getAccount().getUsername(),
                        0, "", conversation.getCreatedAt(), false)));
    }

    @Override
    public void showAttachments(List<ProfileAttachment> attachments) {
        // Rebuilds the pager from scratch. The attachments list gets the main photo first, but
        // pages are added only for the loaded attachments, so the single main-photo page from
        // onCreate does not remain.
        this.attachments.clear();
        pagerAdapter.clearFragments();
        this.attachments.add(userProfile.getAccount().getMainPhoto());
        this.attachments.addAll(attachments);
        // Chooses a page type for each attachment. Images always get an image page. Other types
        // get a video page when public, or when private with an approved access request. When
        // private with no request, a request in review or any other status, they get an image
        // page. For example, a private video awaiting review shows as an image page.
        for (int i = 0; attachments.size() > i; i++) {
            if (attachments.get(i).getType().equals("image")) {
                pagerAdapter.addFragment(UserGalleryImage.newInstance(attachments.get(i), userProfile), null);
            } else {
                if (attachments.get(i).getVisibility().equals("private")) {
                    if (userProfile.getRelation().getAccessRequest() == null) {
                        pagerAdapter.addFragment(UserGalleryImage.newInstance(attachments.get(i), userProfile), null);
                    } else if (userProfile.getRelation().getAccessRequest().getStatus().equals(AccessRequest.STATUS_APPROVED)) {
                        pagerAdapter.addFragment(UserGalleryVideo.newInstance(attachments.get(i), userProfile), null);
                    } else if (userProfile.getRelation().getAccessRequest().getStatus().equals(AccessRequest.STATUS_IN_REVIEW)) {
                        pagerAdapter.addFragment(UserGalleryImage.newInstance(attachments.get(i), userProfile), null);
                    } else {
                        pagerAdapter.addFragment(UserGalleryImage.newInstance(attachments.get(i), userProfile), null);
                    }

                } else {
                    pagerAdapter.addFragment(UserGalleryVideo.newInstance(attachments.get(i), userProfile), null);
                }
            }
            // Notifies after each added page, so the pager and indicator catch up as the loop
            // runs.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btn_info, R.id.btn_travel})
    public void onPageChanged(View view) {
        // Any click other than btn_info is treated as the travel tab; the two sections and the two
        // button states are always set opposite to each other.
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

    private void animateFavorite(ImageView imageView, boolean isFavorite) {
        // Pops the icon from 20% to full size on both axes over 300 ms; the overshoot tension of 4
        // makes it swell past full size before it settles.
        AnimatorSet animation = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0.2f, 1f);
        animator1.setDuration(300);
        animator1.setInterpolator(new OvershootInterpolator(4));
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "scaleY", 0.2f, 1f);
        animator2.setDuration(300);
        animator2.setInterpolator(new OvershootInterpolator(4));
        // The icon is swapped when the animation starts, so the new drawable is what scales up;
        // the isFavorite parameter, not the field, picks which one.
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isFavorite) {
                    imageView.setImageResource(R.drawable.ic_favorite_full);
                } else {
                    imageView.setImageResource(R.drawable.ic_favorite);
                }
            }
        });
        animation.play(animator1).with(animator2);
        animation.start();
    }
}
