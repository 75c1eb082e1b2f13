/*
 * Connects a Filter screen to its inflated layout. The constructor looks up each required view by
 * id, casts it into the matching field of the target, and wires text-change and click callbacks
 * back into the target's handler methods. Each view that carries a listener is also kept in a
 * private field so unbind can detach that exact listener later. unbind clears the target's fields
 * and removes those listeners, and it may run only once per binding because a second call throws.
 * Construction must happen on the UI thread, with a source view that holds every id used here.
 */
package rendatia.com.trueallowance.ui.main.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appyvet.rangebar.RangeBar;
import com.wang.avi.AVLoadingIndicatorView;

import rendatia.com.trueallowance.R;

public class Filter_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind call is detected.
   */
  private Filter target;

  /**
   * The location view and its watcher are both kept because removeTextChangedListener needs the
   * same watcher instance that was added.
   */
  private View locationView;

  private TextWatcher locationTextWatcher;

  private View usernameView;

  private TextWatcher usernameTextWatcher;

  /**
   * These click targets are kept only so unbind can clear their listeners.
   */
  private View maleView;

  private View femaleView;

  private View premiumView;

  private View photosView;

  private View onlineView;

  private View unseenView;

  private View favouritesView;

  private View favouriteMeView;

  private View viewedView;

  private View viewedMeView;

  private View applyView;

  private View resetView;

  /**
   * Each findRequiredView or findRequiredViewAsType call fails at once if the id is absent from
   * source, or if a typed lookup finds another class. The quoted field or method name in each call
   * appears in that failure message.
   */
  @UiThread
  public Filter_ViewBinding(final Filter target, View source) {
    this.target = target;

    // Reused for each widget that needs both a typed field and a listener, so the raw View can be
    // stored for unbind and given the listener while the cast copy goes into the target.
    View view;
    target.mFiltersList = Utils.findRequiredViewAsType(source, R.id.advanced_filters, "field 'mFiltersList'", RecyclerView.class);
    target.mUsernameParent = Utils.findRequiredViewAsType(source, R.id.til_username, "field 'mUsernameParent'", TextInputLayout.class);
    target.mLocationParent = Utils.findRequiredViewAsType(source, R.id.til_state, "field 'mLocationParent'", TextInputLayout.class);
    // The location box is reached as a plain View first, so the same object can be kept for unbind
    // and cast to TextView when the watcher is added.
    view = Utils.findRequiredView(source, R.id.et_state, "field 'mLocation' and method 'onStateChanged'");
    target.mLocation = Utils.castView(view, R.id.et_state, "field 'mLocation'", AutoCompleteTextView.class);
    locationView = view;
    // Only onTextChanged forwards, and it drops the text and range, so the target's onStateChanged
    // runs once per edit and gets nothing from this watcher.
    locationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onStateChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(locationTextWatcher);
    // Same pattern as the location box; each username edit calls the target's onTextChanged.
    view = Utils.findRequiredView(source, R.id.et_username, "field 'mUsername' and method 'onTextChanged'");
    target.mUsername = Utils.castView(view, R.id.et_username, "field 'mUsername'", AutoCompleteTextView.class);
    usernameView = view;
    usernameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(usernameTextWatcher);
    target.mUsernameProgress = Utils.findRequiredViewAsType(source, R.id.username_progress, "field 'mUsernameProgress'", AVLoadingIndicatorView.class);
    target.mLocationProgress = Utils.findRequiredViewAsType(source, R.id.location_progress, "field 'mLocationProgress'", AVLoadingIndicatorView.class);
    // Each toggle button below gets a DebouncingOnClickListener, which ignores further clicks
    // until the main thread runs its next posted task, so a fast double tap reaches the handler
    // once. The handler gets the clicked View.
    view = Utils.findRequiredView(source, R.id.btn_male, "field 'mMale' and method 'onMaleClicked'");
    target.mMale = Utils.castView(view, R.id.btn_male, "field 'mMale'", Button.class);
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMaleClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_female, "field 'mFemale' and method 'onFemaleClicked'");
    target.mFemale = Utils.castView(view, R.id.btn_female, "field 'mFemale'", Button.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFemaleClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_premium, "field 'mPremium' and method 'onPremiumClicked'");
    target.mPremium = Utils.castView(view, R.id.btn_premium, "field 'mPremium'", Button.class);
    premiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPremiumClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photos, "field 'mPhotos' and method 'onPhotosClicked'");
    target.mPhotos = Utils.castView(view, R.id.btn_photos, "field 'mPhotos'", Button.class);
    photosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotosClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_online, "field 'mOnline' and method 'onOnlineClicked'");
    target.mOnline = Utils.castView(view, R.id.btn_online, "field 'mOnline'", Button.class);
    onlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOnlineClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unseen, "field 'mUnseen' and method 'onUnseenClicked'");
    target.mUnseen = Utils.castView(view, R.id.btn_unseen, "field 'mUnseen'", Button.class);
    unseenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnseenClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_favourited, "field 'mFavourites' and method 'onFavouriteClicked'");
    target.mFavourites = Utils.castView(view, R.id.btn_favourited, "field 'mFavourites'", Button.class);
    favouritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavouriteClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_favourited_me, "field 'mFavouriteMe' and method 'onFavouriteMeClicked'");
    target.mFavouriteMe = Utils.castView(view, R.id.btn_favourited_me, "field 'mFavouriteMe'", Button.class);
    favouriteMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavouriteMeClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_viewed, "field 'mViewed' and method 'onViewedClicked'");
    target.mViewed = Utils.castView(view, R.id.btn_viewed, "field 'mViewed'", Button.class);
    viewedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewedClicked(v);
      }
    });
    // This button calls onViewedMe rather than a name ending in Clicked, so a rename on the target
    // must follow this exact name.
    view = Utils.findRequiredView(source, R.id.btn_viewed_me, "field 'mViewedMe' and method 'onViewedMe'");
    target.mViewedMe = Utils.castView(view, R.id.btn_viewed_me, "field 'mViewedMe'", Button.class);
    viewedMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewedMe(v);
      }
    });
    // The age, net worth, income and height range bars and their labels are bound as fields only,
    // so no listener from this class reacts to them.
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    target.mAgeSeekBar = Utils.findRequiredViewAsType(source, R.id.age_seek_bar, "field 'mAgeSeekBar'", RangeBar.class);
    target.mNetWorthRangeBar = Utils.findRequiredViewAsType(source, R.id.net_worth_range_bar, "field 'mNetWorthRangeBar'", RangeBar.class);
    target.mNetWorth = Utils.findRequiredViewAsType(source, R.id.net_worth, "field 'mNetWorth'", TextView.class);
    target.mAnnualIncomeRangeBar = Utils.findRequiredViewAsType(source, R.id.anual_income_range_bar, "field 'mAnnualIncomeRangeBar'", RangeBar.class);
    target.mAnnualIncome = Utils.findRequiredViewAsType(source, R.id.anual_income, "field 'mAnnualIncome'", TextView.class);
    target.mNetWorthHolder = Utils.findRequiredViewAsType(source, R.id.net_worth_holder, "field 'mNetWorthHolder'", LinearLayout.class);
    target.mAnnualIncomeHolder = Utils.findRequiredViewAsType(source, R.id.annual_income_container, "field 'mAnnualIncomeHolder'", LinearLayout.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.height, "field 'mHeight'", TextView.class);
    target.mHeightSeekBar = Utils.findRequiredViewAsType(source, R.id.height_seek_bar, "field 'mHeightSeekBar'", RangeBar.class);
    // Apply and reset have no target field; the View is kept only so unbind can remove its
    // listener, and both handlers take no arguments.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onApplyClicked'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onResetClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetClicked();
      }
    });
  }

  /**
   * Subclasses that override this must call it, because only this method clears the target fields
   * and listeners set up by the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local lets the field be cleared first, so a repeat call throws even if this
    // one fails partway.
    Filter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls mirror the fields assigned in the constructor, and a field added there must be
    // cleared here too, or the screen keeps a view after teardown.
    target.mFiltersList = null;
    target.mUsernameParent = null;
    target.mLocationParent = null;
    target.mLocation = null;
    target.mUsername = null;
    target.mUsernameProgress = null;
    target.mLocationProgress = null;
    target.mMale = null;
    target.mFemale = null;
    target.mPremium = null;
    target.mPhotos = null;
    target.mOnline = null;
    target.mUnseen = null;
    target.mFavourites = null;
    target.mFavouriteMe = null;
    target.mViewed = null;
    target.mViewedMe = null;
    target.mAge = null;
    target.mAgeSeekBar = null;
    target.mNetWorthRangeBar = null;
    target.mNetWorth = null;
    target.mAnnualIncomeRangeBar = null;
    target.mAnnualIncome = null;
    target.mNetWorthHolder = null;
    target.mAnnualIncomeHolder = null;
    target.mHeight = null;
    target.mHeightSeekBar = null;

    ((TextView) locationView).removeTextChangedListener(locationTextWatcher);
    // The watcher is removed before its reference is dropped; after this, edits in the location
    // box no longer call into the target.
    locationTextWatcher = null;
    locationView = null;
    ((TextView) usernameView).removeTextChangedListener(usernameTextWatcher);
    usernameTextWatcher = null;
    usernameView = null;
    // After this, a click on any of these buttons has no listener to run, so none of them reaches
    // the target.
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    premiumView.setOnClickListener(null);
    premiumView = null;
    photosView.setOnClickListener(null);
    photosView = null;
    onlineView.setOnClickListener(null);
    onlineView = null;
    unseenView.setOnClickListener(null);
    unseenView = null;
    favouritesView.setOnClickListener(null);
    favouritesView = null;
    favouriteMeView.setOnClickListener(null);
    favouriteMeView = null;
    viewedView.setOnClickListener(null);
    viewedView = null;
    viewedMeView.setOnClickListener(null);
    viewedMeView = null;
    // Apply and reset are detached last, in the same way as the toggle buttons.
    applyView.setOnClickListener(null);
    applyView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
