/*
 * Drop-down adapter that shows a replaceable list of locations, one formatted line per row.
 * setLocations swaps the contents and refreshes the list. getView reuses rows through a tag-stored
 * holder.
 */
package rendatia.com.trueallowance.ui.main.filter.location;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.Location2;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends ArrayAdapter {
    private List<Location2> items = new ArrayList<>();

    @Override
    public Object getItem(int position) {
        // Routed through getLocation, so an empty list yields null instead of throwing.
        return getLocation(position);
    }

    private static class LocationViewHolder {
        TextView title;
    }

    public LocationAdapter(Context context) {
        // The resource id -1 is never inflated by the base class, because getView inflates its own
        // layout.
        super(context, -1);
    }

    public void setLocations(List<Location2> lastSearchLocations) {
        // Clears and refills the existing list so the adapter keeps a single list instance across
        // updates.
        items.clear();
        items.addAll(lastSearchLocations);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    public Location2 getLocation(int position) {
        // Only the empty case returns null; an out-of-range position on a non-empty list still
        // throws.
        if (items.size() == 0)
            return null;
        return items.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final LocationViewHolder holder;
        final Location2 currentLocation = items.get(position);
        if (convertView == null) {
            holder = new LocationViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.auto_complete_locations_item,
                    parent,
                    false);
            holder.title = ButterKnife.findById(convertView,
                    R.id.tv_search_username);
            // The holder is stored on the view so recycled rows skip the findById lookup.
            convertView.setTag(holder);
        } else {
            holder = (LocationViewHolder) convertView.getTag();
        }

        holder.title.setText(currentLocation.formatLocation());
        return convertView;

    }
}
