/*
 * Holds one expandable, multi-check filter group whose title and items go to the base class, plus
 * a separate label string, empty until the constructor sets it.
 */
package rendatia.com.trueallowance.ui.main.filter.filter_dropdown_adapter;

import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import java.util.List;

public class FilterGroup extends MultiCheckExpandableGroup {


    private String label = "";

    public FilterGroup(String title, List<String> items, String label) {
        super(title, items);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
