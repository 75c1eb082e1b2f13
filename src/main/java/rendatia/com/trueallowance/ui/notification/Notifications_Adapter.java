/*
 * Holds the notifications shown in the list and turns each one into a row with an avatar,
 * username, text, relative time, read shading and an online dot. The activity appends pages with
 * addNotifications and empties the list with clear on a page-1 reload; both redraw the whole list.
 * Tapping a row opens the sender's profile through the activity held by the adapter.
 */
package rendatia.com.trueallowance.ui.notification;

import android.support.v4.content.ContextCompat;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.model.Notification;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;

import java.util.ArrayList;
import java.util.List;

public class Notifications_Adapter extends RecyclerView.Adapter<Notifications_Adapter.ViewHolder> {

    /**
     * The only copy the adapter reads; getItemCount and binding both use it.
     */
    private final List<Notification> notifications = new ArrayList<>();
    private final BaseActivity activity;
    private final RxBus schedulerProvider;

    Notifications_Adapter(BaseActivity activity, RxBus schedulerProvider) {
        this.activity = activity;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notifications_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Reads the holder's current adapter position rather than the position argument.
        final Notification notification = notifications.get(holder.getAdapterPosition());
        // load avatar image into imageview
        Glide.with(holder.itemView.getContext())
                .load(notifications.get(holder.getAdapterPosition())
                        .getUserData().getUser().getAvatar().getUrl())
                .apply(new RequestOptions()
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.mAvatar);
        // set username
        holder.mUsername.setText(notification.getUserData().getUser().getUsername());
        // read notifications get a white background, the others a gray one
        if (notification.isRead()) {
            // Both branches set a colour because recycled rows keep their previous background.
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray));
        }
        // Timestamps are in seconds, and multiplying by 1000 gives milliseconds, so 1,500,000,000
        // becomes 1,500,000,000,000 ms; the L suffix keeps the product in long arithmetic. The
        // relative-time text is compared with the literal and, on a match, replaced by the
        // just_now string.
        if (DateUtils.getRelativeTimeSpanString(notification.getTimestamp() * 1000L).equals("0 minutes ago")) {
            holder.mTimeStamp.setText(holder.itemView.getContext().getString(R.string.just_now));
        } else {
            holder.mTimeStamp.setText(android.text.format.DateUtils
                    .getRelativeTimeSpanString(notification.getTimestamp() * 1000L));
        }
        // set notification text
        holder.mTitle.setText(notification.getText());
        // visual indication if user is online
        if (notifications.get(holder.getAdapterPosition()).getUserData().getUser().isOnline()) {
            // Both branches set visibility because recycled rows keep the previous dot state.
            holder.mOnline.setVisibility(View.VISIBLE);
        } else {
            {
                holder.mOnline.setVisibility(View.GONE);
            }
        }
        // The listener captures this row's notification, so a tap opens the profile of the user
        // attached to that notification.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(Users_Profile
                        .newIntent(activity,
                                notification.getUserData()));
            }
        });
    }

    /**
     * Called on page-1 reloads before the new rows are added.
     */
    public void clear() {
        notifications.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Appends after the existing rows; an empty list leaves the contents unchanged but still
     * triggers a redraw.
     */
    public void addNotifications(List<Notification> us) {
        notifications.addAll(us);
        notifyDataSetChanged();
    }

    /**
     * The row views are filled in by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.iv_online)
        ImageView mOnline;
        @BindView(R.id.tv_username)
        TextView mUsername;
        @BindView(R.id.tv_text)
        TextView mTitle;
        @BindView(R.id.tv_timestamp)
        TextView mTimeStamp;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
