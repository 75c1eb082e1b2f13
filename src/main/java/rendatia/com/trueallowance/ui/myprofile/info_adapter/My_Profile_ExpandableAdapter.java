/*
 * Shows trait sections as expandable groups whose children are single choices, built on the
 * check-recycler library's base adapter. Each child row carries, as a view tag, the option key
 * that matches its text. When a child is checked, that key is stored in selectedValues under the
 * group's title, the group is toggled and the list is rebound. Group headers read selectedValues
 * to show the chosen option's display text, or an arrow placeholder when nothing is chosen. The
 * lifestyle header gets a help icon that opens an explanatory dialog.
 */
package rendatia.com.trueallowance.ui.myprofile.info_adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thoughtbot.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.custom_dialogs.LifestyleExplanatoryDialog;
import rendatia.com.trueallowance.ui.wizard.traits.traits_adapter.TraitsSection;
import rendatia.com.trueallowance.util.CommonUtils;

import java.util.HashMap;
import java.util.List;

public class My_Profile_ExpandableAdapter extends CheckableChildRecyclerViewAdapter {

    private final BaseActivity parentView;
    /**
     * Maps a group title to an option key. The keys come from child tags and are turned back into
     * display text through ProfileOptions.getAllOptions() when headers bind.
     */
    private HashMap<String, String> selectedValues = new HashMap<>();

    public My_Profile_ExpandableAdapter(List<TraitsSection> groups, BaseActivity parentView) {
        super(groups);
        this.parentView = parentView;
    }

    // Library callbacks delegate to the typed holder methods below.
    @Override
    public void onBindCheckChildViewHolder(com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder holder, int flatPosition, com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup group, int childIndex) {
        // The casts hold because the create methods below supply every holder this adapter builds.
        bindChildViewHolder((SingleCheckTraitsViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int flatPosition, com.thoughtbot.expandablerecyclerview.models.ExpandableGroup group) {
        bindGroupViewHolder((TraitsGroupHolder) holder, flatPosition, group);
    }

    @Override
    public com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder onCreateCheckChildViewHolder(ViewGroup parent, int childViewType) {
        return createChildViewHolder(parent, childViewType);
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    public SingleCheckTraitsViewHolder createChildViewHolder(ViewGroup parent, int childViewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expandable_item_child, parent, false);
        return new SingleCheckTraitsViewHolder(view);
    }

    public void bindChildViewHolder(SingleCheckTraitsViewHolder holder, int flatPosition, com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup group, int childIndex) {
        holder.traitsTitle.setText(group.getItems().get(childIndex).toString());
        holder.traitsTitle.setSelected(holder.checkBox.isChecked());
        // The tag is the option key whose value equals the displayed text. For example, if
        // getAllOptions maps key k to text T, a row showing T is tagged k; checking it stores k
        // under the group title, and the header later shows T again.
        holder.itemView.setTag(CommonUtils.findKeyByValue(AppConstants.ProfileOptions.getAllOptions(), group.getItems().get(childIndex).toString()));
    }

    public TraitsGroupHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expandable_item_header, parent, false);
        return new TraitsGroupHolder(view);
    }

    public void bindGroupViewHolder(TraitsGroupHolder holder, int flatPosition, com.thoughtbot.expandablerecyclerview.models.ExpandableGroup group) {
        holder.traitsTitle.setText(group.getTitle());
        // The match is against the localized lifestyle string, so only a group with exactly that
        // title gets the help icon and the click listener.
        if (group.getTitle().equals(holder.itemView.getContext().getString(R.string.lifestyle))) {
            holder.traitsTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_question_mark), null);
            holder.traitsTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LifestyleExplanatoryDialog dialog = LifestyleExplanatoryDialog.newInstance();
                    dialog.show(parentView.getSupportFragmentManager(), dialog.getDialogName());
                }
            });
        } else {
            // Holders are recycled, so a header that once showed the lifestyle group must have its
            // icon and listener removed here, or they would carry over to other groups.
            holder.traitsTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.traitsTitle.setOnClickListener(null);
            holder.traitsTitle.setClickable(false);
        }

        String selectedOption = selectedValues.get(group.getTitle());
        // Null and empty selections are treated alike: both show the placeholder arrow in
        // primary_dark instead of text.
        if (selectedOption != null && !selectedOption.isEmpty()) {
            holder.traitsSelected.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.accent));
            holder.traitsSelected.setText(AppConstants.ProfileOptions.getAllOptions().get(selectedOption));
            holder.traitsSelected.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            holder.traitsSelected.setText(null);
            holder.traitsSelected.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.primary_dark));
            holder.traitsSelected.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_arrow), null);
        }
    }

    /**
     * Replaces the whole map with copies of the given entries, then rebinds everything; later
     * changes to the caller's map do not reach the adapter.
     */
    public void setSelections(HashMap<String, String> selections) {
        selectedValues.clear();
        selectedValues.putAll(selections);
        notifyDataSetChanged();
    }

    @Override
    public void updateChildrenCheckState(int flatPosition, int group) {
        notifyItemRangeChanged(flatPosition, group);
    }

    @Override
    public void onChildCheckChanged(View child, boolean isSelected, int flatPos) {
        com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition expandablePos = expandableList.getUnflattenedPosition(flatPos);
        String groupName = expandableList.getExpandableGroup(expandablePos).getTitle();

        // Unchecking leaves the old entry in place, so a header keeps its last choice until
        // another child is checked or clearChoices runs.
        if (isSelected) {
            selectedValues.put(groupName, child.getTag().toString());
        }

        super.onChildCheckChanged(child, isSelected, flatPos);
        com.thoughtbot.expandablerecyclerview.models.ExpandableGroup parent = expandableList.getExpandableGroup(expandablePos);
        // A checked child was visible, so its group was open; toggling therefore closes the group
        // after each choice.
        toggleGroup(parent);

        // A full rebind is needed because the header row, not just the child, must show the new
        // selection.
        notifyDataSetChanged();
    }

    @Override
    public void clearChoices() {
        super.clearChoices();
        // Emptying the map as well makes headers fall back to the placeholder the next time they
        // bind.
        selectedValues.clear();
    }

    class TraitsGroupHolder extends GroupViewHolder {
        @BindView(R.id.tv_value)
        TextView traitsTitle;
        @BindView(R.id.tv_selected)
        TextView traitsSelected;

        TraitsGroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class SingleCheckTraitsViewHolder extends com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder {
        @BindView(R.id.tv_value)
        TextView traitsTitle;
        @BindView(R.id.checkbox)
        CheckedTextView checkBox;

        SingleCheckTraitsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The library toggles and reads check state through this checkbox, and bindChildViewHolder
         * mirrors that state into the title's selected flag.
         */
        @Override
        public Checkable getCheckable() {
            return checkBox;
        }
    }
}
