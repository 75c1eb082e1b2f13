/*
 * Renders a conversation's messages in a RecyclerView and picks one of eight row layouts for each
 * item. The choice rests on the item's type string, its media type and whether its sender id
 * matches the app's current user. onCreateViewHolder inflates the layout for the code that
 * getItemViewType returns, and onBindViewHolder recomputes that code to fill the matching holder.
 * Received rows get an avatar through bindAvatar, which looks at the next item to decide whether
 * to show or clear it; avatar taps post to the bus. setItems and setTranslated replace the shared
 * list or flag and redraw every row.
 */
package rendatia.com.trueallowance.ui.conversations.chat;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.event.OpenProfileEvent;
import rendatia.com.trueallowance.data.model.Message_Local;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.conversations.gallery_preview.ChatGalleryPreview;

import java.util.ArrayList;
import java.util.List;

public class Chat_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder maps codes 1 to 7 to their
     * own layouts and any other value, including 8, to the timestamp layout.
     */
    private static final int LOCAL_TEXT_MESSAGE_RECEIVED = 1;
    private static final int LOCAL_TEXT_MESSAGE_SENT = 2;
    private static final int LOCAL_IMAGE_MESSAGE_RECEIVED = 3;
    private static final int LOCAL_IMAGE_MESSAGE_SENT = 4;
    private static final int LOCAL_VIDEO_MESSAGE_RECEIVED = 5;
    private static final int LOCAL_VIDEO_MESSAGE_SENT = 6;
    private static final int LOCAL_REQUEST_ACCESS = 7;
    private static final int LOCAL_TIMESTAMP= 8;

    /**
     * Backing list read by every adapter method; setItems replaces it with the caller's list
     * object.
     */
    private List<Message_Local> items = new ArrayList<>();
    private final BaseActivity host;
    /**
     * User record whose getFirstLabel value is loaded as the avatar image and whose getSecondCount
     * value is sent in OpenProfileEvent.
     */
    private final CursorRecord currentUser;
    private RxBus actions;
    /**
     * When true, received text messages show their translated content; sent text is always shown
     * as written.
     */
    private boolean translated = false;

    /**
     * The bus receives an OpenProfileEvent whenever a received message's avatar is tapped.
     */
    Chat_Adapter(BaseActivity host, CursorRecord currentUser, RxBus actions) {
        this.host = host;
        this.currentUser = currentUser;
        this.actions = actions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Sent and received variants of each kind share a holder class but use different layouts.
        // bindAvatar runs only for received types and asserts the avatar is present, so received
        // layouts need iv_avatar.
        if (viewType == LOCAL_TEXT_MESSAGE_RECEIVED) {
            v = inflater.inflate(R.layout.chat_message_item, parent, false);
            return new TextMessageChatViewHolder(v);
        } else if (viewType == LOCAL_TEXT_MESSAGE_SENT) {
            v = inflater.inflate(R.layout.chat_message_item_me, parent, false);
            return new TextMessageChatViewHolder(v);
        } else if (viewType == LOCAL_IMAGE_MESSAGE_RECEIVED) {
            v = inflater.inflate(R.layout.chat_image_item, parent, false);
            return new ImageMessageChatViewHolder(v);
        } else if (viewType == LOCAL_IMAGE_MESSAGE_SENT) {
            v = inflater.inflate(R.layout.chat_image_item_me, parent, false);
            return new ImageMessageChatViewHolder(v);
        } else if (viewType == LOCAL_VIDEO_MESSAGE_RECEIVED) {
            v = inflater.inflate(R.layout.chat_video_item, parent, false);
            return new VideoMessageChatViewHolder(v);
        } else if (viewType == LOCAL_VIDEO_MESSAGE_SENT) {
            v = inflater.inflate(R.layout.chat_video_item_me, parent, false);
            return new VideoMessageChatViewHolder(v);
        } else if (viewType == LOCAL_REQUEST_ACCESS) {
            v = inflater.inflate(R.layout.chat_request_access_item, parent, false);
            return new RequestAccessChatViewHolder(v);
        } else {
            v = inflater.inflate(R.layout.chat_timestamp_item, parent, false);
            return new TimestampChatViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Classification order: "content" is text, "media" is image or video, "request_status" is
        // an access row, and anything else is a timestamp. A message counts as sent only when a
        // current user exists and its id equals the sender id, so with no current user every
        // message counts as received. Example: type "media", media type "video", sender 5 and
        // current user 5 give LOCAL_VIDEO_MESSAGE_SENT.
        if (items.get(position).getType().equals("content")) {
            if (BoilerplateApplication.getCurrentUser() != null && items.get(position).getSenderId() == BoilerplateApplication.getCurrentUser().getId())
                return LOCAL_TEXT_MESSAGE_SENT;
            else
                return LOCAL_TEXT_MESSAGE_RECEIVED;
        } else if (items.get(position).getType().equals("media")) {
            if (BoilerplateApplication.getCurrentUser() != null && items.get(position).getSenderId() == BoilerplateApplication.getCurrentUser().getId()) {
                // Any media type other than "image" is treated as video.
                if (items.get(position).getMediaType().equals("image"))
                    return LOCAL_IMAGE_MESSAGE_SENT;
                else
                    return LOCAL_VIDEO_MESSAGE_SENT;
            } else {
                if (items.get(position).getMediaType().equals("image"))
                    return LOCAL_IMAGE_MESSAGE_RECEIVED;
                else
                    return LOCAL_VIDEO_MESSAGE_RECEIVED;
            }
        } else if (items.get(position).getType().equals("request_status"))
            return LOCAL_REQUEST_ACCESS;
        else
            return LOCAL_TIMESTAMP;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the item and recomputes the view type by the holder's adapter position rather than
        // the position argument. Each branch below then casts the holder to the class
        // onCreateViewHolder built for that type.
        final Message_Local message = items.get(holder.getAdapterPosition());
        if (getItemViewType(holder.getAdapterPosition()) == LOCAL_TEXT_MESSAGE_SENT) {
            ((TextMessageChatViewHolder) holder).mMessage.setText(message.getContent());
        } else if (getItemViewType(holder.getAdapterPosition()) == LOCAL_TEXT_MESSAGE_RECEIVED) {
            TextMessageChatViewHolder tmHolder = (TextMessageChatViewHolder) holder;
            bindAvatar(tmHolder);
            // Only received text follows the translation flag.
            if (translated) {
                tmHolder.mMessage.setText(message.getTranslatedContent());
            } else {
                tmHolder.mMessage.setText(message.getContent());
            }
        } else if (getItemViewType(holder.getAdapterPosition()) == LOCAL_IMAGE_MESSAGE_SENT) {
            ImageMessageChatViewHolder imageHolder = (ImageMessageChatViewHolder) holder;
            Glide.with(imageHolder.itemView.getContext()).load(message.getPreviewUrl()).into(imageHolder.mMessage);
            // The uploading field is optional in the holder, so sent image layouts must contain
            // tv_uploading.
            assert imageHolder.mUploading != null;
            // Upload state 1 shows the uploading label; any other value, such as 0 or 2, hides it,
            // which also resets a recycled row.
            if (message.getUploadState() == 1)
                imageHolder.mUploading.setVisibility(View.VISIBLE);
            else
                imageHolder.mUploading.setVisibility(View.GONE);
        } else if (getItemViewType(holder.getAdapterPosition()) == LOCAL_IMAGE_MESSAGE_RECEIVED) {
            ImageMessageChatViewHolder imageHolder = (ImageMessageChatViewHolder) holder;
            // Received images show no upload label but go through the avatar logic.
            Glide.with(imageHolder.itemView.getContext()).load(message.getPreviewUrl()).into(imageHolder.mMessage);
            bindAvatar(imageHolder);
        } else if (getItemViewType(holder.getAdapterPosition()) == LOCAL_VIDEO_MESSAGE_SENT) {
            VideoMessageChatViewHolder videoHolder = (VideoMessageChatViewHolder) holder;
            Glide.with(videoHolder.itemView.getContext()).load(message.getPreviewUrl()).into(videoHolder.mMessage);
            assert videoHolder.mUploading != null;
            if (message.getUploadState() == 1)
                videoHolder.mUploading.setVisibility(View.VISIBLE);
            else
                videoHolder.mUploading.setVisibility(View.GONE);
        } else if (getItemViewType(holder.getAdapterPosition()) == LOCAL_VIDEO_MESSAGE_RECEIVED) {
            VideoMessageChatViewHolder videoHolder = (VideoMessageChatViewHolder) holder;
            Glide.with(videoHolder.itemView.getContext()).load(message.getPreviewUrl()).into(videoHolder.mMessage);
            bindAvatar(videoHolder);
        } else if (getItemViewType(holder.getAdapterPosition()) == LOCAL_REQUEST_ACCESS) {
            RequestAccessChatViewHolder accessHolder = (RequestAccessChatViewHolder) holder;
            accessHolder.mRequestAccess.setText(message.getContent());
        } else {
            TimestampChatViewHolder tsHolder = (TimestampChatViewHolder) holder;
            // A relative span equal to "0 minutes ago" is replaced by the just_now string; a
            // timestamp five minutes old shows the span text itself, such as "5 minutes ago".
            if (DateUtils.getRelativeTimeSpanString(message.getTimestamp()).equals("0 minutes ago"))
                tsHolder.mTimestamp.setText(holder.itemView.getContext().getString(R.string.just_now));
            else
                tsHolder.mTimestamp.setText(DateUtils.getRelativeTimeSpanString(message.getTimestamp()));
        }
        // Only media rows get a click listener that opens the gallery preview. Media view types
        // have their own holder classes, so recycled text, access or timestamp rows never carry
        // it.
        if (message.getType().equals("media")) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the preview from the message's media type and media URL, with the URL
                    // repeated in all four URL arguments.
                    host.startActivity(ChatGalleryPreview.createIntent(host,
                            ProfileAttachment.create(0, message.getMediaType(), message.getMediaUrl(), message.getMediaUrl(), message.getMediaUrl(), message.getMediaUrl(), false, "in_review")));
                }
            });
        }
    }

    // Shows the avatar only on the last message of a run of received messages from the same sender
    private void bindAvatar(BaseMessageViewHolder holder) {
        // Callers pass only received text, image or video holders, whose layouts must contain
        // iv_avatar.
        assert holder.mAvatar != null;
        // Trace with 6 items, received messages at positions 3 and 4 from sender 7 and one at
        // position 5 from sender 9. Position 3 sees the same sender and a received type next, so
        // its avatar is cleared; position 4 sees a different sender next, so it loads; position 5
        // is last, so it loads.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            Glide.with(holder.itemView.getContext()).load(currentUser.getFirstLabel()).into(holder.mAvatar);
        } else if (holder.getAdapterPosition() + 1 < getItemCount()) {
            if (getItem(holder.getAdapterPosition() + 1).getSenderId() != getItem(holder.getAdapterPosition()).getSenderId()) {
                Glide.with(holder.itemView.getContext()).load(currentUser.getFirstLabel()).into(holder.mAvatar);
            }
            else if (getItemViewType(holder.getAdapterPosition() + 1 ) == LOCAL_TEXT_MESSAGE_RECEIVED ||
                    getItemViewType(holder.getAdapterPosition() + 1 ) == LOCAL_IMAGE_MESSAGE_RECEIVED ||
                    getItemViewType(holder.getAdapterPosition() + 1 ) == LOCAL_VIDEO_MESSAGE_RECEIVED) {
                // Clearing is needed because a recycled holder may still show an avatar from an
                // earlier binding.
                Glide.with(host).clear(holder.mAvatar);
            } else {
                Glide.with(holder.itemView.getContext()).load(currentUser.getFirstLabel()).into(holder.mAvatar);
            }
        } else {
            Glide.with(host).clear(holder.mAvatar);
        }
        // The listener is reset on every bind. Each tap logs the event name through the host and
        // posts the current user record's getSecondCount value.
        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                host.logEvent("start_profile_from_conversation");
                actions.post(new OpenProfileEvent(currentUser.getSecondCount()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Clears the list it held before, keeps the given list object itself, and redraws every row.
     */
    public void setItems(List<Message_Local> items) {
        this.items.clear();
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Throws for positions outside 0 to getItemCount() - 1, as the list's get does.
     */
    public Message_Local getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Redraws all rows so received text switches between original and translated content.
     */
    public void setTranslated(boolean translated) {
        this.translated = translated;
        notifyDataSetChanged();
    }

    class TextMessageChatViewHolder extends BaseMessageViewHolder {
        @BindView(R.id.tv_message) TextView mMessage;
        TextMessageChatViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by sent and received image layouts; mUploading stays null where the layout has no
     * tv_uploading view.
     */
    class ImageMessageChatViewHolder extends BaseMessageViewHolder {
        @BindView(R.id.iv_message) ImageView mMessage;
        @Nullable @BindView(R.id.tv_uploading) TextView mUploading;
        ImageMessageChatViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class VideoMessageChatViewHolder extends BaseMessageViewHolder {
        @BindView(R.id.iv_message) ImageView mMessage;
        @Nullable @BindView(R.id.tv_uploading) TextView mUploading;
        VideoMessageChatViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Not a BaseMessageViewHolder, so access rows have no avatar field.
     */
    class RequestAccessChatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_requestAccess) TextView mRequestAccess;
        RequestAccessChatViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class TimestampChatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_timestamp) TextView mTimestamp;
        TimestampChatViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // Abstract ViewHolder classes

    abstract class BaseMessageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Optional, so a layout may omit iv_avatar and leave this null.
         */
        @Nullable @BindView(R.id.iv_avatar) ImageView mAvatar;
        BaseMessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
