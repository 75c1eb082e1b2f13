/*
 * Runs the password-recovery flow in one screen and picks which fragment fills the container from
 * the launching intent's data URI. If the intent has a URI, its last path segment goes to
 * ResetPassword as the token; if not, SendEmail is shown. onCreate makes this choice on a fresh
 * launch. onNewIntent makes it again when a new intent reaches the existing activity, so a link
 * opened later replaces the fragment already on screen.
 */
package rendatia.com.trueallowance.ui.forgot_password;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import timber.log.Timber;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.forgot_password.reset_password.ResetPassword;
import rendatia.com.trueallowance.ui.forgot_password.send_email.SendEmail;

public class ForgotPassword extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar mToolbar;

    /**
     * The intent has no data URI, so an activity started this way opens on the SendEmail step.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ForgotPassword.class);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        // This must come after ButterKnife.bind, because mToolbar stays null until the binding
        // fills it.
        setupToolbar(mToolbar, true);

        // A reset link carries the token as its last path segment
        Uri data = getIntent().getData();
        if (data != null) {
            Timber.d(data.getLastPathSegment());
            replaceFragment(R.id.fragment_container, ResetPassword.newInstance(data.getLastPathSegment()), false, false);
        } else {
            replaceFragment(R.id.fragment_container, SendEmail.newInstance(), false, false);
        }
    }

    /**
     * setIntent is not called here, so getIntent() keeps returning the first intent while this
     * method reads the new one directly.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Uri data = intent.getData();
        if (data != null) {
            Timber.d(data.getLastPathSegment());
            replaceFragment(R.id.fragment_container, ResetPassword.newInstance(data.getLastPathSegment()), false, false);
        } else {
            replaceFragment(R.id.fragment_container, SendEmail.newInstance(), false, false);
        }
    }
}
