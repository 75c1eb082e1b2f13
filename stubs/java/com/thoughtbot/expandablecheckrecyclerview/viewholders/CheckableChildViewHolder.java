// Stand-in for thoughtbot's expandablecheckrecyclerview (not served): a child row that toggles its
// Checkable when tapped and reports the new state to its adapter.
package com.thoughtbot.expandablecheckrecyclerview.viewholders;

import android.view.View;
import android.widget.Checkable;

import com.thoughtbot.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public abstract class CheckableChildViewHolder extends ChildViewHolder implements View.OnClickListener {

    private CheckableChildRecyclerViewAdapter adapter;

    public CheckableChildViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setAdapter(CheckableChildRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setChecked(boolean checked) {
        getCheckable().setChecked(checked);
    }

    @Override
    public void onClick(View v) {
        Checkable checkable = getCheckable();
        checkable.toggle();
        if (adapter != null) {
            adapter.onChildCheckChanged(v, checkable.isChecked(), getAdapterPosition());
        }
    }

    public abstract Checkable getCheckable();
}
