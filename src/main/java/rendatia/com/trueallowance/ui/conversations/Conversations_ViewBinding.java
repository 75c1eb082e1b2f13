/*
 * Fills the view fields of a Conversations screen by id from a root view and routes clicks on the
 * premium frame to onPremiumClicked. unbind undoes this exactly once.
 */
package rendatia.com.trueallowance.ui.conversations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.util.EmptyRecyclerView;

public class Conversations_ViewBinding implements Unbinder {
  private Conversations target;

  private View clickableView;

  @UiThread
  public Conversations_ViewBinding(final Conversations target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or of the wrong type, naming the field in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.frameLayout, "field 'mPremiumHolder' and method 'onPremiumClicked'");
    target.mPremiumHolder = Utils.castView(view, R.id.frameLayout, "field 'mPremiumHolder'", FrameLayout.class);
    // Kept so unbind can remove the click listener.
    clickableView = view;
    // A debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls onPremiumClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPremiumClicked();
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'mEmptyView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mProgressBar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Conversations target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPremiumHolder = null;
    target.mEmptyView = null;
    target.mProgressBar = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
