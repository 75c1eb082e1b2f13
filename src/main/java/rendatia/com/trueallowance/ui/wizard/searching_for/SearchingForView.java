/*
 * Lists the callbacks SearchingForPresenter drives: saved profile, one error per missing
 * selection, and sign-out completion.
 */
package rendatia.com.trueallowance.ui.wizard.searching_for;

import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

public interface SearchingForView extends BaseView {

    void onSearchSaved(UserProfile user);

    void showGenderError();

    void showFinancialsError();

    void showSearchForError();

    void onSignOut();

}
