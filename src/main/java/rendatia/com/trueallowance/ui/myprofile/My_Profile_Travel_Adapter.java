/*
 * Shows the user's trips as RecyclerView rows and lets a row be deleted after a confirmation
 * dialog. The adapter owns its own list of TravelRequest: setTrips replaces the contents, while
 * removeTrip and clearTrips shrink it, and each change is followed by the matching notify call so
 * the RecyclerView redraws. inflateViewHolder creates rows and bindTrip fills them. A confirmed
 * delete removes the row locally and then posts a TripDeletedEvent on the RxBus for any
 * subscribers. detach drops the activity and bus references.
 */
package rendatia.com.trueallowance.ui.myprofile;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.event.TripDeletedEvent;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class My_Profile_Travel_Adapter extends RecyclerView.Adapter<My_Profile_Travel_Adapter.ViewHolder> {

    private BaseActivity baseView;
    private RxBus tripDataSource;
    /**
     * Only this list backs the rows; setTrips copies the caller's elements in and never keeps the
     * caller's list itself.
     */
    private final List<TravelRequest> trips = new ArrayList<>();

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindTrip(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Built through injection with the current activity and the event bus.
     */
    @Inject
    My_Profile_Travel_Adapter(BaseActivity baseView, RxBus tripDataSource) {
        this.baseView = baseView;
        this.tripDataSource = tripDataSource;
    }


    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View applicationView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_profile_travel_item, parent, false);
        return new ViewHolder(applicationView);
    }

    public void bindTrip(ViewHolder holder, int position) {
        // Using holder.getAdapterPosition() instead of parameter "position",
        // as the position may have changed
        final TravelRequest trip = trips.get(holder.getAdapterPosition());

        holder.mTravelingTo.setText(trip.getLocationTo());
        holder.mTravelingFrom.setText(trip.getLocationFrom());
        // Shows the range as "from - to"; for example, dateFrom A and dateTo B give "A - B".
        holder.mDates.setText(String.format("%s - %s", trip.getDateFrom(), trip.getDateTo()));

        // With no current user, or one not marked financially comfortable, the row shows the
        // desired-locations and available-dates labels instead.
        if (BoilerplateApplication.getCurrentUser() != null && BoilerplateApplication.getCurrentUser().isFinanciallyComfortable()) {
            holder.mDestinationLabel.setText(R.string.traveling_to);
            holder.mDatesLbl.setText(R.string.dates);
        } else {
            holder.mDestinationLabel.setText(R.string.desired_locations_lbl);
            holder.mDatesLbl.setText(R.string.available_dates_lbl);
        }

        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.createConfirmDialog(holder.itemView.getContext(), null,
                        holder.itemView.getContext().getString(R.string.delete_trip),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position is read again when the user confirms, because the
                                // row may have moved or been removed while the dialog was open.
                                // NO_POSITION means the holder no longer maps to an item, so
                                // nothing is removed and no event is posted.
                                int position = holder.getAdapterPosition();
                                if (position == RecyclerView.NO_POSITION) {
                                    return;
                                }
                                My_Profile_Travel_Adapter.this.removeTrip(position);
                                // The event carries the trip captured when this row was bound, and
                                // it is posted only after the local removal.
                                tripDataSource.post(new TripDeletedEvent(trip));
                            }
                        }).show();
            }
        });
    }

    public void detach() {
        baseView = null;
        tripDataSource = null;
    }

    public void removeTrip(int position) {
        // Removing by index shifts every later trip down by one.
        trips.remove(position);
        notifyItemRemoved(position);
        // Rows from the removed position onward are rebound so that they show the shifted trips.
        notifyItemRangeChanged(position, trips.size());
    }

    public void clearTrips() {
        trips.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    public void setTrips(List<TravelRequest> travelRequests) {
        // The list is emptied first, so a null argument makes addAll throw after the old trips are
        // already gone.
        clearTrips();
        trips.addAll(travelRequests);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lin_details_root)
        LinearLayout mLinDetailsRoot;
        @BindView(R.id.tv_traveling_from)
        TextView mTravelingFrom;
        @BindView(R.id.tv_traveling_to)
        TextView mTravelingTo;
        @BindView(R.id.tv_dates)
        TextView mDates;
        @BindView(R.id.iv_delete)
        ImageView mDelete;
        @BindView(R.id.tv_destination_lbl)
        TextView mDestinationLabel;
        @BindView(R.id.tv_dates_lbl)
        TextView mDatesLbl;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields below and throws if any of those ids is
            // missing from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }

}
