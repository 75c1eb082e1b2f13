/*
 * Shows a screen that asks the user to complete their profile, with the completion percentage and,
 * depending on the current user, a premium section. onCreate binds the views, injects and attaches
 * the presenter, and then decides whether the premium block is visible. onResume refreshes the
 * percentage, so returning from another screen shows the current value. Taps lead to back
 * handling, the purchase screen or the profile wizard. The wizard is told whether this screen was
 * opened from sign-in, a flag that newIntent stores in the intent.
 */
package rendatia.com.trueallowance.ui.complete_profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.purchase.Purchase;
import rendatia.com.trueallowance.ui.sign_in.SignIn;
import rendatia.com.trueallowance.ui.wizard.Wizard;

import java.util.Locale;

import javax.inject.Inject;

public class CompleteProfile extends BaseActivity implements CompleteProfileView {

    @BindView(R.id.tv_profile_percentage) TextView mCompleteYourProfilePercentage;
    @BindView(R.id.complete_your_profile) LinearLayout mCompleteYourProfile;
    @BindView(R.id.lin_premium)
    LinearLayout mLinPremium;

    @Inject CompleteProfilePresenter presenter;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CompleteProfile.class);
        // The extra is true only when the calling context is a SignIn activity;
        // onCompleteProfileClicked reads it back with false as the default.
        intent.putExtra("is_from_login", context instanceof SignIn);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_complete_profile);

        // Views must be bound before mLinPremium or the percentage text is touched, and injection
        // must come before attachView because presenter is null until inject runs.
        ButterKnife.bind(this);
        getComponent().inject(this);
        presenter.attachView(this);
        mCompleteYourProfile.setVisibility(View.VISIBLE);
        // With no current user, mLinPremium keeps the visibility the layout gives it.
        if(BoilerplateApplication.getCurrentUser() != null) {
            if(BoilerplateApplication.getCurrentUser().isLookingForFinanciallyComfortable()) {
                mLinPremium.setVisibility(View.GONE);
            } else {
                mLinPremium.setVisibility(View.VISIBLE);
            }
        }
        updateProfilePercentage();
    }

    @Override protected void onResume() {
        super.onResume();
        updateProfilePercentage();
    }

    private void updateProfilePercentage() {
        // Falls back to 40 when no user is set; a completion of 75 is put into the
        // completed_your_profile format. Locale.ENGLISH keeps the digits Western whatever the
        // device locale.
        int progress = BoilerplateApplication.getCurrentUser() != null
                ? BoilerplateApplication.getCurrentUser().getBasic().getCompletionPercentage() : 40;
        String profileString = String.format(Locale.ENGLISH, getString(R.string.completed_your_profile), progress);
        mCompleteYourProfilePercentage.setText(profileString);
    }

    @OnClick(R.id.iv_close) public void onCloseClicked() {
        // Close goes through normal back handling, so it behaves exactly like the system back
        // button.
        onBackPressed();
    }

    @OnClick(R.id.btn_premium) public void onPremiumClicked() {
        startActivity(Purchase.createIntent(this));
    }

    /**
     * Both the button and the whole complete_your_profile container lead here and open the wizard.
     */
    @OnClick({R.id.btn_complete_profile, R.id.complete_your_profile}) public void onCompleteProfileClicked() {
        startActivity(Wizard.createIntent(this, getIntent().getBooleanExtra("is_from_login", false)));
    }
}
