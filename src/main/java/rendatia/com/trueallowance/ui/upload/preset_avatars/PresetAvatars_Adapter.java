/*
 * Backs the preset avatar grid with an in-memory list of photos. Rows are inflated from the item
 * layout, and each row loads its photo's URL into its image view with Glide. The activity replaces
 * the list through setItems and reads taps back through getItem.
 */
package rendatia.com.trueallowance.ui.upload.preset_avatars;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.Photo;
import rendatia.com.trueallowance.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PresetAvatars_Adapter extends RecyclerView.Adapter<PresetAvatars_Adapter.ViewHolder> {

    private final List<Photo> items = new ArrayList<>();
    private final BaseActivity activity;

    @Inject
    PresetAvatars_Adapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_avatar_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's current adapter position, not the position argument, picks the photo to
        // show.
        Photo photo = items.get(holder.getAdapterPosition());
        Glide.with(holder.itemView.getContext()).load(photo.getUrl()).into(holder.mAvatar);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<Photo> items) {
        // Clearing before adding makes the list hold exactly the new photos, and
        // notifyDataSetChanged then redraws every row. A null argument makes addAll throw after
        // the clear, which leaves the list empty.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public Photo getItem(int position) {
        return items.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView mAvatar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
