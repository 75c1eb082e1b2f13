/*
 * Extends BaseView with the delivery of one page of users together with the page number that was
 * requested.
 */
package rendatia.com.trueallowance.ui.favourites.my_favourites;

import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.List;

public interface MyFavouritesView extends BaseView {
    void showFavourites(List<UserProfile> users, int page);
}
