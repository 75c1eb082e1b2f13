/*
 * Binds one Purchase_Adapter row. The constructor looks up the purchase button, the period, price
 * and savings text views and a divider view in the row layout and stores them on the holder.
 * unbind sets all five to null and can run only once, throwing on a second call.
 */
package rendatia.com.trueallowance.ui.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Purchase_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Purchase_Adapter.ViewHolder holder;

  @UiThread
  public Purchase_Adapter$ViewHolder_ViewBinding(Purchase_Adapter.ViewHolder holder, View source) {
    this.holder = holder;

    // The typed lookups throw when an id is missing or the view has another class, so a row layout
    // lacking any of them fails when the row is created.
    holder.mPurchase = Utils.findRequiredViewAsType(source, R.id.btn_purchase, "field 'mPurchase'", Button.class);
    holder.tvSubscriptionPeriod = Utils.findRequiredViewAsType(source, R.id.tv_subscription_period, "field 'tvSubscriptionPeriod'", TextView.class);
    holder.tvSubscriptionPrice = Utils.findRequiredViewAsType(source, R.id.tv_subscription_price, "field 'tvSubscriptionPrice'", TextView.class);
    holder.tvSubscriptionSavings = Utils.findRequiredViewAsType(source, R.id.tv_subscription_savings, "field 'tvSubscriptionSavings'", TextView.class);
    // The divider is fetched untyped as a plain View, so any view class with this id is accepted,
    // but the view is still required.
    holder.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Purchase_Adapter.ViewHolder holder = this.holder;
    // Clearing this.holder first makes a repeated unbind fail here instead of clearing the fields
    // twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mPurchase = null;
    holder.tvSubscriptionPeriod = null;
    holder.tvSubscriptionPrice = null;
    holder.tvSubscriptionSavings = null;
    holder.line = null;
  }
}
