/*
 * Shows subscription plans as RecyclerView rows and turns a tap on a row's button into a
 * PayPalWebView launch. The activity fills the list through addItems, and onCreateViewHolder
 * inflates a row whose views ButterKnife binds. onBindViewHolder fills the period, price and
 * savings text and attaches a click handler. The handler maps the row's current adapter position
 * to a purchase link constant and starts PayPalWebView through the injected activity.
 */
package rendatia.com.trueallowance.ui.purchase;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.data.model.ContactDetails;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.paypal.PayPalWebView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class Purchase_Adapter extends RecyclerView.Adapter {

  private final BaseActivity activity;
  /**
   * Only grows: addItems appends and nothing here removes entries.
   */
  private final List<ContactDetails> subscriptionPlans = new ArrayList<>();

    @Inject
  Purchase_Adapter(BaseActivity activity) {
    this.activity = activity;
  }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_package_item, parent, false);
    return new ViewHolder(view);
  }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return inflateViewHolder(parent, viewType); }

    public void bindViewHolder(final ViewHolder holder, int position) {

      // Only the row at position 0 shows the divider, and every other row hides it with GONE so it
      // takes no space. The else branch is needed because recycled holders keep the visibility set
      // for their previous row.
      if (holder.getLayoutPosition() == 0)
          holder.line.setVisibility(View.VISIBLE);
      else
          holder.line.setVisibility(View.GONE);

    // Reads the plan by the holder's adapter position, which on a normal bind equals the position
    // argument.
    ContactDetails item = subscriptionPlans.get(holder.getAdapterPosition());
    holder.tvSubscriptionPeriod.setText(item.getPrimary());
    holder.tvSubscriptionPrice.setText(item.getSecondary());
    // A null savings text, as the one-week plan has, leaves the savings view empty.
    holder.tvSubscriptionSavings.setText(item.getTertiary());
    holder.mPurchase.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read at click time rather than captured at bind time, so a reused
          // holder opens the link for its current row. A holder with no position (-1) falls
          // through to the fallback link.
          activity.startActivity(PayPalWebView.createIntent(activity, productIdForPosition( holder.getAdapterPosition() ) ));
        }
    });
  }

    /**
     * Maps row index to a link constant in descending order: 0 to donateUrl5, 1 to donateUrl4, 2
     * to donateUrl3 and 3 to donateUrl2. Any other index, such as 4 for the test plan or -1, gets
     * donateUrl6, so reordering the plan list in Purchase changes which link each plan opens.
     */
    private String productIdForPosition(int position) {

        String _selectedProductID;

        if (position == 0) {
            _selectedProductID = AppConstants.PaypalButtons.donateUrl5;
        } else if ( position == 1) {
            _selectedProductID = AppConstants.PaypalButtons.donateUrl4;
        } else if ( position == 2) {
            _selectedProductID = AppConstants.PaypalButtons.donateUrl3;
        } else if ( position == 3) {
            _selectedProductID = AppConstants.PaypalButtons.donateUrl2;
        } else {
            _selectedProductID = AppConstants.PaypalButtons.donateUrl6;
        }

        return _selectedProductID;
    }

    @Override
    public int getItemCount() {
      return subscriptionPlans.size();
    }

  /**
   * Appends rather than replaces, then redraws the whole list.
   */
  public void addItems(List<ContactDetails> filteredDataCollection) {
    subscriptionPlans.addAll(filteredDataCollection);
    notifyDataSetChanged();
  }

    /**
     * The fields are package-visible so the binding class can assign them, and ButterKnife.bind in
     * the constructor fills them once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_purchase)
        Button mPurchase;

        @BindView(R.id.tv_subscription_period)
        TextView tvSubscriptionPeriod;

        @BindView(R.id.tv_subscription_price)
        TextView tvSubscriptionPrice;

        @BindView(R.id.tv_subscription_savings)
        TextView tvSubscriptionSavings;

        @BindView(R.id.line)
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
