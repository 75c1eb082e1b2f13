/*
 * ButterKnife bindings for SearchingFor. The constructor finds each required view in the inflated
 * layout, assigns the button, progress bar and header fields, and attaches click listeners that
 * forward to the fragment's handlers. The three grouped handlers receive the clicked view so they
 * can tell buttons apart by id, while next, cancel and explanatory take no argument. unbind must
 * be called exactly once, after the views are no longer used; it nulls every field and listener,
 * and a second call throws.
 */
package rendatia.com.trueallowance.ui.wizard.searching_for;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.halcyon.squareprogressbar.SquareProgressBar;

import rendatia.com.trueallowance.R;

public class SearchingFor_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a repeated unbind is detected.
   */
  private SearchingFor target;

  /**
   * Each clickable view is kept here so unbind can remove its listener. The progress bar and
   * header get no listener and are not kept.
   */
  private View viewMale;
  private View viewFemale;
  private View viewSpoil;
  private View viewBeSpoilt;
  private View viewWoman;
  private View viewMan;
  private View viewBoth;
  private View viewNext;
  private View viewCancel;
  private View viewExplanatory;

  @UiThread
  public SearchingFor_ViewBinding(final SearchingFor target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout, so
    // the layout and the fragment's bindings must stay in step.
    view = Utils.findRequiredView(source, R.id.btn_male, "field 'mMale' and method 'onGenderClicked'");
    target.mMale = Utils.castView(view, R.id.btn_male, "field 'mMale'", Button.class);
    viewMale = view;
    // DebouncingOnClickListener ignores clicks on any bound view until the main thread re-enables
    // it after the current click, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_female, "field 'mFemale' and method 'onGenderClicked'");
    target.mFemale = Utils.castView(view, R.id.btn_female, "field 'mFemale'", Button.class);
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_spoil, "field 'mSpoil' and method 'onSpoilClicked'");
    target.mSpoil = Utils.castView(view, R.id.btn_spoil, "field 'mSpoil'", Button.class);
    viewSpoil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpoilClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_be_spoilt, "field 'mSpoilt' and method 'onSpoilClicked'");
    target.mSpoilt = Utils.castView(view, R.id.btn_be_spoilt, "field 'mSpoilt'", Button.class);
    viewBeSpoilt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpoilClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_woman, "field 'mWoman' and method 'onInterestedInClicked'");
    target.mWoman = Utils.castView(view, R.id.btn_woman, "field 'mWoman'", Button.class);
    viewWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInterestedInClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_man, "field 'mMan' and method 'onInterestedInClicked'");
    target.mMan = Utils.castView(view, R.id.btn_man, "field 'mMan'", Button.class);
    viewMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInterestedInClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_both, "field 'mBoth' and method 'onInterestedInClicked'");
    target.mBoth = Utils.castView(view, R.id.btn_both, "field 'mBoth'", Button.class);
    viewBoth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInterestedInClicked(v);
      }
    });
    // These two are fields only, so the typed lookup finds and casts each one in a single step and
    // keeps no copy for unbind.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", SquareProgressBar.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mHeader'", ImageView.class);
    // Next, cancel and the explanatory link have no field on the fragment; only the local
    // reference kept here lets unbind remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.searching_for_explanatory, "method 'onExplanatoryClicked'");
    viewExplanatory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExplanatoryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchingFor target = this.target;
    // Clearing target first makes a second unbind hit this check instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the fragment, which outlives its view, from holding references to the
    // old views.
    target.mMale = null;
    target.mFemale = null;
    target.mSpoil = null;
    target.mSpoilt = null;
    target.mWoman = null;
    target.mMan = null;
    target.mBoth = null;
    target.mProgressBar = null;
    target.mHeader = null;

    // Removing each listener drops that view's path back to the fragment through the anonymous
    // listener class.
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewSpoil.setOnClickListener(null);
    viewSpoil = null;
    viewBeSpoilt.setOnClickListener(null);
    viewBeSpoilt = null;
    viewWoman.setOnClickListener(null);
    viewWoman = null;
    viewMan.setOnClickListener(null);
    viewMan = null;
    viewBoth.setOnClickListener(null);
    viewBoth = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewExplanatory.setOnClickListener(null);
    viewExplanatory = null;
  }
}
