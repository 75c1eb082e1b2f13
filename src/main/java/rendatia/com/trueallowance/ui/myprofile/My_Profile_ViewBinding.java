/*
 * Connects My_Profile to its inflated layout: each required view is found by id and stored in a
 * field of the screen, and clickable views get listeners that call the screen's handler methods.
 * Eight views carry click listeners, and their View references are kept here so unbind can detach
 * each one. The occupation field also gets a TextWatcher, kept for the same reason. unbind
 * reverses everything in one pass and may be called only once; afterwards every bound field of the
 * screen is null.
 */
package rendatia.com.trueallowance.ui.myprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.util.EmptyRecyclerView;
import rendatia.com.trueallowance.util.NumberPickerTextView;

import me.relex.circleindicator.CircleIndicator;

public class My_Profile_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks a binding that has already been cleared.
   */
  private My_Profile target;

  /**
   * Kept as a plain View so unbind can remove both its click listener and its text watcher.
   */
  private View occupationView;

  /**
   * removeTextChangedListener needs the exact instance that was added, so the watcher is stored
   * rather than created inline.
   */
  private TextWatcher occupationWatcher;

  private View goPremiumView;

  private View membershipView;

  private View travelButton;

  private View infoButton;

  private View settingsView;

  private View emptyView;

  private View uploadView;

  /**
   * Annotated for the main thread, since it touches views. Any missing id or wrongly typed view
   * throws here, before the screen can use a half-bound layout.
   */
  @UiThread
  public My_Profile_ViewBinding(final My_Profile target, View source) {
    this.target = target;

    // Reused for each view that needs both a field on the screen and a listener from this binding.
    View view;
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mBioTitle = Utils.findRequiredViewAsType(source, R.id.tv_bio_title, "field 'mBioTitle'", TextView.class);
    target.mBio = Utils.findRequiredViewAsType(source, R.id.tv_bio, "field 'mBio'", TextView.class);
    target.mPerfectRelationship = Utils.findRequiredViewAsType(source, R.id.tv_perfect_relationship, "field 'mPerfectRelationship'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTravelRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_recycler_view, "field 'mTravelRecyclerView'", EmptyRecyclerView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocation'", TextView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
    // The view is first found untyped so a listener can be attached, and castView then checks its
    // type. The description names both the field and the handler, so a failure message points at
    // both.
    view = Utils.findRequiredView(source, R.id.tv_go_premium, "field 'mGoPremium' and method 'onGoPremiumClicked'");
    target.mGoPremium = Utils.castView(view, R.id.tv_go_premium, "field 'mGoPremium'", TextView.class);
    goPremiumView = view;
    // ButterKnife's debouncing listener drops a further click until the main thread re-enables
    // clicks, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoPremiumClicked();
      }
    });
    target.mNetWorth = Utils.findRequiredViewAsType(source, R.id.et_net_worth, "field 'mNetWorth'", NumberPickerTextView.class);
    target.mAnnualIncome = Utils.findRequiredViewAsType(source, R.id.et_income, "field 'mAnnualIncome'", NumberPickerTextView.class);
    target.mNetWorthContainer = Utils.findRequiredViewAsType(source, R.id.net_worth_container, "field 'mNetWorthContainer'", LinearLayout.class);
    target.mAnnualIncomeContainer = Utils.findRequiredViewAsType(source, R.id.annual_income_container, "field 'mAnnualIncomeContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_occupation, "field 'mOccupation', method 'onOccupationClicked', and method 'onOccupationChanged'");
    target.mOccupation = Utils.castView(view, R.id.et_occupation, "field 'mOccupation'", TextView.class);
    occupationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOccupationClicked();
      }
    });
    // afterTextChanged fires after every change to the text, including setText from code. For
    // example, setting the occupation programmatically calls onOccupationChanged once, just as
    // typing a character does. The other two callbacks do nothing.
    occupationWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onOccupationChanged();
      }
    };
    ((TextView) view).addTextChangedListener(occupationWatcher);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'mHeight'", NumberPickerTextView.class);
    // The membership label calls the same onGoPremiumClicked handler as the go-premium label.
    view = Utils.findRequiredView(source, R.id.tv_membership, "field 'mMembership' and method 'onGoPremiumClicked'");
    target.mMembership = Utils.castView(view, R.id.tv_membership, "field 'mMembership'", TextView.class);
    membershipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoPremiumClicked();
      }
    });
    target.mMembershipContainer = Utils.findRequiredViewAsType(source, R.id.lin_membership_container, "field 'mMembershipContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_travel, "field 'mTravel' and method 'onPageChanged'");
    target.mTravel = Utils.castView(view, R.id.btn_travel, "field 'mTravel'", Button.class);
    travelButton = view;
    // The travel and info buttons share onPageChanged. Passing the clicked view lets the screen
    // tell the two buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_info, "field 'mInfo' and method 'onPageChanged'");
    target.mInfo = Utils.castView(view, R.id.btn_info, "field 'mInfo'", Button.class);
    infoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "field 'mSettings' and method 'onSettingsClicked'");
    target.mSettings = Utils.castView(view, R.id.iv_settings, "field 'mSettings'", ImageView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClicked();
      }
    });
    target.mProfilePictures = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mProfilePictures'", ViewPager.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mRootContainer'", LinearLayout.class);
    target.mNotificationBadge = Utils.findRequiredViewAsType(source, R.id.badge_notifications, "field 'mNotificationBadge'", TextView.class);
    target.mTraitsContainer = Utils.findRequiredViewAsType(source, R.id.traits_container, "field 'mTraitsContainer'", LinearLayout.class);
    target.mTravelRecyclerHolder = Utils.findRequiredViewAsType(source, R.id.travel_recycler_holder, "field 'mTravelRecyclerHolder'", FrameLayout.class);
    // The travel list's empty-state text is clickable and calls onEmptyViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_empty_view, "field 'mTravelEmptyView' and method 'onEmptyViewClicked'");
    target.mTravelEmptyView = Utils.castView(view, R.id.tv_empty_view, "field 'mTravelEmptyView'", TextView.class);
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'mUpload' and method 'onUploadClicked'");
    target.mUpload = Utils.castView(view, R.id.iv_upload, "field 'mUpload'", ImageView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadClicked();
      }
    });
    // These three labels are bound without listeners, so unbind only has to null their fields.
    target.tvBioLbl = Utils.findRequiredViewAsType(source, R.id.tv_bio_lbl, "field 'tvBioLbl'", TextView.class);
    target.tvAboutMeLbl = Utils.findRequiredViewAsType(source, R.id.tv_about_me_lbl, "field 'tvAboutMeLbl'", TextView.class);
    target.tvPerfectRelationshipLbl = Utils.findRequiredViewAsType(source, R.id.tv_perfect_relationship_lbl, "field 'tvPerfectRelationshipLbl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_Profile target = this.target;
    // this.target is read and nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the screen holds no references to the layout's views, and any later use of
    // these fields sees null.
    target.collapsingToolbarLayout = null;
    target.mBioTitle = null;
    target.mBio = null;
    target.mPerfectRelationship = null;
    target.mRecyclerView = null;
    target.mTravelRecyclerView = null;
    target.mLocation = null;
    target.mUsername = null;
    target.mGoPremium = null;
    target.mNetWorth = null;
    target.mAnnualIncome = null;
    target.mNetWorthContainer = null;
    target.mAnnualIncomeContainer = null;
    target.mOccupation = null;
    target.mHeight = null;
    target.mMembership = null;
    target.mMembershipContainer = null;
    target.mTravel = null;
    target.mInfo = null;
    target.mSettings = null;
    target.mProfilePictures = null;
    target.mCircleIndicator = null;
    target.mRootLayout = null;
    target.mRootContainer = null;
    target.mNotificationBadge = null;
    target.mTraitsContainer = null;
    target.mTravelRecyclerHolder = null;
    target.mTravelEmptyView = null;
    target.mUpload = null;
    target.tvBioLbl = null;
    target.tvAboutMeLbl = null;
    target.tvPerfectRelationshipLbl = null;

    // Listeners are removed through the references this binding stored, because the screen's own
    // fields were already nulled above.
    goPremiumView.setOnClickListener(null);
    goPremiumView = null;
    // The occupation view needs both its click listener and its watcher removed; the stored View
    // is cast back to TextView for the watcher.
    occupationView.setOnClickListener(null);
    ((TextView) occupationView).removeTextChangedListener(occupationWatcher);
    // The watcher is nulled only after removeTextChangedListener has used the instance.
    occupationWatcher = null;
    occupationView = null;
    membershipView.setOnClickListener(null);
    membershipView = null;
    travelButton.setOnClickListener(null);
    travelButton = null;
    infoButton.setOnClickListener(null);
    infoButton = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
