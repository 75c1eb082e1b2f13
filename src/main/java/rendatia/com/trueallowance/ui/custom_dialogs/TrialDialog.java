/*
 * Shows a free-trial dialog with terms text rendered from an HTML string resource with tappable
 * links, and a go-premium button that opens a payment page for the current user inside
 * PayPalWebView. Views are bound with ButterKnife in onViewCreated and released in onDestroyView.
 * The static shown flag is set on view creation, cleared in onDismiss and returned by
 * isShowSuppressed, so one flag covers every TrialDialog instance. The close icon only dismisses.
 */
package rendatia.com.trueallowance.ui.custom_dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseDialogFragment;
import rendatia.com.trueallowance.ui.paypal.PayPalWebView;
import rendatia.com.trueallowance.util.DialogHelper;

public class TrialDialog extends BaseDialogFragment {
    // Set while this dialog's view is created, cleared on dismiss
    private static boolean shown;

    @BindView(R.id.free_trial_terms)
    TextView mFreeTrialText;

    Unbinder unbinder;

    /**
     * The arguments Bundle is empty; no options are passed to the dialog.
     */
    public static TrialDialog newInstance() {
        Bundle bundle = new Bundle();
        TrialDialog fragment = new TrialDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.trial_explanatory_dialog, container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding comes first because mFreeTrialText is null until ButterKnife.bind sets it.
        unbinder = ButterKnife.bind(this, view);
        shown = true;

        // API 24 added the flags overload of Html.fromHtml and deprecated the one-argument form.
        // FROM_HTML_MODE_LEGACY keeps the older parsing, so both branches render alike.
        if (Build.VERSION.SDK_INT >= 24) {
            mFreeTrialText.setText(Html.fromHtml(activity.getString(R.string.free_trial_button_terms_and_conditions_),
                    Html.FROM_HTML_MODE_LEGACY));
        } else {
            mFreeTrialText.setText(Html.fromHtml(activity.getString(R.string.free_trial_button_terms_and_conditions_)));
        }
        // Without LinkMovementMethod the links in the HTML would be drawn but would not respond to
        // taps.
        mFreeTrialText.setMovementMethod(LinkMovementMethod.getInstance());
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.tv_go_premium)
    public void onGoPremiumClicked() {
        // This ACTION_VIEW intent is only used to check that some app can open web URLs. When one
        // can, the same URL is loaded in-app through PayPalWebView instead.
        Intent payPal = new Intent(Intent.ACTION_VIEW);
        // The current user's id is appended as the custom parameter. getCurrentUser() must be
        // non-null here or getId() throws.
        String payPalUrl =  "https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_HOSTED_BUTTON_ID&custom=" +
                BoilerplateApplication.getCurrentUser().getId();
        payPal.setData(Uri.parse(payPalUrl));
        if (payPal.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(PayPalWebView.createIntent(activity, payPalUrl));
        } else {
            // When no web handler exists, an error dialog is shown and nothing is launched.
            DialogHelper.createErrorDialogFromResource(activity, R.string.phone_does_not_support_web).show();
        }
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared before super.onDismiss, so the flag is already false while the base class
        // handles the dismissal.
        shown = false;
        super.onDismiss(dialog);
    }

    /**
     * Releases the bindings made in onViewCreated. The unbinder throws if this runs twice.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Uses the runtime class, so a subclass would report its own simple name.
     */
    public String getDialogName() {
        return getClass().getSimpleName();
    }

    @Override
    protected boolean isShowSuppressed() {
        // Because shown is static, this is true for any instance while one TrialDialog view is up.
        return shown;
    }
}
