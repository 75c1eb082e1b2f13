/*
 * Adapter for the conversations list. It holds CursorRecord rows in its own list, inflates one
 * swipeable row per item and wires that row's taps. Each row shows the avatar, name, last message,
 * an unread badge and a relative time, taken from the record's labels, counts and timestamp.
 * Avatar taps and deletions are posted as events on the shared RxBus. A tap on the row content
 * opens a chat, the purchase screen, a trial dialog or the complete-profile screen, depending on
 * the record and the current user.
 */
package rendatia.com.trueallowance.ui.conversations;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.event.ConversationEvent;
import rendatia.com.trueallowance.data.bus.event.OpenProfileEvent;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.complete_profile.CompleteProfile;
import rendatia.com.trueallowance.ui.conversations.chat.Chat;
import rendatia.com.trueallowance.ui.custom_dialogs.TrialDialog;
import rendatia.com.trueallowance.ui.purchase.Purchase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

class Conversations_Adapter extends com.daimajia.swipe.adapters.RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    private final BaseActivity activity;
    private final RxBus eventBus;
    /**
     * Owned by the adapter. setConversations copies the elements into it, so later changes to the
     * caller's list do not reach here, while getConversations returns this live list.
     */
    private final List<CursorRecord> conversations = new ArrayList<>();

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which creates only ViewHolder, so the cast
        // holds.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createConversationViewHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.swipe) SwipeLayout mSwipeLayout;
        @BindView(R.id.lin_conent_holder) LinearLayout mContentHolder;
        @BindView(R.id.iv_avatar) ImageView mAvatar;
        @BindView(R.id.tv_username) TextView mUsername;
        @BindView(R.id.tv_last_message) TextView mLastMessage;
        @BindView(R.id.tv_time_ago) TextView mTimeAgo;
        @BindView(R.id.badge_new_messages) TextView mNewMessages;
        @BindView(R.id.iv_delete) ImageView mDelete;
        @BindView(R.id.iv_online) ImageView mOnline;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Conversations builds the adapter directly, passing its host activity and the application's
     * RxBus.
     */
    @Inject Conversations_Adapter(BaseActivity activity, RxBus eventBus) {
        this.activity = activity;
        this.eventBus = eventBus;
    }

    public ViewHolder createConversationViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversations_item, parent, false);
        return new ViewHolder(v);
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        final CursorRecord item = conversations.get(holder.getAdapterPosition());

        // Keeps a tap on an opened row from closing its swipe layout.
        holder.mSwipeLayout.setClickToClose(false);

        // The first label is loaded as the avatar image, cropped to a circle and never written to
        // Glide's disk cache.
        Glide.with(holder.itemView.getContext())
                .load(item.getFirstLabel())
                .apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.mAvatar);

        holder.mUsername.setText(item.getSecondLabel());
        holder.mLastMessage.setText(item.getThirdLabel());

        // A third count of 3 shows the badge with "3"; a count of 0 or less hides it.
        if (item.getThirdCount() > 0) {
            holder.mNewMessages.setVisibility(View.VISIBLE);
            holder.mNewMessages.setText(String.valueOf(item.getThirdCount()));
        } else {
            holder.mNewMessages.setVisibility(View.GONE);
        }
        // The timestamp is treated as seconds, so 90 becomes 90000 ms before the relative span is
        // formatted.
        String time = DateUtils.getRelativeTimeSpanString(item.getTimestamp() * 1000L).toString();
        // Only this exact English text is replaced with the just_now string; any other result is
        // shown as formatted.
        if(time.equals("0 minutes ago")) {
            holder.mTimeAgo.setText(holder.itemView.getContext().getString(R.string.just_now));
        } else {
            holder.mTimeAgo.setText(DateUtils.getRelativeTimeSpanString(item.getTimestamp() * 1000L));
        }

        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.logEvent("start_profile_from_conversation");
                // The second count is passed as the OpenProfileEvent argument; the listening side
                // decides which profile to open.
                eventBus.post(new OpenProfileEvent(item.getSecondCount()));
            }
        });

        // The online indicator is hidden on every row.
        holder.mOnline.setVisibility(View.GONE);

        holder.mContentHolder.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Flagged records always open the chat. Otherwise, a financially comfortable user
                // opens the chat only when premium, and goes to purchase when a trial is available
                // or sees the trial dialog when none is. Any other user opens the chat only with a
                // complete profile and is otherwise sent to CompleteProfile. This branch needs a
                // current user with basic and additional info.
                if (item.isFlagged()) {
                    activity.startActivity(Chat.createIntent(activity, item));
                } else {
                    if (BoilerplateApplication.getCurrentUser().isFinanciallyComfortable()) {
                        if (BoilerplateApplication.getCurrentUser().getBasic().isPremium()) {
                            activity.startActivity(Chat.createIntent(activity, item));
                        } else {
                            if (BoilerplateApplication.getCurrentUser().getAdditional().isTrialAvailable()) {
                                activity.startActivity(Purchase.createIntent(activity));
                            } else {
                                TrialDialog dialog = TrialDialog.newInstance();
                                dialog.show(activity.getSupportFragmentManager(), dialog
                                        .getDialogName());
                            }
                        }
                    } else {
                        if (BoilerplateApplication.getCurrentUser().getBasic().isProfileComplete()) {
                            activity.startActivity(Chat.createIntent(activity, item));
                        } else {
                            activity.startActivity(CompleteProfile.newIntent(activity));
                        }
                    }
                }
            }
        });

        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The position is read at tap time because earlier removals shift rows.
                // NO_POSITION means the holder is no longer in the list, and removing at it would
                // fail.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The row disappears at once; the event then carries the record captured when this
                // row was bound.
                removeAt(position);

                eventBus.post(new ConversationEvent(item));
            }
        });
    }

    @Override public int getItemCount() {
        return conversations.size();
    }

    @Override public int getSwipeLayoutResourceId(int position) {
        // Tells the swipe adapter which view in each row is the SwipeLayout.
        return R.id.swipe;
    }

    public void setConversations(List<CursorRecord> users) {
        conversations.clear();
        conversations.addAll(users);
        // Replacing the whole list redraws every row.
        notifyDataSetChanged();
    }

    public List<CursorRecord> getConversations() {
        return conversations;
    }

    public void removeAt(int position) {
        conversations.remove(position);
        // Only the removed row is animated out, and later rows move up one position.
        notifyItemRemoved(position);
    }
}
