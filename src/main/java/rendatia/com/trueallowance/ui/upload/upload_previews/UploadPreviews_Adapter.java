/*
 * Shows one gallery grid, where each entry's id picks its tile. A positive id is an uploaded item,
 * loaded from its URL, with a delete button, that opens the gallery preview. An id of -2 is a
 * running upload, shown from its local path with the uploading label. Any other id becomes an add
 * tile that opens the upload picker in this adapter's mode, labelled when the status is
 * "waiting_for_admin". Deletes are confirmed in a dialog and posted as AttachmentEvent for the
 * presenter to carry out. setAttachments and addUploadPlaceholder keep the list with at most one
 * trailing add tile.
 */
package rendatia.com.trueallowance.ui.upload.upload_previews;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.event.AttachmentEvent;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.myprofile.My_Profile;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.MyGalleryPreview;
import rendatia.com.trueallowance.ui.upload.upload_picker.UploadPicker;
import rendatia.com.trueallowance.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UploadPreviews_Adapter extends RecyclerView.Adapter<UploadPreviews_Adapter.ViewHolder> {

    private final RxBus eventBus;

    private final BaseActivity activity;

    /**
     * Owned by the adapter and only changed in place, so the reference stays final.
     */
    private final List<ProfileAttachment> attachments;

    /**
     * Set by the fragment before the first bind; forwarded to UploadPicker when the add tile is
     * tapped.
     */
    private String mode;

    @Inject
    UploadPreviews_Adapter(BaseActivity activity, RxBus eventBus) {
        this.attachments = new ArrayList<>();
        this.activity = activity;
        this.eventBus = eventBus;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public UploadPreviews_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.upload_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Reads the item through getAdapterPosition, here and in each click handler, so a handler
        // acts on the row's current position after removals.
        if (attachments.get(holder.getAdapterPosition()).getId() > 0) {

            holder.mAvatar.setScaleType((ImageView.ScaleType.CENTER_CROP));
            Glide.with(holder.itemView.getContext())
                    .load(attachments.get(holder.getAdapterPosition()).getUrl())
                    .into(holder.mAvatar);

            // Only uploaded items show the delete icon; the delete listener below is set on every
            // tile but is reachable only here.
            holder.mDelete.setVisibility(View.VISIBLE);
            holder.mUploading.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview's pages index My_Profile's full list, not this grid.
                    activity.startActivity(MyGalleryPreview.createIntent(
                            activity,
                            attachments.get(holder.getAdapterPosition()),
                            My_Profile.profileAttachments.indexOf(attachments.get(holder.getAdapterPosition())))
                    );
                }
            });

        } else if (attachments.get(holder.getAdapterPosition()).getId() == -2) {

            holder.mAvatar.setScaleType((ImageView.ScaleType.CENTER_CROP));
            // A running upload is shown from the file on the device.
            Glide.with(holder.itemView.getContext())
                    .load(attachments.get(holder.getAdapterPosition()).getLocalPath())
                    .into(holder.mAvatar);

            holder.mDelete.setVisibility(View.GONE);
            holder.mUploading.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview's pages index My_Profile's list, which a running upload joins
                    // here, so the preview shows this item and its progress.
                    ProfileAttachment uploading = attachments.get(holder.getAdapterPosition());
                    if (!My_Profile.profileAttachments.contains(uploading)) {
                        My_Profile.profileAttachments.add(uploading);
                    }
                    activity.startActivity(MyGalleryPreview.createIntent(
                            activity,
                            uploading,
                            My_Profile.profileAttachments.indexOf(uploading))
                    );
                }
            });

        } else {
            // Covers the -1 placeholder and any other id of zero or below except -2.
            holder.mAvatar.setScaleType(ImageView.ScaleType.CENTER);
            holder.mAvatar.setImageResource(R.drawable.ic_add);

            holder.mDelete.setVisibility(View.GONE);
            holder.mUploading.setVisibility(View.GONE);

            // The placeholder's status is "in_review", so it gets no label; only
            // "waiting_for_admin" shows the image or video review text.
            if (attachments.get(holder.getAdapterPosition()).getStatus().equals("waiting_for_admin")) {
                holder.mUploading.setVisibility(View.VISIBLE);
                if ( attachments.get(holder.getAdapterPosition()).getType().equals("image") ) {
                    holder.mUploading.setText(R.string.image_in_review);
                }
                else {
                    holder.mUploading.setText(R.string.video_in_review);
                }
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the picker for this grid's gallery, passing the mode set by the
                    // fragment.
                    activity.replaceFragment(R.id.fragment_container, UploadPicker.newInstance(mode, true), true, true);
                }
            });
        }

        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.createConfirmDialog( holder.itemView.getContext(),
                        activity.getString(R.string.delete_attachment),
                        activity.getString(R.string.delete_attachment_confirmation),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // NO_POSITION means the row was removed or rebound while the
                                // dialog was open, so nothing is posted.
                                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {

                                    // The adapter does not remove the item itself; the presenter
                                    // deletes it on the server and then calls removeAttachment.
                                    eventBus.post(new AttachmentEvent(attachments.get(holder.getAdapterPosition()), holder.getAdapterPosition()));

                                }
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public void setAttachments(List<ProfileAttachment> updated) {
        // Clears and refills in place because the list field is final.
        attachments.clear();
        attachments.addAll(updated);
        addUploadPlaceholder();
        notifyDataSetChanged();
    }

    // Keeps a single "add" tile at the end while there are fewer than five items
    public void addUploadPlaceholder() {
        // For example, four items grow to five with the tile, while five items get no tile at all.
        if (attachments.size() < 5) {
            // Only the last entry is checked: if it is already a placeholder (id -1), it is
            // replaced rather than duplicated.
            if ( attachments.size() > 0 && attachments.get(getItemCount() - 1).getId() == -1 ) {
                attachments.set(getItemCount() - 1, ProfileAttachment.create(-1, "", "", "", "", "", false, "in_review"));
            } else {
                attachments.add(ProfileAttachment.create(-1, "", "", "", "", "", false, "in_review"));
            }
            notifyDataSetChanged();
        }
    }

    public void removeItem( int position ) {
        // The position must be in range; List.remove throws IndexOutOfBoundsException otherwise.
        attachments.remove(position);

        notifyItemRemoved(position);
        // Rebinds the rows from the removed position on, so they show their shifted contents.
        notifyItemRangeChanged(position, attachments.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_delete)
        ImageView mDelete;

        @BindView(R.id.iv_avatar)
        ImageView mAvatar;

        @BindView(R.id.tv_uploading)
        TextView mUploading;

        public ViewHolder(View view) {
            super(view);

            // Fills the three fields through the matching ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
}
