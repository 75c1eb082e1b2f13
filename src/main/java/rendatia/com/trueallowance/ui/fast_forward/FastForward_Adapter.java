/*
 * Feeds the fast-forward grid from a list of sessions that the adapter owns. Each item shows the
 * session user's avatar and an icon for each of the chat, dinner and meet categories, and a click
 * opens that user's profile through the activity. FastForward replaces the list with setSessions
 * or empties it with clearSessions, and reads it back through getSessions when saving state.
 */
package rendatia.com.trueallowance.ui.fast_forward;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.Category;
import rendatia.com.trueallowance.data.model.FastForwardSession;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

class FastForward_Adapter extends RecyclerView.Adapter<FastForward_Adapter.ViewHolder> {

    /**
     * Owned by the adapter and never replaced, so getSessions hands out the live list, which later
     * setSessions calls refill.
     */
    private final List<FastForwardSession> sessions = new ArrayList<>();

    /**
     * Used to start the profile activity, log the click event and clear Glide requests.
     */
    private final BaseActivity context;

    @Inject
    FastForward_Adapter(BaseActivity context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fast_forward_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FastForwardSession session = getSession(position);
        final UserProfile user = session.getUser();

        // Caches the decoded resource on disk; the load expects the user, its basic data and its
        // avatar all to be present.
        Glide.with(holder.itemView.getContext())
                .load(user.getBasic().getAvatar().getUrl())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(holder.mAvatar);

        // Holders are reused, so all three icons are hidden first and only this session's
        // categories are shown again.
        holder.mChat.setVisibility(View.GONE);
        holder.mDinner.setVisibility(View.GONE);
        holder.mMeet.setVisibility(View.GONE);

        if (session.getCategories() != null && !session.getCategories().isEmpty()) {
            for (Category category : session.getCategories()) {
                // The container is made visible only when at least one category exists.
                holder.mCategoriesContainer.setVisibility(View.VISIBLE);

                if (category.getTag().equals("chat")) {
                    holder.mChat.setVisibility(View.VISIBLE);
                }

                if (category.getTag().equals("dinner")) {
                    holder.mDinner.setVisibility(View.VISIBLE);
                }

                if (category.getTag().equals("meet")) {
                    holder.mMeet.setVisibility(View.VISIBLE);
                }
            }
        }

        // The listener captures this position's user, and each bind replaces it with a new one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(Users_Profile.newIntent(context, user));
                context.logEvent("start_profile_from_fast_forward");
            }
        });
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the avatar request so an unfinished load cannot land in a holder that now shows
        // another session.
        Glide.with(context).clear(holder.mAvatar);
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView mAvatar;

        @BindView(R.id.categories_container)
        LinearLayout mCategoriesContainer;

        @BindView(R.id.iv_chat)
        ImageView mChat;

        @BindView(R.id.iv_dinnner)
        ImageView mDinner;

        @BindView(R.id.iv_meet)
        ImageView mMeet;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void clearSessions() {
        sessions.clear();
        notifyItemRangeInserted(0, 0);
        notifyDataSetChanged();
    }

    /**
     * Copies the given items in, so later changes to the caller's list do not reach the adapter;
     * duplicates are kept as given.
     */
    public void setSessions(List<FastForwardSession> sessions) {
        this.sessions.clear();
        this.sessions.addAll(sessions);
        notifyItemRangeInserted(0, sessions.size());
        notifyDataSetChanged();
    }

    public FastForwardSession getSession(int position) {
        return sessions.get(position);
    }

    public List<FastForwardSession> getSessions() {
        return sessions;
    }
}
