package rendatia.com.trueallowance.ui.paypal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseActivity;

/**
 * Shows the PayPal payment page for a membership in a web view. Payment is settled by PayPal; this
 * screen only loads the page.
 */
public class PayPalWebView extends BaseActivity {
    private static final String EXTRA_URL = "url";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title) TextView mToolbarTitle;
    @BindView(R.id.web_view) WebView mWebView;

    public static Intent createIntent(Context context, String url) {
        return new Intent(context, PayPalWebView.class).putExtra(EXTRA_URL, url);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal_web_view);
        ButterKnife.bind(this);
        setupToolbar(mToolbar, true);
        mToolbarTitle.setText(R.string.go_premium);

        // The page's own links and redirects stay inside this view.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(AppConstants.url(getIntent().getStringExtra(EXTRA_URL)));
    }
}
