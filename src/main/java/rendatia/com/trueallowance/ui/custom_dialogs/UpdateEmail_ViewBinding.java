/*
 * Wires an UpdateEmail dialog to its layout. The email field, its TextInputLayout and the OK
 * button become fields on the target. A TextWatcher forwards every text change to
 * onUsernameChanged, and the OK and close views forward debounced taps to onOkClicked and onClose.
 * unbind() nulls the fields, removes the watcher and both listeners, and throws on a second call.
 */
package rendatia.com.trueallowance.ui.custom_dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class UpdateEmail_ViewBinding implements Unbinder {
  private UpdateEmail target;

  private View usernameView;

  /**
   * Kept so unbind() can pass removeTextChangedListener the exact watcher instance that was added.
   */
  private TextWatcher usernameTextWatcher;

  private View okView;

  private View closeView;

  @UiThread
  public UpdateEmail_ViewBinding(final UpdateEmail target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_username, "field 'mUsername' and method 'onUsernameChanged'");
    target.mUsername = Utils.castView(view, R.id.et_username, "field 'mUsername'", TextInputEditText.class);
    usernameView = view;
    // Only onTextChanged forwards; the other two callbacks exist because TextWatcher requires
    // them. The watcher fires for programmatic setText as well as typing.
    usernameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(usernameTextWatcher);
    target.mUsernameParent = Utils.findRequiredViewAsType(source, R.id.til_username, "field 'mUsernameParent'", TextInputLayout.class);
    // The OK view is stored as mSubmit on the target and as okView here, so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mSubmit' and method 'onOkClicked'");
    target.mSubmit = Utils.castView(view, R.id.btn_ok, "field 'mSubmit'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClicked(v);
      }
    });
    // iv_close has no target field; closeView is its only reference.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateEmail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;
    target.mUsernameParent = null;
    target.mSubmit = null;

    ((TextView) usernameView).removeTextChangedListener(usernameTextWatcher);
    // The watcher is removed just before this, so the EditText no longer calls into the old
    // target.
    usernameTextWatcher = null;
    usernameView = null;
    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
