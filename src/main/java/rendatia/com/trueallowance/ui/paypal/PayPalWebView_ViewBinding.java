/*
 * Wires the toolbar, its title text view and the web view of a PayPalWebView screen to views found
 * in a source layout, and clears them again on unbind. The constructor must run before unbind, and
 * unbind can run only once.
 */
package rendatia.com.trueallowance.ui.paypal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class PayPalWebView_ViewBinding implements Unbinder {
  private PayPalWebView target;

  @UiThread
  public PayPalWebView_ViewBinding(PayPalWebView target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view has another class, so a layout
    // without all three views fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPalWebView target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mWebView = null;
  }
}
