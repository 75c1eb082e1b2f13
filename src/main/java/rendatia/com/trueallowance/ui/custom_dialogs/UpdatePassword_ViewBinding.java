/*
 * ButterKnife view binding for UpdatePassword. The constructor finds the four password views and
 * the two buttons in the source view and writes them into the target's fields. It also wires the
 * close and OK clicks to the target's onClose and onOkClicked. unbind reverses all of this and may
 * run only once.
 */
package rendatia.com.trueallowance.ui.custom_dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

/**
 * Binds the two password fields, their layouts and the OK and close buttons of UpdatePassword.
 */
public class UpdatePassword_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to detect a second call.
   */
  private UpdatePassword target;

  /**
   * The close and OK views are kept so that unbind can detach their click listeners.
   */
  private View closeView;

  private View submitView;

  @UiThread
  public UpdatePassword_ViewBinding(final UpdatePassword target, View source) {
    this.target = target;

    View view;
    // If an id is missing, the lookup fails with the quoted field description instead of leaving
    // the field null.
    target.tilNewPassword = Utils.findRequiredViewAsType(source, R.id.til_new_password, "field 'tilNewPassword'", TextInputLayout.class);
    target.tilConfirmPassword = Utils.findRequiredViewAsType(source, R.id.til_confirm_password, "field 'tilConfirmPassword'", TextInputLayout.class);
    target.tvNewPassword = Utils.findRequiredViewAsType(source, R.id.tv_new_password, "field 'tvNewPassword'", TextInputEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing listener drops clicks that follow too quickly on a handled one, so a double
    // tap closes or submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mSubmit' and method 'onOkClicked'");
    target.mSubmit = Utils.castView(view, R.id.btn_ok, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onOkClicked receives the clicked view; onClose takes none.
        target.onOkClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePassword target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilNewPassword = null;
    target.tilConfirmPassword = null;
    target.tvNewPassword = null;
    target.etConfirmPassword = null;
    target.ivClose = null;
    target.mSubmit = null;

    // The listeners are removed so the views no longer hold a reference to the target through
    // them.
    closeView.setOnClickListener(null);
    closeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
