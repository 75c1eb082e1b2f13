/*
 * Supplies rows of Location2 entries to a list or auto-complete view, each row showing city,
 * country and continent joined by single spaces. The super call leaves the base ArrayAdapter's own
 * storage empty, so getCount, getItem and getView all read the private locations list instead.
 * setLocations replaces that list's contents and asks attached views to redraw.
 */
package rendatia.com.trueallowance.ui.wizard.traits.location;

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

    private List<Location2> locations=new ArrayList<>();
    public LocationAdapter(@NonNull Context context) {
        // getView inflates its own row layout rather than relying on this resource id.
        super(context, -1);
    }

    public void setLocations(List<Location2> locations)
    {
        // Clearing and refilling keeps the same list object; a null argument throws at addAll.
        this.locations.clear();
        this.locations.addAll(locations);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    public Location2 getLocation(int position)
    {
        // Null is returned only for an empty list; any other out-of-range position throws from
        // List.get.
        if (locations.size()==0)
            return null;
        return locations.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final Location2 location = locations.get(position);
        LocationViewHolder locationViewHolder;
        // A recycled row already carries its holder as the view tag, so inflation and the view
        // lookup happen only for new rows.
        if (convertView==null) {
            locationViewHolder=new LocationViewHolder();
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.auto_complete_locations_item,parent,false);
            locationViewHolder.text=ButterKnife.findById(convertView,R.id.tv_search_username);

            convertView.setTag(locationViewHolder);
        }
        else
            locationViewHolder= (LocationViewHolder) convertView.getTag();
        // Example: Paris, France, Europe gives "Paris France Europe"; a null part prints as
        // "null".
        locationViewHolder.text.setText(location.getCity()+" "+location.getCountry()+" "+location.getContinent());
        return convertView;
    }

    private static class LocationViewHolder{
        TextView text;
    }

    /**
     * Delegating to getLocation keeps getItem in step with getCount, which reads the same list.
     */
    @Override
    public Object getItem(int position) {
        return getLocation(position );
    }
}
