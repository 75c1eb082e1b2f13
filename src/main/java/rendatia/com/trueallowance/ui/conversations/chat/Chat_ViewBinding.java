/*
 * Connects a Chat screen's widget fields and click handlers to its inflated layout and undoes this
 * on unbind. The constructor looks up eight required views and throws if any is missing. It wires
 * send, upload, approve and deny clicks to Chat methods through debouncing listeners that drop
 * rapid repeat clicks. The four clicked views are kept so unbind can remove their listeners;
 * unbind may run once, and a second call throws.
 */
package rendatia.com.trueallowance.ui.conversations.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Chat_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a null value marks the bindings as already released.
   */
  private Chat target;

  /**
   * Clicked views are kept only so unbind can detach their listeners.
   */
  private View sendView;

  private View uploadView;

  private View approveView;

  private View denyView;

  @UiThread
  public Chat_ViewBinding(Chat target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mMessage'", EditText.class);
    // The send button is both a field and a click target, so the view is fetched once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mSend' and method 'sendMessage'");
    target.mSend = Utils.castView(view, R.id.btn_send, "field 'mSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRequestAccessContainer = Utils.findRequiredViewAsType(source, R.id.request_access_container, "field 'mRequestAccessContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'mUpload' and method 'onUploadClicked'");
    target.mUpload = Utils.castView(view, R.id.iv_upload, "field 'mUpload'", ImageView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mProgressBar'", FrameLayout.class);
    // Approve and deny have no field; their handlers receive the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_approve, "method 'onApproveClicked'");
    approveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApproveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deny, "method 'onDenyClicked'");
    denyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDenyClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Chat target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mMessage = null;
    target.mSend = null;
    target.mRecyclerView = null;
    target.mRequestAccessContainer = null;
    target.mUpload = null;
    target.mProgressBar = null;

    // Removing the listeners drops their captured references to the Chat target.
    sendView.setOnClickListener(null);
    sendView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    approveView.setOnClickListener(null);
    approveView = null;
    denyView.setOnClickListener(null);
    denyView = null;
  }
}
