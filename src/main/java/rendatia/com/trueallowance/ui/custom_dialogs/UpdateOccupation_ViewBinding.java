/*
 * Wires an UpdateOccupation dialog to its layout. The occupation field and its TextInputLayout
 * become fields on the target. A TextWatcher forwards each text change to onUsernameChanged, and
 * the close and OK views forward debounced taps to onClose and onOkClicked. unbind() nulls both
 * fields, removes the watcher and both click listeners, and throws if it runs twice.
 */
package rendatia.com.trueallowance.ui.custom_dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class UpdateOccupation_ViewBinding implements Unbinder {
  private UpdateOccupation target;

  private View occupationView;

  /**
   * Held so unbind() can remove the same watcher instance it added.
   */
  private TextWatcher occupationTextWatcher;

  private View closeView;

  private View okView;

  @UiThread
  public UpdateOccupation_ViewBinding(final UpdateOccupation target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_occupation, "field 'mOccupation' and method 'onUsernameChanged'");
    target.mOccupation = Utils.castView(view, R.id.et_occupation, "field 'mOccupation'", TextInputEditText.class);
    occupationView = view;
    // Only onTextChanged forwards. The watcher fires for the prefill setText in onViewCreated as
    // well as for typing.
    occupationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onUsernameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(occupationTextWatcher);
    target.mOccupationParent = Utils.findRequiredViewAsType(source, R.id.til_occupation, "field 'mOccupationParent'", TextInputLayout.class);
    // Neither the close nor the OK view gets a field on the target; closeView and okView are their
    // only references here.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateOccupation target = this.target;
    // A repeated unbind() ends here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOccupation = null;
    target.mOccupationParent = null;

    ((TextView) occupationView).removeTextChangedListener(occupationTextWatcher);
    // The watcher was removed from occupationView just before this, so the EditText no longer
    // calls the old target.
    occupationTextWatcher = null;
    occupationView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
