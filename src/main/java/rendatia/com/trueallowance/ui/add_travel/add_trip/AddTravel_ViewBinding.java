/*
 * Binds the AddTravel layout's views to the activity's fields and wires its click and text-change
 * handlers. The constructor looks up each required id in source, casts it, and keeps the views
 * that get listeners so unbind can detach them. unbind sets every bound field to null and removes
 * each listener; it works only once, and a second call throws.
 */
package rendatia.com.trueallowance.ui.add_travel.add_trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import rendatia.com.trueallowance.R;

public class AddTravel_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private AddTravel target;

  private View startDateView;
  private View endDateView;
  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher locationTextWatcher;
  private View locationView;
  private View autoLocationView;
  private TextWatcher destinationTextWatcher;
  private View destinationView;
  private View cancelView;
  private View createView;

  @UiThread
  public AddTravel_ViewBinding(final AddTravel target, View source) {
    this.target = target;

    // The description string is used in the exception thrown when the id is missing or the view
    // has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so its description names both.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'mStartDate' and method 'onStarDateClicked'");
    target.mStartDate = Utils.castView(view, R.id.tv_start_date, "field 'mStartDate'", TextView.class);
    startDateView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a rapid double tap opens only one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mEndDate' and method 'onEndDateClicked'");
    target.mEndDate = Utils.castView(view, R.id.tv_end_date, "field 'mEndDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndDateClicked();
      }
    });
    target.mLocationParent = Utils.findRequiredViewAsType(source, R.id.til_current_location, "field 'mLocationParent'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_current_location, "field 'mLocation' and method 'onStateChanged'");
    target.mLocation = Utils.castView(view, R.id.et_current_location, "field 'mLocation'", AutoCompleteTextView.class);
    locationView = view;
    locationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onStateChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView)view).addTextChangedListener(locationTextWatcher);
    target.mLocationProgress = Utils.findRequiredViewAsType(source, R.id.current_location_progress, "field 'mLocationProgress'", AVLoadingIndicatorView.class);
    target.mDestinationParent = Utils.findRequiredViewAsType(source, R.id.til_destination, "field 'mDestinationParent'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_destination, "field 'mDestination' and method 'onDestinationChanged'");
    target.mDestination = Utils.castView(view, R.id.et_destination, "field 'mDestination'", AutoCompleteTextView.class);
    destinationView = view;
    destinationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onDestinationChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView)view).addTextChangedListener(destinationTextWatcher);
    target.mDestinationProgress = Utils.findRequiredViewAsType(source, R.id.destination_progress, "field 'mDestinationProgress'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'mAutoLocation' and method 'onFindLocationClicked'");
    target.mAutoLocation = Utils.castView(view, R.id.iv_location, "field 'mAutoLocation'", ImageView.class);
    autoLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindLocationClicked();
      }
    });
    // The cancel and create views are bound only for clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onCreateClicked'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field set to null before anything is cleared, so a
    // failure part way still marks the bindings as cleared.
    AddTravel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity's view fields are null after unbind, so any later use
    // of them fails.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mStartDate = null;
    target.mEndDate = null;
    target.mLocationParent = null;
    target.mLocation = null;
    target.mLocationProgress = null;
    target.mDestinationParent = null;
    target.mDestination = null;
    target.mDestinationProgress = null;
    target.mAutoLocation = null;

    // Listeners are removed from the stored views so those views no longer hold anonymous classes
    // that reference the activity.
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    ((TextView)locationView).removeTextChangedListener(locationTextWatcher);
    // The watcher removed just above is the same instance added in the constructor, which is why
    // it was kept in a field.
    locationTextWatcher = null;
    locationView = null;
    ((TextView)destinationView).removeTextChangedListener(destinationTextWatcher);
    destinationTextWatcher = null;
    destinationView = null;
    // The auto-locate, cancel and create views are cleared the same way: listener removed first,
    // then the stored reference set to null.
    autoLocationView.setOnClickListener(null);
    autoLocationView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    createView.setOnClickListener(null);
    createView = null;
  }
}
