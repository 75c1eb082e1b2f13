/*
 * RecyclerView adapter for expandable filter groups whose child rows are checkable option values.
 * Each child row is tagged with the option key that matches its displayed text. When a row's check
 * state changes, that key is added to or removed from a per-group set keyed by group title. Every
 * group header then summarises its set by mapping keys back to display values, or shows "all" when
 * the set is empty. The base class's bind and create callbacks are forwarded to the typed methods,
 * which cast to this file's two holder classes.
 */
package rendatia.com.trueallowance.ui.main.filter.filter_dropdown_adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thoughtbot.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class Filter_ExpandableAdapter extends CheckableChildRecyclerViewAdapter {
    private RecyclerView recyclerView;
    /**
     * Group title → set of option keys taken from row tags; it is filled by onChildCheckChanged,
     * read by group headers and getSelectedValues, and emptied by clearChoices.
     */
    private HashMap<String, HashSet<String>> selectedValues = new HashMap<>();

    public Filter_ExpandableAdapter(List<FilterGroup> filterGroups, RecyclerView
            recyclerView) {
        super(filterGroups);
        this.recyclerView = recyclerView;
    }

    // Base adapter callbacks forwarded to the typed implementations below.
    @Override
    public void onBindCheckChildViewHolder(CheckableChildViewHolder holder, int flatPosition, CheckedExpandableGroup group, int childIndex) {
        // The cast holds because onCreateCheckChildViewHolder only returns
        // SingleCheckTraitsViewHolder instances.
        bindChildViewHolder((SingleCheckTraitsViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        bindGroupViewHolder((TraitsGroupHolder) holder, flatPosition, group);
    }

    @Override
    public CheckableChildViewHolder onCreateCheckChildViewHolder(ViewGroup parent, int childViewType) {
        return createChildViewHolder(parent, childViewType);
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    public SingleCheckTraitsViewHolder createChildViewHolder(ViewGroup parent, int childViewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.expandable_item_child, parent, false);
        return new SingleCheckTraitsViewHolder(itemView);
    }

    public void bindChildViewHolder(SingleCheckTraitsViewHolder holder, int flatPosition,
            CheckedExpandableGroup group, int childIndex) {
        holder.traitsTitle.setText(group.getItems().get(childIndex).toString());
        // The title's selected state mirrors the check view, so checked rows show their selected
        // styling after rebinding.
        holder.traitsTitle.setSelected(holder.checkBox.isChecked());

        //setting the key as tag
        holder.itemView.setTag(CommonUtils.findKeyByValue(AppConstants.ProfileOptions.getAllOptions
                (), group.getItems().get(childIndex).toString()));
    }

    public TraitsGroupHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.expandable_item_header, parent, false);
        return new TraitsGroupHolder(itemView);
    }

    public void bindGroupViewHolder(TraitsGroupHolder holder, int flatPosition, ExpandableGroup
            group) {
        holder.traitsTitle.setText(group.getTitle());
        // A group with no recorded set, or with an empty set, takes the else branch and shows the
        // default "all" summary.
        HashSet<String> selectedValues = this.selectedValues.get(group.getTitle());
        if (selectedValues != null && !selectedValues.isEmpty()) {
            List<String> values = new ArrayList<>();
            for (String value : selectedValues) {
                // Keys are mapped back to display text, so a set {k1, k2} becomes something like
                // "Value1, Value2"; HashSet order decides the sequence.
                values.add(AppConstants.ProfileOptions.getAllOptions().get(value));
            }
            holder.traitsSelected.setTextColor(ContextCompat.getColor(holder
                    .itemView
                    .getContext(), R.color.accent));
            holder.traitsSelected.setText(TextUtils.join(", ", values));
            // Clearing the compound drawables removes the expand arrow that the else branch shows.
            holder.traitsSelected.setCompoundDrawables(null, null, null, null);
        } else {
            holder.traitsSelected.setTextColor(ContextCompat.getColor(holder
                    .itemView
                    .getContext(), R.color.primary_dark));
            holder.traitsSelected.setText(R.string.all);
            holder.traitsSelected.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat
                    .getDrawable(holder.itemView.getContext(), R.drawable
                            .ic_expand_small_holo_light), null);
        }
    }

    /**
     * Returns null for a group title that never had a check change.
     */
    public HashSet<String> getSelectedValues(String key) {
        return selectedValues.get(key);
    }

    @Override
    public void updateChildrenCheckState(int startFlatPosition, int itemCount) {
        // Rebinds only the given flat range, so only those rows pick up their new check state.
        notifyItemRangeChanged(startFlatPosition, itemCount);
    }

    @Override
    public void onChildCheckChanged(View v, boolean isSingleGroup, int adapter) {
        // The adapter position is flat, so it is unflattened to find which group the changed row
        // belongs to.
        ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(adapter);
        String groupTitle = expandableList.getExpandableGroup(listPosition).getTitle();
        // When the flag is true the row's key is added, creating the set on first use; otherwise
        // the key is removed from any existing set.
        if (isSingleGroup) {
            HashSet<String> values = selectedValues.get(groupTitle);
            if (values == null) {
                values = new HashSet<>();
            }
            values.add(v.getTag().toString());
            selectedValues.put(groupTitle, values);
        } else {
            HashSet<String> values = selectedValues.get(groupTitle);
            if (values != null) values.remove(v.getTag().toString());
            selectedValues.put(groupTitle, values);
        }
        super.onChildCheckChanged(v, isSingleGroup,
                adapter);
        // A full refresh is needed because the group header, not only the child row, shows the
        // updated selection summary.
        notifyDataSetChanged();
    }

    @Override
    public void clearChoices() {
        super.clearChoices();
        // The map is cleared together with the base check states so headers fall back to "all" on
        // their next bind.
        selectedValues.clear();
    }

    /**
     * getCheckable() hands out the CheckedTextView as this row's Checkable.
     */
    public class SingleCheckTraitsViewHolder extends CheckableChildViewHolder {
        @BindView(R.id.checkbox)
        CheckedTextView checkBox;
        @BindView(R.id.tv_value)
        TextView traitsTitle;

        public SingleCheckTraitsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public Checkable getCheckable() {
            // The base class toggles this CheckedTextView through the Checkable interface when the
            // row is clicked.
            return checkBox;
        }
    }

    /**
     * Header holder: traitsTitle shows the group title, and traitsSelected shows either the joined
     * selected values or "all" with an expand icon.
     */
    public class TraitsGroupHolder extends GroupViewHolder {
        @BindView(R.id.tv_value)
        TextView traitsTitle;
        @BindView(R.id.tv_selected)
        TextView traitsSelected;

        public TraitsGroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
