/*
 * Keeps an in-memory list of UserProfile entries and shows each as a grid cell with avatar,
 * username, title, location and an online icon, opening that user's profile screen on tap. The
 * fragment supplies entries through addItems and clearItems, each of which redraws the whole list,
 * and reads them back through getItems when saving state. Avatars are loaded with Glide without
 * disk caching and are cleared when a cell is recycled.
 */
package rendatia.com.trueallowance.ui.home.newest;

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

public class Newest_Adapter extends RecyclerView.Adapter<Newest_Adapter.ViewHolder> {

  private final List<UserProfile> items = new ArrayList<>();
  private final BaseActivity context;

  @Inject
  Newest_Adapter(BaseActivity context) {
    this.context = context;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.newest_item, parent, false);
    return new ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    Glide.with(holder.itemView.getContext())
        .load(items.get(holder.getAdapterPosition()).getBasic().getAvatar().getUrl())
        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
        .into(holder.mAvatar);
    holder.mUsername.setText(items.get(holder.getAdapterPosition()).getBasic().getUsername());
    holder.mTitle.setText(items.get(holder.getAdapterPosition()).getAdditional().getTitle());
    // A profile without a location shows the not_available string.
    if (items.get(holder.getAdapterPosition()).getLocation() != null) {
      holder.mLocation.setText(items.get(holder.getAdapterPosition()).getLocation().getName());
    } else {
      holder.mLocation.setText(holder.itemView.getContext().getString(R.string.not_available));
    }
    // Both branches set the drawables because holders are reused. Without the clearing branch, a
    // recycled cell could keep the online icon from a previous user.
    if (items.get(holder.getAdapterPosition()).getBasic().isOnline()){
      holder.mUsername.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_online), null, null, null);
    } else {
      holder.mUsername.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The position is NO_POSITION while the item is being removed or the list is waiting for
        // layout. Skipping the click then avoids an index lookup with -1.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
          context.startActivity(Users_Profile.newIntent(context, items.get(holder.getAdapterPosition())));
        }
      }
    });
  }

  @Override
  public void onViewRecycled(ViewHolder holder) {
    super.onViewRecycled(holder);
    // Cancels a pending avatar load and clears the image, so a reused cell does not receive an
    // earlier user's picture.
    Glide.with(context).clear(holder.mAvatar);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void clearItems() {
    items.clear();
    notifyDataSetChanged();
  }

  public void addItems(List<UserProfile> addItems) {
    items.addAll(addItems);
    notifyDataSetChanged();
  }

  public List<UserProfile> getItems() {
    // Returns the live backing list, not a copy. Newest.saveState copies it before storing it.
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

    public ViewHolder(View view) {
      super(view);
      // Fills the four @BindView fields from the inflated cell.
      ButterKnife.bind(this, view);
    }
  }
}
