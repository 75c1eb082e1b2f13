/*
 * Shows a help screen whose rows either open a web page or start an email to support. The layout
 * must be inflated before ButterKnife.bind so the annotated fields can be found. After that,
 * onViewClicked routes each tapped row by its view id. openUrl and the email branch both check
 * that some installed app can handle the Intent before launching it, and show an error dialog
 * otherwise.
 */
package rendatia.com.trueallowance.ui.about_us;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.util.DialogHelper;

public class AboutUs extends BaseActivity {

    /**
     * Callers start the screen through this method; the Intent carries no extras, and onCreate
     * reads none.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AboutUs.class);
    }

    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.faq)
    LinearLayout faq;
    @BindView(R.id.terms)
    LinearLayout terms;
    @BindView(R.id.privacy)
    LinearLayout privacy;
    @BindView(R.id.code_of_conduct)
    LinearLayout codeOfConduct;
    @BindView(R.id.request_help)
    LinearLayout requestHelp;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView because it looks up every annotated view by id in the
        // inflated layout; called earlier, the lookups would fail.
        ButterKnife.bind(this);
        setupToolbar(mToolbar, true);
        mToolbarTitle.setText(R.string.help);
    }

    /**
     * Each id listed here is sent to the switch below; an id with no matching case falls through
     * with no action.
     */
    @OnClick({R.id.faq, R.id.terms, R.id.privacy, R.id.code_of_conduct, R.id.request_help, R.id.content})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.faq:
                openUrl(AppConstants.PageUrls.faqUrl);
                break;
            case R.id.terms:
                openUrl(AppConstants.PageUrls.termsUrl);
                break;
            case R.id.privacy:
                openUrl(AppConstants.PageUrls.privacyUrl);
                break;
            case R.id.code_of_conduct:
                openUrl(AppConstants.PageUrls.conductUrl);
                break;
            case R.id.request_help:
                // ACTION_SENDTO with a mailto: URI targets apps that handle mailto links, and the
                // app name is prefilled as the subject.
                final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                emailIntent.setData(Uri.parse("mailto:support@mail.example"));
                emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // resolveActivity returns null when no installed app can take the Intent; starting
                // it anyway would throw ActivityNotFoundException, so the error dialog is shown
                // instead.
                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.request_help)));
                } else {
                    DialogHelper.createErrorDialogFromResource(this, R.string.phone_does_not_support_web).show();
                }
                break;
            // Taps on the container reach here and end with no action.
            case R.id.content:
                break;
        }
    }

    /**
     * Passes the page value through AppConstants.url to build the address, opens it with
     * ACTION_VIEW, and falls back to the same error dialog when nothing can handle it.
     */
    private void openUrl(final String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(AppConstants.url(url)));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            DialogHelper.createErrorDialogFromResource(this, R.string.phone_does_not_support_web).show();
        }
    }
}
