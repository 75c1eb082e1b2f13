/*
 * Hosts the upload screen. The activity gets its presenter injected and attaches itself as the
 * presenter's view. It then binds and titles its toolbar and shows an UploadPreviews fragment in
 * its container. On destroy it detaches from the presenter before the base class runs its own
 * teardown.
 */
package rendatia.com.trueallowance.ui.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.upload.upload_previews.UploadPreviews;

import javax.inject.Inject;

public class Upload extends BaseActivity implements UploadView {

    @Inject
    UploadPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mToolbarTitle;

    /**
     * Builds an explicit intent that starts this activity; callers need only a context.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, Upload.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        // Injection must come before attachView, since injection is what fills the presenter
        // field.
        getComponent().inject(this);
        presenter.attachView(this);
        ButterKnife.bind(this);
        setupToolbar(mToolbar, true);
        mToolbarTitle.setText(R.string.upload);
        replaceFragment(R.id.fragment_container, UploadPreviews.newInstance(), false, false);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

}
