/*
 * Drop-down adapter listing user profiles with username and avatar. setUsers replaces the list and
 * triggers a redraw. getView inflates a row on first use and keeps its views in a holder stored as
 * the view's tag, so recycled rows reuse them. Each bind loads the avatar image with Glide.
 */
package rendatia.com.trueallowance.ui.main.filter.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends ArrayAdapter {
    private List<UserProfile> items = new ArrayList<>();

    @Override
    public Object getItem(int position) {
        // Delegates to getUser, so on an empty list the item is null rather than an exception.
        return getUser(position);
    }

    private static class UserViewHolder {
        TextView title;
        ImageView avatar;
    }

    public UserAdapter(Context context) {
        // The layout passed here matches the one getView inflates, but getView does its own
        // inflation.
        super(context, R.layout.auto_complete_item);
    }

    public void setUsers(List<UserProfile> lastSearchUsernames) {
        // The existing list is cleared and refilled, then observers redraw the drop-down.
        items.clear();
        items.addAll(lastSearchUsernames);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    public UserProfile getUser(int position) {
        // A non-empty list still throws for a position past its end.
        if (items.size() == 0)
            return null;
        return items.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final UserViewHolder holder;
        final UserProfile currentUserProfile = items.get(position);
        if (convertView == null) {
            holder = new UserViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.auto_complete_item,
                    parent,
                    false);
            holder.title = ButterKnife.findById(convertView,
                    R.id.tv_search_username);
            holder.avatar = ButterKnife.findById(convertView,
                    R.id.iv_avatar);
            // Keeping the holder in the tag lets the else branch get both views without new
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }

        // This chain requires each profile to have a basic section; a missing one fails during
        // binding.
        holder.title.setText(currentUserProfile.getBasic().getUsername());
        // Glide loads the avatar URL into the row's image view; because the load targets the view,
        // a recycled row gets the new user's image.
        Glide.with(convertView.getContext()).load(
                currentUserProfile.getBasic().getAvatar().getUrl()).into(holder.avatar);
        return convertView;

    }
}
