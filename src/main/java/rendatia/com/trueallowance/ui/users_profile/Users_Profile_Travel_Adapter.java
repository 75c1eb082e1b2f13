/*
 * Shows a user's travel requests as RecyclerView rows. setItems replaces the adapter's own list,
 * and onCreateViewHolder inflates the same row layout for every holder. onBindViewHolder fills a
 * row's locations, dates and labels from the TravelRequest at that holder's adapter position.
 */
package rendatia.com.trueallowance.ui.users_profile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.TravelRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class Users_Profile_Travel_Adapter extends RecyclerView.Adapter {

    /**
     * The adapter's own copy of the shown rows; setItems copies the caller's elements in, so later
     * additions to or removals from the caller's list do not reach the adapter.
     */
    private final List<TravelRequest> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lin_details_root)
        LinearLayout mLinDetailsRoot;
        @BindView(R.id.tv_dates)
        TextView mDates;
        @BindView(R.id.tv_dates_lbl)
        TextView mDatesLbl;
        @BindView(R.id.tv_traveling_from)
        TextView mTravelingFrom;
        @BindView(R.id.tv_traveling_to)
        TextView mTravelingTo;
        @BindView(R.id.tv_destination_lbl)
        TextView mDestinationLabel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Inject
    Users_Profile_Travel_Adapter() {
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_profile_travel_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {

        // The row is read through holder.getAdapterPosition(), not through the position argument.
        TravelRequest travel = items.get(holder.getAdapterPosition());

        holder.mTravelingTo.setText(travel.getLocationTo());
        holder.mTravelingFrom.setText(travel.getLocationFrom());
        // Dates are joined with a spaced dash, so a dateFrom of A and a dateTo of B show as "A -
        // B".
        holder.mDates.setText(String.format("%s - %s", travel.getDateFrom(), travel.getDateTo()));

        // Label wording depends on the user group of the travel's owner
        if (travel.getUserFrom() != null
                && travel.getUserFrom().getBasic().getUserGroup().equals("financially_comfortable")) {
            // Only getUserFrom is null-checked: when it is set, its basic info and user group must
            // be non-null or the check throws. A null userFrom takes the else branch.
            holder.mDestinationLabel.setText(R.string.traveling_to);
            holder.mDatesLbl.setText(R.string.dates);
        } else {
            holder.mDestinationLabel.setText(R.string.desired_locations_lbl);
            holder.mDatesLbl.setText(R.string.available_dates_lbl);
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<TravelRequest> items) {
        // clearItems already notifies once, so a refresh notifies the RecyclerView twice, and a
        // null list throws only after the old rows were cleared.
        clearItems();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
