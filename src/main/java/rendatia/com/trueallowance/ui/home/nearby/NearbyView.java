/*
 * Calls NearbyPresenter makes on the nearby screen: deliver a numbered page of profiles, replace
 * the filters and restart from page 1.
 */
package rendatia.com.trueallowance.ui.home.nearby;

import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.HashMap;
import java.util.List;

public interface NearbyView extends BaseView {
  void showItems(List<UserProfile> items, int page_);

  void setFilters(HashMap<String, Object> filters);

  void reload();
}
