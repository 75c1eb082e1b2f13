/*
 * Callbacks the presenter makes into the screen: a result list together with its page number, and
 * replacement search filters.
 */
package rendatia.com.trueallowance.ui.home.newest;

import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.HashMap;
import java.util.List;

public interface NewestView extends BaseView {

  void showItems(List<UserProfile> items, int pageIndex);
  void setFilters(HashMap<String, Object> filters);
}
