/*
 * Connects an AddContent fragment to its inflated layout. The constructor looks up each required
 * view by id, casts it into the fragment's matching field, and wires listeners: debounced click
 * listeners for the add-image, next and cancel views, and text watchers on the three text fields
 * that call the fragment's change handlers. It keeps each view that has a listener, and each
 * watcher, so that unbind can remove exactly those listeners. unbind nulls the fragment's view
 * fields and its own references, and it may run only once.
 */
package rendatia.com.trueallowance.ui.wizard.add_content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.halcyon.squareprogressbar.SquareProgressBar;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.util.SquareImageView;

public class AddContent_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings were already released.
   */
  private AddContent target;

  /**
   * Views like this one are kept only so unbind can remove their listeners after the fragment
   * fields are nulled.
   */
  private View addImageView;

  private View oneLinerView;

  /**
   * Kept so unbind removes this exact watcher instance; removal by a different instance would
   * leave this one attached.
   */
  private TextWatcher oneLinerTextWatcher;

  private View aboutMeView;

  private TextWatcher aboutMeTextWatcher;

  private View perfectRelationshipView;

  private TextWatcher perfectRelationshipTextWatcher;

  private View nextView;

  /**
   * The cancel view has no fragment field, so this reference is the only way back to it.
   */
  private View cancelView;

  @UiThread
  public AddContent_ViewBinding(final AddContent target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing or the view
    // has another type, so a mismatched layout fails here at bind time.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", SquareProgressBar.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mHeader'", ImageView.class);
    target.mPage = Utils.findRequiredViewAsType(source, R.id.iv_page, "field 'mPage'", TextView.class);
    // A view that has both a field and a handler is looked up once and then cast, so the field and
    // the listener refer to the same View object.
    view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'mAvatar' and method 'onAddImageClicked'");
    target.mAvatar = Utils.castView(view, R.id.iv_add_image, "field 'mAvatar'", SquareImageView.class);
    addImageView = view;
    // The debouncing listener ignores a repeat click that comes right after another, so rapid taps
    // do not start two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddImageClicked();
      }
    });
    target.mOneLinerParent = Utils.findRequiredViewAsType(source, R.id.til_short_message, "field 'mOneLinerParent'", TextInputLayout.class);
    target.mPerfectRelationshipParent = Utils.findRequiredViewAsType(source, R.id.til_perfect_relationship, "field 'mPerfectRelationshipParent'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_short_message, "field 'mOneLiner' and method 'onOneLinerChanged'");
    target.mOneLiner = Utils.castView(view, R.id.et_short_message, "field 'mOneLiner'", TextInputEditText.class);
    oneLinerView = view;
    // Only onTextChanged forwards to the fragment, so each edit clears the field's error,
    // including text set in code.
    oneLinerTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onOneLinerChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(oneLinerTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_about_me, "field 'mAboutMe' and method 'onAboutMeChanged'");
    target.mAboutMe = Utils.castView(view, R.id.et_about_me, "field 'mAboutMe'", TextInputEditText.class);
    aboutMeView = view;
    aboutMeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onAboutMeChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(aboutMeTextWatcher);
    target.AboutMeParent = Utils.findRequiredViewAsType(source, R.id.til_about_me, "field 'AboutMeParent'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_perfect_relationship, "field 'mPerfectRelationship' and method 'onPerfectRelationshipChanged'");
    target.mPerfectRelationship = Utils.castView(view, R.id.et_perfect_relationship, "field 'mPerfectRelationship'", TextInputEditText.class);
    perfectRelationshipView = view;
    perfectRelationshipTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPerfectRelationshipChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(perfectRelationshipTextWatcher);
    target.mAllowUsersToFindMe = Utils.findRequiredViewAsType(source, R.id.sw_allow_users_to_find_me, "field 'mAllowUsersToFindMe'", SwitchCompat.class);
    // Rapid taps on Next are debounced too, which limits duplicate save requests from one gesture.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNext' and method 'onNextClicked'");
    target.mNext = Utils.castView(view, R.id.btn_next, "field 'mNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    // Cancel is found only for its click handler; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContent target = this.target;
    // A second unbind throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the fragment holds no views after its view is destroyed.
    target.mProgressBar = null;
    target.mHeader = null;
    target.mPage = null;
    target.mAvatar = null;
    target.mOneLinerParent = null;
    target.mPerfectRelationshipParent = null;
    target.mOneLiner = null;
    target.mAboutMe = null;
    target.AboutMeParent = null;
    target.mPerfectRelationship = null;
    target.mAllowUsersToFindMe = null;
    target.mNext = null;

    // Listeners are removed through the stored views, because the fragment fields were already
    // nulled above.
    addImageView.setOnClickListener(null);
    addImageView = null;
    ((TextView) oneLinerView).removeTextChangedListener(oneLinerTextWatcher);
    oneLinerTextWatcher = null;
    oneLinerView = null;
    ((TextView) aboutMeView).removeTextChangedListener(aboutMeTextWatcher);
    aboutMeTextWatcher = null;
    aboutMeView = null;
    ((TextView) perfectRelationshipView).removeTextChangedListener(perfectRelationshipTextWatcher);
    perfectRelationshipTextWatcher = null;
    perfectRelationshipView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
