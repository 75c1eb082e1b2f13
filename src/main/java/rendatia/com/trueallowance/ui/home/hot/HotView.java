/*
 * Calls that HotPresenter makes on Hot: deliver one loaded page with its page number, and replace
 * the filters used by later loads.
 */
package rendatia.com.trueallowance.ui.home.hot;

import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.HashMap;
import java.util.List;

public interface HotView extends BaseView {

    void showFeed(List<UserProfile> replies, int page);

    void setFilters(HashMap<String, Object> filters);
}
