/*
 * Shows travel requests in a RecyclerView in which at most one row is expanded at a time. bindItem
 * fills each row from its TravelRequest and wires three taps: the row toggles the expanded
 * selection, the message icon posts a MessageUserEvent that TravelsPresenter turns into a chat,
 * and the avatar opens the sender's profile. After a toggle, ensureItemVisible waits, then
 * measures the laid-out rows. If the tapped row runs past the bottom of the list, it
 * smooth-scrolls with TravelSmoothScroller so the row above lands near the top.
 */
package rendatia.com.trueallowance.ui.travel;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.event.MessageUserEvent;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;

import java.util.ArrayList;
import java.util.List;

public class Travels_Adapter extends RecyclerView.Adapter<Travels_Adapter.ViewHolder> {
    private final BaseActivity activity;
    /**
     * Owned copy of the data: setItems copies into this list rather than keeping the caller's
     * list, and getItems hands out this live list.
     */
    private final List<TravelRequest> items = new ArrayList<>();
    /**
     * Adapter position of the one expanded row, or NO_POSITION (-1) when no row is expanded; only
     * the row click listener changes it.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private RecyclerView recyclerView;
    private final RxBus rxBus;

    Travels_Adapter(BaseActivity activity, RecyclerView rv, RxBus rxBus) {
        this.activity = activity;
        this.recyclerView = rv;
        this.rxBus = rxBus;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.travel_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, int position) {
        // Uses the holder's current adapter position rather than the position argument, for both
        // the data lookup and the expanded check.
        final TravelRequest travelRequest = items.get(holder.getAdapterPosition());
        // An expanded row shows its details block on a gray background and logs an event each time
        // it is bound; other rows hide the block and use the primary color.
        if (holder.getAdapterPosition() == selectedPosition) {
            activity.logEvent("expanded_travel_details");
            holder.mLinDetailsRoot.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray));
        } else {
            holder.mLinDetailsRoot.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.primary));
        }
        // The avatar is cropped to a circle and never written to Glide's disk cache.
        Glide.with(holder.itemView.getContext())
                .load(items.get(holder.getAdapterPosition()).getUserFrom().getProfile().getAvatar().getUrl())
                .apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.mAvatar);
        holder.mDate.setText(travelRequest.getDateFrom() + " to\n" + travelRequest.getDateTo());
        holder.mLocation.setText(travelRequest.getLocationTo());
        // Hosts see the origin in the location field, with desired-locations and available-dates
        // labels. Everyone else, including the case with no current user, sees the destination
        // with the plain dates label.
        if (BoilerplateApplication.getCurrentUser() != null && BoilerplateApplication.getCurrentUser().isHost()) {
            holder.mTravelingToLbl.setText(R.string.desired_locations_lbl);
            holder.mDatesLbl.setText(R.string.available_dates_lbl);
            holder.mLocation.setText(travelRequest.getLocationFrom());
        } else {
            holder.mDatesLbl.setText(R.string.dates);
            holder.mLocation.setText(travelRequest.getLocationTo());
        }
        holder.mTravelingFrom.setText(travelRequest.getLocationFrom());
        holder.mTravelingTo.setText(travelRequest.getLocationTo());
        holder.mDates.setText(String.format("%s - %s", travelRequest.getDateFrom(), travelRequest.getDateTo()));

        if (items.get(holder.getAdapterPosition()).getUserFrom().getProfile().isOnline()) {
            holder.mOnline.setVisibility(View.VISIBLE);
        } else {
            holder.mOnline.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NO_POSITION means the holder has no current adapter position, so the tap is
                // ignored.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The old row is redrawn so it collapses, and the new one so it expands.
                    // Example: row 3 is open and row 5 is tapped, so row 3 is notified, the
                    // selection becomes 5 and row 5 is notified. Tapping row 5 again notifies row
                    // 5, sets the selection to -1 and passes -1 to the second notify.
                    notifyItemChanged(selectedPosition);
                    if(selectedPosition == holder.getAdapterPosition()) {
                        selectedPosition = -1;
                    } else {
                        selectedPosition = holder.getAdapterPosition();
                    }
                    notifyItemChanged(selectedPosition);
                    ensureItemVisible(holder.getAdapterPosition(), 1);
                }
            }
        });

        holder.mMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries the request sender's id on the bus; TravelsPresenter's subscription
                // receives it and fetches that conversation.
                rxBus.post(new MessageUserEvent(travelRequest.getUserFrom().getId()));
            }
        });

        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.logEvent("start_profile_from_travel");
                activity.startActivity(Users_Profile.newIntent(activity, travelRequest.getUserFrom()));
            }
        });
    }


    private void smoothScrollToPosition(int position) {
        RecyclerView.SmoothScroller smoothScroller = new TravelSmoothScroller(
                recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(smoothScroller);

    }


    /**
     * Runs 300 ms later through a Handler on the calling thread's looper, after the notify calls.
     * It starts from the bottom of row position - 1 and adds the heights of count rows from
     * position. Example with position 4 and count 1: row 3 ends at 900 px and row 4 is 300 px
     * tall, giving 1200; in a 1000 px list it scrolls to row 3. If row position - 1 is not laid
     * out, it returns without scrolling.
     */
    private void ensureItemVisible(final int position, final int count) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View child = getLayoutManager().findViewByPosition(position - 1);
                if (child == null) return;
                int childBottom = child.getTop() + child.getHeight();
                getLayoutManager().setSmoothScrollbarEnabled(true);
                for (int i = position; i < count + position; i++) {
                    child = getLayoutManager().findViewByPosition(i);
                    if (child == null) { // fewer children than expected: scroll to the item before the position
                        smoothScrollToPosition(position-1);
                        return;
                    }
                    childBottom += child.getHeight();
                }
                if (childBottom > getLayoutManager().getHeight()) { // if items are not visible, scroll until they are (vertically)
                    smoothScrollToPosition(position-1);
                }
            }
        }, 300);
    }

    /**
     * Assumes the RecyclerView uses a LinearLayoutManager; any other layout manager makes this
     * cast throw ClassCastException.
     */
    public LinearLayoutManager getLayoutManager() {
        return (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<TravelRequest> items) {
        this.items.clear();
        this.items.addAll(items);
        // selectedPosition is not reset here, so whichever row holds that index in the new data is
        // shown expanded.
        notifyDataSetChanged();
    }

    public List<TravelRequest> getItems() {
        return items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_online)
        ImageView mOnline;
        @BindView(R.id.tv_traveling_to_lbl)
        TextView mTravelingToLbl;
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_date)
        TextView mDate;
        @BindView(R.id.tv_location)
        TextView mLocation;
        @BindView(R.id.iv_message)
        ImageView mMessage;
        @BindView(R.id.tv_traveling_to)
        TextView mTravelingTo;
        @BindView(R.id.tv_traveling_from)
        TextView mTravelingFrom;
        @BindView(R.id.tv_dates)
        TextView mDates;
        @BindView(R.id.lin_details_root)
        LinearLayout mLinDetailsRoot;
        @BindView(R.id.tv_dates_lbl)
        TextView mDatesLbl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Scrolls toward a target row, taking the direction from the list's own layout manager, and
     * stops with that row at the start edge, offset by 24 px.
     */
    private class TravelSmoothScroller extends LinearSmoothScroller {

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return Travels_Adapter.this.getLayoutManager().computeScrollVectorForPosition
                    (targetPosition);
        }

        public TravelSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDyToMakeVisible(View view, int snapPreference) {
            // snapPreference is either -1 (top), 0 (nearest edge - top or bottom),  1 (bottom)
            int dy = super.calculateDyToMakeVisible(view, snapPreference);
            // Adds 24 px to the distance the base class computes for the snap set below.
            dy += 24;
            return dy;
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START makes the base calculation align the row's top with the list's top.
            return SNAP_TO_START;
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            int s = super.calculateTimeForScrolling(dx);
            // Sets a floor for short scrolls: a distance the base class would time at 40 ms still
            // takes 120 ms.
            if (s < 120) {
                s = 120;
            }
            return s;
        }
    }

}
