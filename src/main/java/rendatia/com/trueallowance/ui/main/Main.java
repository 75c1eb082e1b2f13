/*
 * Hosts the app's main screen: a bottom bar swaps tab fragments in one container, a side drawer
 * holds filters, and a banner urges users with an incomplete profile to finish it. onCreate
 * injects the MainPresenter and attaches itself as its MainView. It then starts user loading,
 * device-token registration, push-topic subscriptions, the sync service and a location request,
 * and builds the toolbar, bottom bar and drawer. The presenter calls back into onProfileLoaded,
 * updateBadges, closeDrawer and showUserProfile. onBackStackChanged keeps the selected tab,
 * toolbar title and drawer lock in step with the fragment in the container. Eligibility of
 * BoilerplateApplication.getCurrentUser() gates the drawer, the filter menu and most tabs.
 */
package rendatia.com.trueallowance.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.SyncService;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.complete_profile.CompleteProfile;
import rendatia.com.trueallowance.ui.conversations.Conversations;
import rendatia.com.trueallowance.ui.fast_forward.FastForward;
import rendatia.com.trueallowance.ui.home.Home;
import rendatia.com.trueallowance.ui.myprofile.My_Profile;
import rendatia.com.trueallowance.ui.travel.Travels;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;
import rendatia.com.trueallowance.ui.wizard.Wizard;
import rendatia.com.trueallowance.util.CommonUtils;
import rendatia.com.trueallowance.util.DialogHelper;

