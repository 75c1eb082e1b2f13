/*
 * Connects the activity's layout to its fields and handlers. The constructor finds each required
 * view by id, assigns it into the matching field of the target, and registers click listeners and
 * text watchers that forward to the activity's annotated methods. References to the views that
 * carry listeners, and to both watchers, are kept so unbind can detach exactly what was attached
 * and then clear the fields. unbind may run only once; a second call throws.
 */
package rendatia.com.trueallowance.ui.add_travel.add_availability;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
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

public class AddAvailability_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private AddAvailability target;

    /**
     * Only views that carry a listener or watcher are remembered, because unbind must detach them;
     * views bound purely to fields need no reference.
     */
    private View cancelView;
    private View createView;
    private View locationView;
    private View destinationView;
    private View findLocationView;

    private View startDateView;
    private TextWatcher locationTextWatcher;
    private View endDateView;
    private TextWatcher destinationTextWatcher;

    @UiThread
    public AddAvailability_ViewBinding(final AddAvailability target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing from
        // the layout or the view has another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
        // One lookup serves both the field and the click handler, so the description names both.
        startDateView = Utils.findRequiredView(source, R.id.tv_start_date, "field 'mStartDate' and method 'onStarDateClicked'");
        target.mStartDate = Utils.castView(startDateView, R.id.tv_start_date, "field 'mStartDate'", TextView.class);
        // The debouncing listener drops a click that arrives too soon after another, so a quick
        // double tap opens only one date picker.
        startDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStarDateClicked();
            }
        });
        // Only onTextChanged forwards to the activity, so every character change, including
        // programmatic setText, runs onStateChanged.
        locationTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onStateChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        endDateView = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mEndDate' and method 'onEndDateClicked'");
        target.mEndDate = Utils.castView(endDateView, R.id.tv_end_date, "field 'mEndDate'", TextView.class);
        endDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEndDateClicked();
            }
        });
        // Same pattern for the destination field: each text change runs onDestinationChanged.
        destinationTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onDestinationChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        target.mSelectedDestinations = Utils.findRequiredViewAsType(source, R.id.selected_destinations, "field 'mSelectedDestinations'", RecyclerView.class);
        target.mLocationParent = Utils.findRequiredViewAsType(source, R.id.til_current_location, "field 'mLocationParent'", TextInputLayout.class);
        locationView = Utils.findRequiredView(source, R.id.et_current_location, "field 'mLocation' and method 'onStateChanged'");
        target.mLocation = Utils.castView(locationView, R.id.et_current_location, "field 'mLocation'", AutoCompleteTextView.class);
        ((TextView) locationView).addTextChangedListener(locationTextWatcher);
        target.mLocationProgress = Utils.findRequiredViewAsType(source, R.id.current_location_progress, "field 'mLocationProgress'", AVLoadingIndicatorView.class);
        target.mDestinationParent = Utils.findRequiredViewAsType(source, R.id.til_destination, "field 'mDestinationParent'", TextInputLayout.class);
        destinationView = Utils.findRequiredView(source, R.id.et_destination, "field 'mDestination' and method 'onDestinationChanged'");
        target.mDestination = Utils.castView(destinationView, R.id.et_destination, "field 'mDestination'", AutoCompleteTextView.class);
        ((TextView) destinationView).addTextChangedListener(destinationTextWatcher);
        target.mDestinationProgress = Utils.findRequiredViewAsType(source, R.id.destination_progress, "field 'mDestinationProgress'", AVLoadingIndicatorView.class);
        findLocationView = Utils.findRequiredView(source, R.id.iv_location, "field 'mAutoLocation' and method 'onFindLocationClicked'");
        target.mAutoLocation = Utils.castView(findLocationView, R.id.iv_location, "field 'mAutoLocation'", ImageView.class);
        findLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFindLocationClicked();
            }
        });
        // Cancel and create have no field; only their clicks are bound.
        cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClicked'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClicked();
            }
        });
        createView = Utils.findRequiredView(source, R.id.tv_create, "method 'onCreateClicked'");
        createView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCreateClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAvailability target = this.target;
        // Guards against a second unbind, since the view references below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor set, so the activity holds no views after unbind.
        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mStartDate = null;
        target.mEndDate = null;
        target.mSelectedDestinations = null;
        target.mLocationParent = null;
        target.mLocation = null;
        target.mLocationProgress = null;
        target.mDestinationParent = null;
        target.mDestination = null;
        target.mDestinationProgress = null;
        target.mAutoLocation = null;

        // Listeners and watchers are removed from the views before the references are dropped, so
        // the views no longer call back into the activity.
        startDateView.setOnClickListener(null);
        startDateView = null;
        endDateView.setOnClickListener(null);
        endDateView = null;
        ((TextView) locationView).removeTextChangedListener(locationTextWatcher);
        locationTextWatcher = null;
        locationView = null;
        ((TextView) destinationView).removeTextChangedListener(destinationTextWatcher);
        destinationTextWatcher = null;
        destinationView = null;
        findLocationView.setOnClickListener(null);
        findLocationView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        createView.setOnClickListener(null);
        createView = null;
    }
}
