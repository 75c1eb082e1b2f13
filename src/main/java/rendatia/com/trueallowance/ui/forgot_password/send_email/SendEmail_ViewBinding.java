/*
 * Connects a SendEmail fragment to its inflated layout. It finds the email field, its layout and
 * the reset button, assigns them to the fragment's fields, and wires text changes to emailChanged
 * and clicks to doSubmit. unbind reverses each step, nulling the fragment's fields and removing
 * both listeners, and it can succeed only once.
 */
package rendatia.com.trueallowance.ui.forgot_password.send_email;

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

public class SendEmail_ViewBinding implements Unbinder {
  private SendEmail target;

  /**
   * Kept so that unbind can remove the watcher from the same view.
   */
  private View emailView;

  private TextWatcher emailTextWatcher;

  private View submitView;

  @UiThread
  public SendEmail_ViewBinding(final SendEmail target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, naming the field and method that depend on it in the message.
    view = Utils.findRequiredView(source, R.id.et_email, "field 'mEmail' and method 'emailChanged'");
    target.mEmail = Utils.castView(view, R.id.et_email, "field 'mEmail'", TextInputEditText.class);
    emailView = view;
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded, so each edit clears the layout's error.
        target.emailChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    target.mEmailParent = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'mEmailParent'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mSubmit' and method 'doSubmit'");
    target.mSubmit = Utils.castView(view, R.id.btn_reset, "field 'mSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, which adds to
    // doSubmit's own setClickable guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendEmail target = this.target;
    // Clearing target before the cleanup makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mEmailParent = null;
    target.mSubmit = null;

    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailView = null;

    // The click listener captured the fragment, so clearing it removes the button's reference to
    // the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
