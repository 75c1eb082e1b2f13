/*
 * Shows the premium subscription screen: a horizontal, over-scrolling list of plans fed to an
 * injected adapter, under a toolbar titled from a string resource. onCreate injects dependencies,
 * binds views and attaches the presenter. It then warns users whose subscription platform is "ios"
 * and builds the plan list, while onDestroy detaches the presenter. The order of the plan entries
 * is what the adapter later maps to purchase links by position.
 */
package rendatia.com.trueallowance.ui.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.ContactDetails;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class Purchase extends BaseActivity implements PurchaseMvpView {

    String selectedProductId = null;

    @BindView(R.id.rv_items)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_toolbar_title)
    TextView mToolbarTitle;

    @Inject
    PurchasePresenter presenter;

    @Inject
    Purchase_Adapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, Purchase.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        // Injection must come before attachView so that presenter and adapter are set, and views
        // are bound before any code below touches them.
        getComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);


        // Horizontal and not reversed, so plan index 0 is the leftmost card.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);

        // The chained checks stop at the first null, so the dialog appears only when a current
        // user has a subscription whose platform equals "ios". The screen still goes on loading
        // after the dialog is shown.
        if (BoilerplateApplication.getCurrentUser()!= null && BoilerplateApplication.getCurrentUser().getSubscription() != null && BoilerplateApplication.getCurrentUser().getSubscription().getPlatform().equals("ios")) {
            DialogHelper.createMessageDialog(this, getString(R.string.dialog_error_generic_title), getString(R.string.subscribed_on_ios)).show();
        }

        OverScrollDecoratorHelper.setUpOverScroll(mRecyclerView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);



        // Each entry holds period, price and savings text, and the one-week plan has null savings.
        // Order matters because the adapter picks the purchase link by position: index 0 is "3
        // Months", index 1 is "2 Months", index 2 is "1 Month" and index 3 is "1 Week".
        List<ContactDetails> subscriptionPlans = new ArrayList<ContactDetails>();
        subscriptionPlans.add(
                ContactDetails
                        .create("3 Months", "$499.99", "Save\nUS$4,639.52/year")
        );
        subscriptionPlans.add(
                ContactDetails
                        .create("2 Months", "$399.99", "Save\nUS$4,139.54/year")
        );
        subscriptionPlans.add(
                ContactDetails
                        .create("1 Month", "$259.99", "Save\nUS$3,119.60/year")
        );

        subscriptionPlans.add(
                ContactDetails
                        .create("1 Week", "$119.99", null)
        );

        // Test accounts get a fifth entry at index 4, which the adapter maps to its fallback link.
        if (BoilerplateApplication.getCurrentUser().getAccount().isTestAccount()) {
            subscriptionPlans.add(
                    ContactDetails
                            .create("Test", "Test", null)
            );
        }

        // addItems appends, so running this block a second time on the same adapter would list
        // every plan twice.
        adapter.addItems(subscriptionPlans);

        setupToolbar(mToolbar, true);
        mToolbarTitle.setText(getString(R.string.go_premium));
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super so its subscriptions are dropped while the
        // activity is still alive.
        presenter.detachView();
        super.onDestroy();
    }
}
