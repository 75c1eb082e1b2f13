/*
 * Shows a list of UserProfile rows, each with a round avatar, username, one-liner, location and an
 * online marker. The adapter owns its list, and only clear and addUsers change it, each followed
 * by a full refresh. Tapping a row opens that user's profile through the injected activity. Rows
 * bind their views with ButterKnife in the ViewHolder constructor.
 */
package rendatia.com.trueallowance.ui.favourites;

import android.support.v7.widget.RecyclerView;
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
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.ViewHolder> {

    /**
     * Final and private, so clear and addUsers are the only ways to change what the list shows.
     */
    private final List<UserProfile> users = new ArrayList<>();

    /**
     * Used only to launch the profile screen when a row is tapped.
     */
    private final BaseActivity activity;

    @Inject
    FavouritesAdapter(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against the parent without being attached, so RecyclerView can add
        // it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourites_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The avatar is cropped to a circle and kept out of Glide's disk cache, so it is fetched
        // from the network again after it leaves memory.
        Glide.with(holder.itemView.getContext())
                .load(users.get(holder.getAdapterPosition()).getBasic().getAvatar().getUrl())
                .apply(new RequestOptions()
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.mAvatar);
        holder.mUsername.setText(users.get(holder.getAdapterPosition()).getBasic().getUsername());
        holder.mTitle.setText(users.get(holder.getAdapterPosition()).getAdditional().getOneLiner());
        holder.mLocation.setText(getUser(holder.getAdapterPosition()).getLocation().getName());

        // The online marker uses GONE rather than INVISIBLE, so it takes no space on rows for
        // offline users.
        if (users.get(holder.getAdapterPosition()).getBasic().isOnline()) {
            holder.mOnline.setVisibility(View.VISIBLE);
        } else {
            holder.mOnline.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read again at click time because rows can move after binding;
                // NO_POSITION means the row is no longer in the data and the tap is ignored.
                int clickedPosition = holder.getAdapterPosition();
                if (clickedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                activity.startActivity(Users_Profile.newIntent(activity,users.get(clickedPosition)));
            }
        });
    }

    /**
     * Clearing followed by a full refresh makes the list show empty at once.
     */
    public void clear() {
        this.users.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * New users are appended and duplicates are kept, so adding 2 users to a list of 3 shows 5
     * rows even if some repeat.
     */
    public void addUsers(List<UserProfile> users) {
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public UserProfile getUser(int position) {
        return users.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_location)
        TextView mLocation;
        @BindView(R.id.tv_one_liner)
        TextView mTitle;
        @BindView(R.id.tv_username)
        TextView mUsername;
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.iv_online)
        ImageView mOnline;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
