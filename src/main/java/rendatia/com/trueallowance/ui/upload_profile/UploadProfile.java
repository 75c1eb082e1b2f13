/*
 * Hosts the upload screen: it inflates the layout, injects dependencies, binds the toolbar views,
 * then puts an UploadPicker fragment into the container, built from the "profile" argument and the
 * should-upload flag taken from the launching intent.
 */
package rendatia.com.trueallowance.ui.upload_profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.base.BaseView;
import rendatia.com.trueallowance.ui.upload.upload_picker.UploadPicker;

public class UploadProfile extends BaseActivity implements BaseView{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_toolbar_title)
    TextView mToolbarTitle;

    /**
     * Stores the flag under "should_upload_extra", the key onCreate reads back, so both strings
     * must stay identical; if the extra is absent, onCreate falls back to true.
     */
    public static Intent createIntent(Context context, boolean shouldUpload) {
        Intent i = new Intent(context, UploadProfile.class);
        i.putExtra("should_upload_extra", shouldUpload);
        return i;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        getComponent().inject(this);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Setup Toolbar
        setupToolbar(mToolbar,true);
        mToolbarTitle.setText(R.string.upload);

        // Replace main screen fragment
        replaceFragment(R.id.fragment_container,UploadPicker.newInstance("profile",
                getIntent().getExtras().getBoolean("should_upload_extra",true)),false,false);



    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
