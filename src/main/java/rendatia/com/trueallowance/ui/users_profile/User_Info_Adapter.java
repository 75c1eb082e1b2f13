/*
 * Shows profile traits as label and value rows in a RecyclerView. setItems replaces the held rows
 * and redraws the list. onCreateViewHolder inflates a user_property_item row into a
 * ButterKnife-bound holder, and onBindViewHolder fills that holder's two text views from the
 * matching UserInfo.
 */
package rendatia.com.trueallowance.ui.users_profile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class User_Info_Adapter extends RecyclerView.Adapter {
    /**
     * The adapter's own copy of the rows. setItems refills it instead of keeping the caller's
     * list, so later edits to that list do not reach the adapter.
     */
    private final List<UserInfo> items = new ArrayList<>();

    @Inject
    User_Info_Adapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is declared raw, so the holder is cast here; it can only come from
        // inflateViewHolder, which returns this ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_property_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // The row is read by getAdapterPosition rather than by the position argument. A null value
        // shows the not_available text, as for a height of 0 passed in as null.
        holder.mProperty.setText(items.get(holder.getAdapterPosition()).getKey());
        if (items.get(holder.getAdapterPosition()).getValue() != null) {
            holder.mValue.setText(items.get(holder.getAdapterPosition()).getValue());
        } else {
            holder.mValue.setText(R.string.not_available);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_property)
        TextView mProperty;

        @BindView(R.id.tv_value)
        TextView mValue;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Clears, then adds, then redraws every row. An empty list leaves zero rows; a null list makes
     * addAll throw a NullPointerException after the old rows are already gone.
     */
    public void setItems(List<UserInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
