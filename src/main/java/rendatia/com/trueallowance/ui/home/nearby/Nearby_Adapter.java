/*
 * Backs the nearby grid with an in-memory list of UserProfile rows, each inflated from
 * newest_item. When a row is bound it reads its profile by adapter position, loads the avatar with
 * Glide without disk caching, and opens the profile screen on a tap. The fragment fills the list
 * through addItems and clearItems and reads it back for saved state through getItems. Recycled
 * rows cancel their avatar load.
 */
package rendatia.com.trueallowance.ui.home.nearby;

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

public class Nearby_Adapter extends RecyclerView.Adapter<Nearby_Adapter.ViewHolder> {


    /**
     * Used to start the profile activity and as the context for Glide and the online icon.
     */
    private final BaseActivity context;
    private final List<UserProfile> items = new ArrayList<>();

    @Inject
    Nearby_Adapter(BaseActivity context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.newest_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
    // bind looks up the row with getAdapterPosition() instead of using position.
    holder.bind();
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.unbind();
    }

    /**
     * Returns the live list, not a copy; saveState copies it.
     */
    public List<UserProfile> getItems() {
        return items;
    }

    public void clearItems() {
        items.clear();
        // Every row is redrawn, since the whole list was emptied.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<UserProfile> items) {
        // Appends a page and redraws all rows, not only the new ones.
        this.items.addAll(items);
        notifyDataSetChanged();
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

        public void bind() {


            // With disk caching off, an avatar that has left the memory cache is downloaded again.
            Glide.with(itemView.getContext())
                .load(items.get(getAdapterPosition()).getBasic().getAvatar().getUrl())
                .apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(mAvatar);

            mUsername.setText(items.get(getAdapterPosition()).getBasic().getUsername());
            mTitle.setText(items.get(getAdapterPosition()).getTitle().getText());
            // Shows the not-available text when the location is missing, so a reused row does not
            // keep another profile's place.
            if (items.get(getAdapterPosition()).getLocation() != null) {
                mLocation.setText(items.get(getAdapterPosition()).getLocation().getName());
            } else {
                mLocation.setText(itemView.getContext().getString(R.string.not_available));
            }

            // Online users get an icon left of the name; for the others the icon is cleared so
            // that reused rows do not keep it.
            if (items.get(getAdapterPosition()).getBasic().isOnline()) {
                mUsername.setCompoundDrawablesWithIntrinsicBounds(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.ic_online), null, null, null);
            } else {
                mUsername.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 is RecyclerView.NO_POSITION, returned while the row is being removed or
                    // updates are pending.
                    if (getAdapterPosition() != -1) {
                        context.startActivity(Users_Profile.newIntent(context, items.get(getAdapterPosition())));
                    }
                }
            });
        }

        void unbind() {
            // Cancels any pending avatar load and clears the image, so a recycled row does not
            // show the old picture.
            Glide.with(context).clear(mAvatar);
        }

    }
}
