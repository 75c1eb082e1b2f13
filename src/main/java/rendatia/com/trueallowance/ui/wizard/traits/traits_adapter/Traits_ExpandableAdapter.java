/*
 * Shows trait sections as expandable single-check groups. Each header shows the section title and,
 * once an option is chosen, that option's label. Each child row shows one option and carries its
 * lookup key as a view tag. Checking a child makes onChildCheckChanged store that key under the
 * section title, let the base class update the check state, toggle the section's expansion and
 * redraw every row so the header reflects the choice. clearChoices resets both the base check
 * state and the stored keys.
 */
package rendatia.com.trueallowance.ui.wizard.traits.traits_adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.custom_dialogs.LifestyleExplanatoryDialog;
import rendatia.com.trueallowance.util.CommonUtils;

import java.util.HashMap;
import java.util.List;

public class Traits_ExpandableAdapter extends com.thoughtbot.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter<Traits_ExpandableAdapter.TraitsGroupHolder, Traits_ExpandableAdapter.SingleCheckTraitsViewHolder> {

    private final BaseActivity host;
    /**
     * Maps a section title to the key of the option last checked in it, and is read when headers
     * are bound. Entries are added or overwritten only on a check and are never removed on an
     * uncheck; only clearChoices empties the map.
     */
    private HashMap<String, String> selectedValues = new HashMap<>();

    public Traits_ExpandableAdapter(List<TraitsSection> list, BaseActivity host) {
        super(list);
        this.host = host;
    }

    @Override
    public SingleCheckTraitsViewHolder onCreateCheckChildViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.expandable_item_child, viewGroup, false);
        return new SingleCheckTraitsViewHolder(view);
    }

    @Override
    public void onBindCheckChildViewHolder(SingleCheckTraitsViewHolder singleCheckTraitsViewHolder, int i, com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup traitsSection, int i1) {
        // The option string is item i1 of the section. The tag is what CommonUtils.findKeyByValue
        // returns for that string against the full options map, and onBindGroupViewHolder later
        // looks that stored tag up in the same map to get the label.
        singleCheckTraitsViewHolder.traitsTitle.setText(traitsSection.getItems().get(i1).toString());
        // The title's selected state follows the checkbox, so any selected-state styling on the
        // text matches the check.
        singleCheckTraitsViewHolder.traitsTitle.setSelected(singleCheckTraitsViewHolder.checkBox.isChecked());
        singleCheckTraitsViewHolder.itemView.setTag(CommonUtils.findKeyByValue(AppConstants.ProfileOptions.getAllOptions(), traitsSection.getItems().get(i1).toString()));
    }

    @Override
    public TraitsGroupHolder onCreateGroupViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.expandable_item_header, viewGroup, false);
        return new TraitsGroupHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(TraitsGroupHolder traitsGroupHolder, int i, com.thoughtbot.expandablerecyclerview.models.ExpandableGroup traitsSection) {
        traitsGroupHolder.traitsTitle.setText(traitsSection.getTitle());
        // Only the section titled with the lifestyle string gets a question-mark icon and a click
        // that opens the explanatory dialog through the host activity's fragment manager.
        if (traitsSection.getTitle().equals(traitsGroupHolder.itemView.getContext().getString(R.string.lifestyle))) {
            traitsGroupHolder.traitsTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(traitsGroupHolder.itemView.getContext(), R.drawable.ic_question_mark), null);
            traitsGroupHolder.traitsTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LifestyleExplanatoryDialog dialog = LifestyleExplanatoryDialog.newInstance();
                    dialog.show(Traits_ExpandableAdapter.this.host.getSupportFragmentManager(), dialog.getDialogName());
                }
            });
        } else {
            // Header holders are reused across sections, so this branch removes any icon and
            // listener left by a lifestyle row. Setting even a null listener marks the view
            // clickable, so clickability is turned off explicitly.
            traitsGroupHolder.traitsTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            traitsGroupHolder.traitsTitle.setOnClickListener(null);
            traitsGroupHolder.traitsTitle.setClickable(false);
        }

        String traitsSelected = selectedValues.get(traitsSection.getTitle());
        // With a stored key, the header shows the options map's label for that key in the accent
        // colour, with no arrow. With no key or an empty one, it clears the text, uses
        // primary_dark and shows the arrow.
        if (traitsSelected != null && !traitsSelected.isEmpty()) {
            traitsGroupHolder.traitsSelected.setTextColor(ContextCompat.getColor(traitsGroupHolder.itemView.getContext(), R.color.accent));
            traitsGroupHolder.traitsSelected.setText(AppConstants.ProfileOptions.getAllOptions().get(traitsSelected));
            traitsGroupHolder.traitsSelected.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            traitsGroupHolder.traitsSelected.setText(null);
            traitsGroupHolder.traitsSelected.setTextColor(ContextCompat.getColor(traitsGroupHolder.itemView.getContext(), R.color.primary_dark));
            traitsGroupHolder.traitsSelected.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(traitsGroupHolder.itemView.getContext(), R.drawable.ic_arrow), null);
        }
    }

    @Override
    public void updateChildrenCheckState(int positionStart, int itemCount) {
        // Rebinds the affected child rows so their checkboxes show the state the base class
        // changed.
        notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onChildCheckChanged(View view, boolean selectNew, int shouldBeUnderline) {

        // shouldBeUnderline is a flat list position; unflattening it identifies the section that
        // owns the tapped child.
        com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition shouldBeUnselect = expandableList.getUnflattenedPosition(shouldBeUnderline);
        String groupName = expandableList.getExpandableGroup(shouldBeUnselect).getTitle();
        // On an uncheck, the section's earlier entry stays in the map.
        if (selectNew)
            selectedValues.put(groupName, view.getTag().toString());
        // The base class updates the check state before the section is toggled. The full refresh
        // then rebinds the header so it shows the new label.
        super.onChildCheckChanged(view, selectNew, shouldBeUnderline);
        toggleGroup(expandableList.getExpandableGroup(shouldBeUnselect));
        notifyDataSetChanged();
    }

    @Override
    public void clearChoices() {
        // Both stores need resetting; otherwise headers would keep showing labels for choices that
        // were cleared.
        super.clearChoices();
        selectedValues.clear();
    }

    /**
     * Returning checkBox from getCheckable lets the base adapter set and read the check state on
     * that view.
     */
    public class SingleCheckTraitsViewHolder extends com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder {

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
            return checkBox;
        }
    }

    /**
     * traitsTitle shows the section title, while traitsSelected shows either the chosen label or
     * the arrow icon.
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