import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class Main extends BaseActivity
        implements
        FragmentManager.OnBackStackChangedListener,
        MainView {

  /**
   * Boolean extra set by createWizardIntent; when true, onCreate shows the registration success
   * dialog.
   */
  private static final String EXTRA_IS_FROM_WIZARD = "is_from_wizard";
  /**
   * String extra holding a user id from createNotificationIntent; handleNotificationIntent acts on
   * it only when it is all digits.
   */
  private static final String EXTRA_USER_ID = "notification_user_id";
  /**
   * Null until getComponent().inject runs in onCreate, so every presenter call must come after
   * that injection.
   */
  @Inject
  MainPresenter mPresenter;
  @BindView(R.id.tv_toolbar_title)
  TextView mToolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.bottom_bar)
  AHBottomNavigation mBottomBar;
  @BindView(R.id.drawer_layout)
  DrawerLayout mDrawerLayout;
  @BindView(R.id.navigation) FrameLayout mNavigation;
  @BindView(R.id.content) LinearLayout mContent;
  @BindView(R.id.complete_your_profile) LinearLayout mCompleteYourProfile;
  @BindView(R.id.tv_profile_percentage) TextView mProfilePercentage;
  /**
   * Created near the end of onCreate, just before requestLocation, which is its only user.
   */
  private FusedLocationProviderClient mLocationClient;

  /**
   * Makes Main the root of a fresh task: NEW_TASK with CLEAR_TASK drops the activities the task
   * held, such as the wizard, so they cannot be returned to with back. NO_ANIMATION suppresses the
   * transition.
   */
  public static Intent createWizardIntent(Context context, boolean isFromWizard) {
    Intent returnIntent = new Intent(context, Main.class);
    returnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    returnIntent.putExtra(EXTRA_IS_FROM_WIZARD, isFromWizard);
    return returnIntent;
  }

  /**
   * Sets only the user id and no flags; the id is read by handleNotificationIntent from onCreate
   * or onNewIntent.
   */
  public static Intent createNotificationIntent(Context context, String userId) {
    Intent returnIntent = new Intent(context, Main.class);
    returnIntent.putExtra(EXTRA_USER_ID, userId);
    return returnIntent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must precede attachView below, since mPresenter is null until this runs.
    getComponent().inject(this);
    setContentView(R.layout.activity_main);
    // Binds the @BindView fields and the complete-profile click; it follows setContentView because
    // the views must exist, and every view access below depends on it.
    ButterKnife.bind(this);

    // attachView opens the presenter's subscriptions, and loadCurrentUser returns early without an
    // attached view, so the attach must come first.
    mPresenter.attachView(this);
    mPresenter.loadCurrentUser();
    mPresenter.registerDeviceToken(FirebaseInstanceId.getInstance().getToken());

    // Push topics follow the user's role, plan and gender.
    if (BoilerplateApplication.getCurrentUser() != null) {
      if (BoilerplateApplication.getCurrentUser().isFinanciallyComfortable()) {
        FirebaseMessaging.getInstance().subscribeToTopic("daddy");

        // Premium users are taken off the free topic before joining the premium one.
        if (BoilerplateApplication.getCurrentUser().getBasic().isPremium()) {
          FirebaseMessaging.getInstance().unsubscribeFromTopic("daddy_free");
          FirebaseMessaging.getInstance().subscribeToTopic("daddy_premium");
        } else {
          FirebaseMessaging.getInstance().subscribeToTopic("daddy_free");
        }

        // Any gender other than exactly "male", including null, falls through to the female topic.
        if ("male".equals(BoilerplateApplication.getCurrentUser().getBasic().getGender())) {
          FirebaseMessaging.getInstance().subscribeToTopic("daddy_male");
        } else {
          FirebaseMessaging.getInstance().subscribeToTopic("daddy_female");
        }
      } else {
        FirebaseMessaging.getInstance().subscribeToTopic("baby");
        if ("male".equals(BoilerplateApplication.getCurrentUser().getBasic().getGender())) {
          FirebaseMessaging.getInstance().subscribeToTopic("baby_male");
        } else {
          FirebaseMessaging.getInstance().subscribeToTopic("baby_female");
        }
      }
    }

    // Loads Home with the same arguments that tab 0 uses when it is selected again.
    replaceFragment(R.id.fragment_container, Home.newInstance(), true, false);

    startService(SyncService.createIntent(this));
    // Runs after attachView so that loadUserProfile finds a view attached and actually issues its
    // request.
    handleNotificationIntent(getIntent());

    setupToolbar(mToolbar, false);
    // The order of items added here fixes the tab positions used by the listener, updateBadges and
    // onBackStackChanged.
    setupBottomBar();

    mDrawerLayout.setScrimColor(ContextCompat.getColor(this, R.color.white_transparent));
    mToolbarTitle.setText(R.string.find_activity_name);
    mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
      @Override
      public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // Hides the soft keyboard once the drawer has fully closed.
        CommonUtils.hideKeyboard(Main.this);
      }

      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        // slideOffset runs from 0 when closed to 1 when open, so the content shifts left by the
        // revealed width: a 300px drawer at 0.5 moves the content by -150px.
        float moveFactor = (mNavigation.getWidth() * slideOffset);
        mContent.setTranslationX(-moveFactor);
      }
    });

    // Applies the cached user at once, before loadCurrentUser's fresh result arrives; with no
    // cached user nothing is applied here.
    if (BoilerplateApplication.getCurrentUser() != null) {
      onProfileLoaded(BoilerplateApplication.getCurrentUser(), false);
    }

    if (getIntent().getBooleanExtra(EXTRA_IS_FROM_WIZARD, false)) {
      DialogHelper.createConfirmDialog(this, getString(R.string.success),
              getString(R.string.register_sucess), null).show();
    }

    // From here on, every back stack change re-syncs the tab, title and drawer lock through
    // onBackStackChanged.
    getSupportFragmentManager().addOnBackStackChangedListener(this);

    mLocationClient = LocationServices.getFusedLocationProviderClient(this);

    requestLocation();
  }

  @AfterPermissionGranted(122)
  private void requestLocation() {
    if (android.support.v4.app.ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
      mLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
        @Override
        public void onSuccess(Location location) {
          if (location != null) {
            mPresenter.updateLocation(location);
          }
        }
      });
    } else {
      EasyPermissions.requestPermissions(this, getString(R.string.rationale_coarse_location), 122,
              android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * Examples: "42" loads user 42, while null, "" or "4a" do nothing. A digit string beyond int
   * range, such as "3000000000", makes Integer.parseInt throw NumberFormatException.
   */
  private void handleNotificationIntent(Intent intent) {
    final String userId = intent.getStringExtra(EXTRA_USER_ID);
    if (!TextUtils.isEmpty(userId) && TextUtils.isDigitsOnly(userId)) {
      mPresenter.loadUserProfile(Integer.parseInt(userId));
    }
  }

  /**
   * Titles are hidden, so the bar shows icons only. Positions follow the add order: 0 search, 1
   * fast forward, 2 travels, 3 chat, 4 profile; badges go on 3 and 4.
   */
  private void setupBottomBar() {
    mBottomBar.setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE);
    mBottomBar.setUseElevation(true);

    AHBottomNavigationItem search =
            new AHBottomNavigationItem(null, R.drawable.ic_search);
    mBottomBar.addItem(search);

    AHBottomNavigationItem fastforward =
            new AHBottomNavigationItem(null, R.drawable.ic_fast_forward);
    mBottomBar.addItem(fastforward);

    AHBottomNavigationItem travels =
            new AHBottomNavigationItem(null, R.drawable.ic_world);
    mBottomBar.addItem(travels);

    AHBottomNavigationItem chat =
            new AHBottomNavigationItem(null, R.drawable.ic_msg);
    mBottomBar.addItem(chat);

    AHBottomNavigationItem profile =
            new AHBottomNavigationItem(null, R.drawable.ic_profile);
    mBottomBar.addItem(profile);

    mBottomBar.setAccentColor(ContextCompat.getColor(this, R.color.text_color));
    mBottomBar.setInactiveColor(ContextCompat.getColor(this, R.color.accent));
    mBottomBar.setNotificationBackground(
            ContextCompat.getDrawable(this, R.drawable.ic_badge_background_transparent));
    mBottomBar.setNotificationTextColorResource(R.color.primary_dark);
    mBottomBar.setNotificationMarginLeft(CommonUtils.dpToPx(22), CommonUtils.dpToPx(22));
    // Returning true lets the bar mark the tab as selected. Tabs 1, 3 and 4 need an eligible
    // profile and otherwise open CompleteProfile instead.
    mBottomBar.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
      @Override
      public boolean onTabSelected(int position, boolean wasSelected) {
        if (position == 0) {
          replaceFragment(R.id.fragment_container, Home.newInstance(), true, false);
        } else if (position == 1) {
          if (BoilerplateApplication.getCurrentUser().isLoggedUserEligible()) {
            replaceFragment(R.id.fragment_container, FastForward.newInstance(), true, true);
          } else {
            startActivity(CompleteProfile.newIntent(Main.this));
            return true;
          }
        } else if (position == 2) {
          replaceFragment(R.id.fragment_container, Travels.newInstance(), true, true);
        } else if (position == 3) {
          if (BoilerplateApplication.getCurrentUser().isLoggedUserEligible()) {
            replaceFragment(R.id.fragment_container, Conversations.newInstance(), true, true);
          } else {
            startActivity(CompleteProfile.newIntent(Main.this));
            return true;
          }
        } else if (position == 4) {
          if (BoilerplateApplication.getCurrentUser().isLoggedUserEligible()) {
            startActivity(My_Profile.newIntent(Main.this));
          } else {
            startActivity(CompleteProfile.newIntent(Main.this));
          }
          // The profile tab opens a screen and is never selected itself.
          return false;
        }

        return true;
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (BoilerplateApplication.getCurrentUser() != null) {
      onProfileLoaded(BoilerplateApplication.getCurrentUser(), false);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    handleNotificationIntent(intent);
  }

  @Override
  protected void onDestroy() {
    // The socket close is started before detachView hands the subscription set to
    // RxUtils.unsubscribeSubscription.
    mPresenter.disconnectSocket();
    mPresenter.detachView();
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.filter && BoilerplateApplication.getCurrentUser() != null) {
      if (BoilerplateApplication.getCurrentUser().isLoggedUserEligible()) {
        if (mDrawerLayout.isDrawerOpen(mNavigation)) {
          mDrawerLayout.closeDrawers();
        } else {
          mDrawerLayout.openDrawer(mNavigation);
        }
      } else {
        onCompleteProfileClicked();
      }
      return true;
    }

    return false;
  }

  /**
   * Bound to the banner by Main_ViewBinding and also reused by the filter menu for users who are
   * not eligible.
   */
  @OnClick(R.id.complete_your_profile)
  public void onCompleteProfileClicked() {
    startActivity(CompleteProfile.newIntent(this));
  }

  @Override
  public void onBackPressed() {
    if (mDrawerLayout.isDrawerOpen(mNavigation)) {
      mDrawerLayout.closeDrawers();
    } else if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof Home) {
      finish();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void closeDrawer(HashMap<String, Object> extras) {
    if (mDrawerLayout.isDrawerOpen(mNavigation)) {
      mDrawerLayout.closeDrawers();
    }
  }

  @Override
  public void onProfileLoaded(UserProfile userProfile, boolean shouldLoadProfile) {
    updateBadges(userProfile);

    if (BoilerplateApplication.getCurrentUser().isLoggedUserEligible()) {
      mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
      mCompleteYourProfile.setVisibility(View.GONE);
    } else {
      mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
      mCompleteYourProfile.setVisibility(View.VISIBLE);
      updateProfilePercentage(userProfile);
    }
  }

  @Override
  public void showUserProfile(UserProfile user) {
    startActivity(Users_Profile.newIntent(this, user));
  }

  /**
   * With no profile the value defaults to 40, and Locale.ENGLISH keeps the digits Western whatever
   * the device locale. Examples: 75 is shown and the screen stays; 40, or a null profile, is shown
   * and then Main is replaced by the wizard.
   */
  private void updateProfilePercentage(UserProfile userProfile) {
    int percentage = 40;
    if (userProfile != null) {
      percentage = userProfile.getBasic().getCompletionPercentage();
    }
    mProfilePercentage.setText(
            String.format(Locale.ENGLISH, getString(R.string.completed_your_profile), percentage));
    // A profile at the base percentage goes back through the wizard.
    if (percentage == 40) {
      startActivity(Wizard.createIntent(this, true));
      finish();
    }
  }

  @Override
  public void updateBadges(UserProfile userProfile) {
    if (userProfile != null && userProfile.getStats() != null) {

      if (userProfile.getStats().getProfileBadgeCount() > 100) {
        mBottomBar.setNotification("99+", 4);
      } else {
        mBottomBar.setNotification(
                userProfile.getStats().getProfileBadgeCount() > 0
                        ? String.valueOf(userProfile.getStats().getProfileBadgeCount())
                        : null,
                4);
      }

      if (userProfile.getStats().getMessageBadgeCount() > 100) {
        mBottomBar.setNotification("99+", 3);
      } else {
        mBottomBar.setNotification(
                userProfile.getStats().getMessageBadgeCount() > 0
                        ? String.valueOf(userProfile.getStats().getMessageBadgeCount()) : null,
                3);
      }
    }
  }

  @Override
  public void logMessage(String message) {
    mToolbarTitle.setText(message);
  }

  @Override
  public void onBackStackChanged() {
    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    invalidateOptionsMenu();
    if (currentFragment instanceof Home) {
      mBottomBar.setCurrentItem(0, false);
      mToolbarTitle.setText(getString(R.string.find_activity_name));
      mDrawerLayout.setDrawerLockMode(BoilerplateApplication.getCurrentUser() == null
              || BoilerplateApplication.getCurrentUser().isLoggedUserEligible()
              ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    } else if (currentFragment instanceof FastForward) {
      mBottomBar.setCurrentItem(1, false);
      mToolbarTitle.setText(getString(R.string.fast_forward));
      mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    } else if (currentFragment instanceof Travels) {
      mBottomBar.setCurrentItem(2, false);
      if (BoilerplateApplication.getCurrentUser() != null) {
        if (BoilerplateApplication.getCurrentUser().isFinanciallyComfortable()) {
          mToolbarTitle.setText(R.string.companions);
        } else {
          mToolbarTitle.setText(R.string.trips);
        }
      } else {
        mToolbarTitle.setText(getString(R.string.travels));
      }
      mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    } else if (currentFragment instanceof Conversations) {
      mBottomBar.setCurrentItem(3, false);
      mToolbarTitle.setText(getString(R.string.conversations));
      mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
  }
}
