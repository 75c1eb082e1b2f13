/*
 * Shows a three-column grid of preset avatar photos and returns the one tapped to the caller. On
 * create the activity sets slide transitions on Lollipop and later and gets its presenter and
 * adapter injected. It then attaches to the presenter, binds and sets up its views, and asks the
 * presenter for avatars using the current user's profile gender. The presenter delivers the photos
 * through showAvatars to the adapter. A tap wraps the photo in a ProfileAttachment, sets it as the
 * OK result and finishes.
 */
package rendatia.com.trueallowance.ui.upload.preset_avatars;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.Photo;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.util.RecyclerItemClickListener;

import java.util.List;

import javax.inject.Inject;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class PresetAvatars extends BaseActivity implements PresetAvatarsView {

    @Inject
    PresetAvatarsPresenter presenter;
    @Inject
    PresetAvatars_Adapter adapter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public static Intent createIntent(Context context) {
        return new Intent(context, PresetAvatars.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preset_avatars_upload);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupSharedElementTransitions();
        }
        // Injection precedes attachView and setAdapter because it is what sets both the presenter
        // and the adapter fields.
        getComponent().inject(this);
        presenter.attachView(this);
        // Views must be bound before the toolbar, title and list below are touched, since those
        // fields stay empty until then.
        ButterKnife.bind(this);
        setupToolbar(mToolbar, true);
        mToolbarTitle.setText(R.string.preset_avatrs);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        OverScrollDecoratorHelper.setUpOverScroll(mRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Hand the chosen preset avatar back to the caller as an attachment
                Photo photo = adapter.getItem(position);
                // The attachment is built from the photo's id and its URL, passed in three
                // argument positions, plus fixed strings and false. The caller reads it back under
                // the key Upload_request_id.
                ProfileAttachment uploadResponse = ProfileAttachment.create(photo.getId(), "image", photo.getUrl(), photo.getUrl(), "public",
                        photo.getUrl(), false, "in_review");
                Intent result = new Intent();
                result.putExtra("Upload_request_id", uploadResponse);
                // Setting RESULT_OK before finish lets the starting activity receive the chosen
                // attachment in its result.
                setResult(Activity.RESULT_OK, result);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        }));
        // With no logged-in user or no profile, the load still runs, with a null type.
        if (BoilerplateApplication.getCurrentUser() != null && BoilerplateApplication.getCurrentUser().getProfile() != null) {
            // Loading comes last: the presenter does nothing without an attached view, and its
            // results go to the adapter already set on the list.
            presenter.loadAvatars(BoilerplateApplication.getCurrentUser().getProfile().getGender());
        } else {
            presenter.loadAvatars(null);
        }

    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setupSharedElementTransitions() {
        Slide slide = new Slide();
        slide.setDuration(300L);
        slide.setSlideEdge(Gravity.RIGHT);
        slide.excludeTarget(android.R.id.statusBarBackground, true);
        slide.excludeTarget(android.R.id.navigationBarBackground, true);
        getWindow().setEnterTransition(slide);
        getWindow().setReturnTransition(slide);
    }

    @Override
    public void showAvatars(List<Photo> photos) {
        // Replaces the adapter's whole list with the loaded photos.
        adapter.setItems(photos);
    }

}
