package rendatia.com.trueallowance.ui.wizard.traits.traits_adapter;

import com.thoughtbot.expandablecheckrecyclerview.models.SingleCheckExpandableGroup;

import java.util.List;

public class TraitsSection extends SingleCheckExpandableGroup {
    /**
     * The constructor always overwrites this default, so a null argument leaves it null.
     */
    private String selectedValue="";

    /**
     * @param title the title of the parent item
     * @param list  the list of child items
     */
    public TraitsSection(String title, List<String> list,String selectedValue) {
        // Title and child list are handed to the base class.
        super(title, list);
        this.selectedValue=selectedValue;


    }

    public String getSelectedValue() {
        return selectedValue;
    }
}
