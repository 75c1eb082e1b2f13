/*
 * Backs a RecyclerView list of location pairs that the user builds up and can prune. addLocation
 * appends an item and removeLocation deletes one, each followed by the matching notifyItem call so
 * only the changed row is redrawn. getLocations returns the live list itself, so changes made
 * through it skip those notifications.
 */
package rendatia.com.trueallowance.ui.add_travel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.LocationPair;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddTravel_Adapter extends RecyclerView.Adapter<AddTravel_Adapter.ViewHolder> {

    private final List<LocationPair> locations = new ArrayList<>();

    @Inject
    AddTravel_Adapter() {

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_travel_location, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row text is the two notes on separate lines; for example, from-note Home and to-note
        // Office show "Home to" above "Office".
        final LocationPair location = locations.get(holder.getAdapterPosition());
        holder.mLocation.setText(String.format("%s to\n%s", location.getFromNote(), location.getToNote()));
        holder.mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The position is read at click time rather than captured at bind time, because
                // earlier removals shift rows. NO_POSITION means the holder is no longer tied to
                // an item, so the click is ignored.
                final int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    removeLocation(adapterPosition);
                }
            }
        });

    }

    public List<LocationPair> getLocations() {
        return locations;
    }

    private void removeLocation(final int position) {
        locations.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    public void addLocation(final LocationPair locationPair) {
        locations.add(locationPair);
        // The new item is always last, so its index is size minus one; after the first add that is
        // 0.
        notifyItemInserted(locations.size() - 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_clear)
        ImageView mClose;
        @BindView(R.id.tv_location)
        TextView mLocation;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
