/*
 * Connects a Traits screen to its layout. The constructor looks up each required view under
 * source, stores it in the target's fields and attaches listeners that pass text changes and
 * clicks to the target's handler methods. The views that carry listeners are also kept in this
 * object's own fields, so unbind can detach those listeners later. unbind works once: it nulls the
 * target's view fields, removes every listener and drops the stored views, and a second call
 * throws IllegalStateException.
 */
package rendatia.com.trueallowance.ui.wizard.traits;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.halcyon.squareprogressbar.SquareProgressBar;

import com.wang.avi.AVLoadingIndicatorView;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.util.NumberPickerTextView;

public class Traits_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private Traits target;

  /**
   * Kept with its watcher so unbind can remove the exact listener added here.
   */
  private View usernameView;

  private TextWatcher usernameTextWatcher;

  private View ageView;

  private TextWatcher ageTextWatcher;

  private View locationView;

  private TextWatcher locationTextWatcher;

  private View occupationView;

  private TextWatcher occupationTextWatcher;

  private View autoLocationView;

  private View nextView;

  private View cancelView;

  /**
   * The views and listeners are touched here, so this must run on the main thread.
   */
  @UiThread
  public Traits_ViewBinding(Traits target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the
    // description string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNetWorth = Utils.findRequiredViewAsType(source, R.id.et_net_worth, "field 'mNetWorth'", NumberPickerTextView.class);
    target.mAnnualIncome = Utils.findRequiredViewAsType(source, R.id.et_income, "field 'mAnnualIncome'", NumberPickerTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", SquareProgressBar.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mHeader'", ImageView.class);
    target.mPage = Utils.findRequiredViewAsType(source, R.id.iv_page, "field 'mPage'", TextView.class);
    // Found once and then cast, because the same view backs both the mUsername field and the
    // onUsernameChanged watcher.
    usernameView = Utils.findRequiredView(source, R.id.et_username, "field 'mUsername' and method 'onUsernameChanged'");
    target.mUsername = Utils.castView(usernameView, R.id.et_username, "field 'mUsername'", TextInputEditText.class);
    // Only afterTextChanged does work, so the handler runs after each edit has been applied to the
    // text.
    usernameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onUsernameChanged();
      }
    };
    ((TextView) usernameView).addTextChangedListener(usernameTextWatcher);
    target.mUsernameParent = Utils.findRequiredViewAsType(source, R.id.til_username, "field 'mUsernameParent'", TextInputLayout.class);
    ageView = Utils.findRequiredView(source, R.id.et_age, "field 'mAge' and method 'onAgeChanged'");
    target.mAge = Utils.castView(ageView, R.id.et_age, "field 'mAge'", TextInputEditText.class);
    ageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAgeChanged();
      }
    };
    ((TextView) ageView).addTextChangedListener(ageTextWatcher);
    target.mAgeParent = Utils.findRequiredViewAsType(source, R.id.til_age, "field 'mAgeParent'", TextInputLayout.class);
    target.mLocationParent = Utils.findRequiredViewAsType(source, R.id.til_location, "field 'mLocationParent'", TextInputLayout.class);
    // Text changes in the location field call onStateChanged.
    locationView = Utils.findRequiredView(source, R.id.et_location, "field 'mLocation' and method 'onStateChanged'");
    target.mLocation = Utils.castView(locationView, R.id.et_location, "field 'mLocation'", AutoCompleteTextView.class);
    locationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onStateChanged();
      }
    };
    ((TextView) locationView).addTextChangedListener(locationTextWatcher);
    target.mLocationProgress = Utils.findRequiredViewAsType(source, R.id.location_progress, "field 'mLocationProgress'", AVLoadingIndicatorView.class);
    target.mNetWorthContainer = Utils.findRequiredViewAsType(source, R.id.net_worth_container, "field 'mNetWorthContainer'", LinearLayout.class);
    target.mAnnualIncomeContainer = Utils.findRequiredViewAsType(source, R.id.annual_income_container, "field 'mAnnualIncomeContainer'", LinearLayout.class);
    occupationView = Utils.findRequiredView(source, R.id.et_occupation, "field 'mOccupation' and method 'onOccupationChanged'");
    target.mOccupation = Utils.castView(occupationView, R.id.et_occupation, "field 'mOccupation'", EditText.class);
    occupationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onOccupationChanged();
      }
    };
    ((TextView) occupationView).addTextChangedListener(occupationTextWatcher);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'mHeight'", NumberPickerTextView.class);
    // The find-location icon is both a target field and a click source.
    autoLocationView = Utils.findRequiredView(source, R.id.iv_location, "field 'mAutoLocation' and method 'onFindLocationClicked'");
    target.mAutoLocation = Utils.castView(autoLocationView, R.id.iv_location, "field 'mAutoLocation'", ImageView.class);
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onFindLocationClicked once.
    autoLocationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindLocationClicked();
      }
    });
    // Stored only in this object, not on the target, so unbind can still clear its click listener.
    nextView = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClicked'");
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared first, so a repeated call finds null and throws instead of
    // touching released views.
    Traits target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled first; the listener cleanup below uses this object's own
    // references to the views, so it still works once the target no longer holds them.
    target.mRecyclerView = null;
    target.mNetWorth = null;
    target.mAnnualIncome = null;
    target.mProgressBar = null;
    target.mHeader = null;
    target.mPage = null;
    target.mUsername = null;
    target.mUsernameParent = null;
    target.mAge = null;
    target.mAgeParent = null;
    target.mLocationParent = null;
    target.mLocation = null;
    target.mLocationProgress = null;
    target.mNetWorthContainer = null;
    target.mAnnualIncomeContainer = null;
    target.mOccupation = null;
    target.mHeight = null;
    target.mAutoLocation = null;

    ((TextView) usernameView).removeTextChangedListener(usernameTextWatcher);
    usernameTextWatcher = null;
    usernameView = null;
    ((TextView) ageView).removeTextChangedListener(ageTextWatcher);
    ageTextWatcher = null;
    ageView = null;
    ((TextView) locationView).removeTextChangedListener(locationTextWatcher);
    locationTextWatcher = null;
    locationView = null;
    ((TextView) occupationView).removeTextChangedListener(occupationTextWatcher);
    occupationTextWatcher = null;
    occupationView = null;
    // Clearing the click listener lets go of the anonymous listener, which keeps the captured
    // target reachable.
    autoLocationView.setOnClickListener(null);
    autoLocationView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
