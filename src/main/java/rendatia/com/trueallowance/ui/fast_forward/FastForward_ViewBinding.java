/*
 * Connects FastForward's view fields and click handlers to its layout through ButterKnife. The
 * constructor finds each view by id, casts it to its field type, and attaches a
 * DebouncingOnClickListener to the three category buttons and the toggle button. The clickable
 * views are also kept in fields so unbind can remove their listeners. unbind nulls every view
 * field and listener and can run only once.
 */
package rendatia.com.trueallowance.ui.fast_forward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.util.EmptyRecyclerView;

public class FastForward_ViewBinding implements Unbinder {
  private FastForward target;

  /**
   * Kept only so unbind can detach the listener; the same holds for dinnerView, meetView and
   * fastForwardToggleView.
   */
  private View chatView;

  private View dinnerView;

  private View meetView;

  private View fastForwardToggleView;

  @UiThread
  public FastForward_ViewBinding(final FastForward target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'mEmptyView'", TextView.class);
    // findRequiredView throws an exception naming the field and method when btn_chat is missing,
    // and castView throws when the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'mChat' and method 'onCategoryClick'");
    target.mChat = Utils.castView(view, R.id.btn_chat, "field 'mChat'", Button.class);
    chatView = view;
    // All three category buttons call onCategoryClick with the clicked view, which reads the
    // view's tag to tell them apart; the debouncing listener passes on only the first of several
    // clicks that arrive together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCategoryClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dinner, "field 'mDinner' and method 'onCategoryClick'");
    target.mDinner = Utils.castView(view, R.id.btn_dinner, "field 'mDinner'", Button.class);
    dinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCategoryClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_meet, "field 'mMeet' and method 'onCategoryClick'");
    target.mMeet = Utils.castView(view, R.id.btn_meet, "field 'mMeet'", Button.class);
    meetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCategoryClick(clickedView);
      }
    });
    target.mNumberOfResults = Utils.findRequiredViewAsType(source, R.id.tv_number_of_results, "field 'mNumberOfResults'", TextView.class);
    target.mNumberContainer = Utils.findRequiredViewAsType(source, R.id.lin_number_container, "field 'mNumberContainer'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mProgressBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_fast_forward_toggle, "field 'mFastForwardToggle' and method 'onToggleFastForwardSession'");
    target.mFastForwardToggle = Utils.castView(view, R.id.btn_fast_forward_toggle, "field 'mFastForwardToggle'", Button.class);
    fastForwardToggleView = view;
    // The toggle button calls onToggleFastForwardSession, which takes no view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onToggleFastForwardSession();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FastForward target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mChat = null;
    target.mDinner = null;
    target.mMeet = null;
    target.mNumberOfResults = null;
    target.mNumberContainer = null;
    target.mProgressBar = null;
    target.mFastForwardToggle = null;

    // Listeners are removed before the views are dropped, so a late click cannot call into a
    // fragment whose fields are now null.
    chatView.setOnClickListener(null);
    chatView = null;
    dinnerView.setOnClickListener(null);
    dinnerView = null;
    meetView.setOnClickListener(null);
    meetView = null;
    fastForwardToggleView.setOnClickListener(null);
    fastForwardToggleView = null;
  }
}
