/*
 * Shows the user's attachments in two three-column grids, one for the "public" and "profile"
 * galleries and one for every other gallery, each with its own adapter. Views are bound in
 * onViewCreated, and injection happens in onActivityCreated, which runs later. After injection the
 * presenter is attached and a load is started. The presenter then calls back into showAttachments
 * with the full list, or into removeAttachment after a delete succeeds. onDestroyView detaches the
 * presenter and unbinds the views, so no callback should reach the grids after that point.
 */
package rendatia.com.trueallowance.ui.upload.upload_previews;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.gotev.uploadservice.UploadService;

/**
 * UploadPreviews Fragment
 */

public class UploadPreviews extends BaseFragment implements UploadPreviewsView {

    /**
     * Belongs to this fragment; subscriptions are added in attachView and dropped again in onDestroyView()
     * through detachView.
     */
    @Inject
    UploadPreviewsPresenter presenter;

    /**
     * Holds attachments from the "public" and "profile" galleries; its mode is set to "public".
     */
    @Inject
    UploadPreviews_Adapter publicAdapter;

    /**
     * Holds attachments from any other gallery, including null-free values such as "private"; its
     * mode is set to "private".
     */
    @Inject
    UploadPreviews_Adapter privateAdapter;

    /**
     * Created in onViewCreated and released in onDestroyView; a second unbind throws.
     */
    Unbinder unbinder;

    @BindView(R.id.rv_public)
    RecyclerView mPublicGallery;

    @BindView(R.id.rv_private)
    RecyclerView mPrivateGallery;


    /**
     * Empty arguments: the fragment needs no parameters, and saveState keeps nothing.
     */
    public static UploadPreviews newInstance() {
        Bundle args = new Bundle();

        UploadPreviews fragment = new UploadPreviews();
        fragment.setArguments(args);

        return fragment;
    }

    // Runs after the views are bound: injects, attaches the presenter and fills both galleries
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fills presenter and both adapters; every line below depends on these fields, so this
        // must come first.
        activity.getComponent().inject(this);
        // Must come before loadAttachments, which returns early without an attached view.
        presenter.attachView(this);

        mPublicGallery.setAdapter(publicAdapter);
        // The adapter passes its mode to the upload picker when the add tile is tapped.
        publicAdapter.setMode("public");
        // Gives the grid an add tile straight away, before the load returns and setAttachments
        // rebuilds the list.
        publicAdapter.addUploadPlaceholder();

        mPrivateGallery.setAdapter(privateAdapter);
        privateAdapter.setMode("private");
        privateAdapter.addUploadPlaceholder();

        // Results arrive asynchronously through showAttachments on the main thread.
        presenter.loadAttachments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_upload_previews, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

        // Three tiles per row; a full gallery of five tiles fills one row and two cells of the
        // next.
        mPublicGallery.setLayoutManager(new GridLayoutManager(activity, 3));
        mPrivateGallery.setLayoutManager(new GridLayoutManager(activity, 3));

        super.onViewCreated(view, savedInstanceState);
    }

    // Releases the adapters, the presenter and the view bindings
    @Override
    public void onDestroyView() {
        // Dropping these references leaves the grids without adapters held by the fragment once
        // the view is gone.
        publicAdapter = null;
        privateAdapter = null;

        // Detach before unbinding so presenter callbacks stop before the bound views are cleared.
        presenter.detachView();

        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public String getStateKey() {
        // The simple class name serves as the key under which BaseFragment files this fragment's
        // state.
        return getClass().getSimpleName();
    }

    @Override
    public Bundle saveState() {
        // Nothing is saved; the lists are reloaded from the presenter each time.
        return null;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void showAttachments(List<ProfileAttachment> attachments) {
        // Ids of running uploads hold their attachment as JSON
        if (UploadService.getTaskList().size() > 0) {
            // Each task id is parsed with the app's Gson instance into a ProfileAttachment and
            // appended to the loaded list.
            for (String uploadId : UploadService.getTaskList()) {
                ProfileAttachment attachment = BoilerplateApplication.from(activity).getAppComponent().getGson().fromJson(uploadId, ProfileAttachment.class);

                // Modifies the list handed in by the presenter rather than a copy.
                attachments.add(attachment);
            }
        }

        List<ProfileAttachment> publicAttachments = new ArrayList<>();
        List<ProfileAttachment> privateAttachments = new ArrayList<>();

        for (ProfileAttachment attachment : attachments) {
            // Splits by gallery, for example "profile" goes to the public grid and "private" to
            // the private one.
            if (attachment.getGallery().equals("public") || attachment.getGallery().equals("profile")) {
                publicAttachments.add(attachment);
            } else {
                privateAttachments.add(attachment);
            }
        }

        // Each call replaces the adapter's whole list and appends an add tile if fewer than five
        // remain.
        publicAdapter.setAttachments(publicAttachments);
        privateAdapter.setAttachments(privateAttachments);
    }

    @Override
    public void removeAttachment(int position, String type) {
        // Uses the same gallery split as showAttachments so the position refers to the right grid.
        if (type.equals("public") || type.equals("profile")) {
            publicAdapter.removeItem(position);
            // Restores the add tile, e.g. five photos with no tile lose one, leaving four, so a
            // tile is appended.
            publicAdapter.addUploadPlaceholder();
        } else {
            privateAdapter.removeItem(position);
            privateAdapter.addUploadPlaceholder();
        }
    }
}
