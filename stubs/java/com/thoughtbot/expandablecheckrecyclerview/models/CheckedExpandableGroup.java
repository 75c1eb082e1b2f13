// Stand-in for thoughtbot's expandablecheckrecyclerview (not served): a group that remembers which
// of its children are checked.
package com.thoughtbot.expandablecheckrecyclerview.models;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public abstract class CheckedExpandableGroup extends ExpandableGroup {

    protected boolean[] selectedChildren;

    public CheckedExpandableGroup(String title, List items) {
        super(title, items);
        selectedChildren = new boolean[items.size()];
    }

    public boolean isChildChecked(int childIndex) {
        return selectedChildren[childIndex];
    }

    public void clearSelections() {
        for (int i = 0; i < selectedChildren.length; i++) {
            selectedChildren[i] = false;
        }
    }

    public abstract void onChildClicked(int childIndex, boolean checked);
}
