// Stand-in for thoughtbot's expandablecheckrecyclerview (not served): an expandable list whose
// children are checkable, built on the served expandablerecyclerview 1.0.
package com.thoughtbot.expandablecheckrecyclerview;

import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 * Check states live only in each group's selectedChildren array, and this stub does not override
 * onSaveInstanceState, unlike the library, which saves the checked groups and restores their check
 * states.
 */
public abstract class CheckableChildRecyclerViewAdapter<GVH extends GroupViewHolder, CCVH extends CheckableChildViewHolder>
        extends ExpandableRecyclerViewAdapter<GVH, CCVH> {

    private OnCheckChildClickListener childClickListener;

    public CheckableChildRecyclerViewAdapter(List<? extends CheckedExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public CCVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        CCVH holder = onCreateCheckChildViewHolder(parent, viewType);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindChildViewHolder(CCVH holder, int flatPosition, ExpandableGroup group, int childIndex) {
        CheckedExpandableGroup checkedGroup = (CheckedExpandableGroup) group;
        holder.setChecked(checkedGroup.isChildChecked(childIndex));
        onBindCheckChildViewHolder(holder, flatPosition, checkedGroup, childIndex);
    }

    /**
     * A child row was tapped: the group records the new state (a single-check group drops its
     * other choice), the group's rows are redrawn and the listener hears of it.
     */
    public void onChildCheckChanged(View view, boolean checked, int flatPosition) {
        ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(flatPosition);
        CheckedExpandableGroup group = (CheckedExpandableGroup) expandableList.getExpandableGroup(listPosition);
        group.onChildClicked(listPosition.childPos, checked);
        updateChildrenCheckState(expandableList.getFlattenedFirstChildIndex(listPosition), group.getItemCount());
        if (childClickListener != null) {
            childClickListener.onCheckChildCLick(view, checked, group, listPosition.childPos);
        }
        listPosition.recycle();
    }

    public void updateChildrenCheckState(int firstChildFlattenedIndex, int numChildren) {
        notifyItemRangeChanged(firstChildFlattenedIndex, numChildren);
    }

    public void setChildClickListener(OnCheckChildClickListener listener) {
        childClickListener = listener;
    }

    /** Unchecks every child of every group. */
    public void clearChoices() {
        for (ExpandableGroup group : getGroups()) {
            ((CheckedExpandableGroup) group).clearSelections();
        }
        notifyDataSetChanged();
    }

    public boolean toggleGroup(ExpandableGroup group) {
        ExpandableListPosition position = ExpandableListPosition.obtain(ExpandableListPosition.GROUP,
                expandableList.groups.indexOf(group), -1, -1);
        int flatPosition = expandableList.getFlattenedGroupIndex(position);
        position.recycle();
        return toggleGroup(flatPosition);
    }

    public abstract CCVH onCreateCheckChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCheckChildViewHolder(CCVH holder, int flatPosition, CheckedExpandableGroup group, int childIndex);
}
