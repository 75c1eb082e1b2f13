/*
 * Holds an in-memory list of UserProfile rows for the Hot grid; addItems appends and clear
 * empties, each followed by a full notifyDataSetChanged. Binding fills the avatar through Glide,
 * plus the username, title, location and an online icon, and a tap opens Users_Profile for that
 * profile. onViewRecycled clears the Glide request on recycled rows. getItems returns the live
 * list, which Hot copies into its saved state.
 */
package rendatia.com.trueallowance.ui.home.hot;

import android.support.v4.content.ContextCompat;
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

public class Hot_Adapter extends RecyclerView.Adapter<Hot_Adapter.ViewHolder> {

    /**
     * The list is final, so it is only mutated in place. Hot reads it through getItems.
     */
    private final List<UserProfile> items = new ArrayList<>();
    private final BaseActivity context;

    @Inject
    Hot_Adapter(BaseActivity context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newest_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // DiskCacheStrategy.NONE stops Glide writing the avatar to its disk cache, so each bind
        // fetches it again.
        Glide.with(holder.itemView.getContext())
                .load(items.get(holder.getAdapterPosition()).getBasic().getAvatar().getUrl())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.mAvatar);
        holder.mUsername.setText(items.get(holder.getAdapterPosition()).getBasic().getUsername());
        holder.mTitle.setText(items.get(holder.getAdapterPosition()).getAdditional().getTitle());
        // A profile with no location shows the not_available string.
        if (items.get(holder.getAdapterPosition()).getLocation() != null)
            holder.mLocation.setText(items.get(holder.getAdapterPosition()).getLocation().getName());
        else
            holder.mLocation.setText(holder.itemView.getContext().getString(R.string.not_available));

        // The icon is cleared explicitly on offline rows because holders are reused and would
        // otherwise keep the previous row's icon.
        if (items.get(holder.getAdapterPosition()).getBasic().isOnline())
            holder.mUsername.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_online), null, null, null);
        else
            holder.mUsername.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time rather than at bind time. NO_POSITION means the
                // row was removed, so the click is ignored.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    context.startActivity(Users_Profile.newIntent(context, items.get(holder.getAdapterPosition())));
                }
            }
        });
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the request on recycle stops a late image load from landing in a view that now
        // shows another profile.
        Glide.with(context).clear(holder.mAvatar);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<UserProfile> posts) {
        items.addAll(posts);
        notifyDataSetChanged();
    }

    public List<UserProfile> getItems() {
        return items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_username)
        TextView mUsername;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_location)
        TextView mLocation;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
