/*
 * Extends BaseView with the two results TravelsPresenter delivers: a searched list of travel
 * requests and a fetched conversation to open.
 */
package rendatia.com.trueallowance.ui.travel;

import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.List;

public interface TravelsView extends BaseView {
    void showTravels(List<TravelRequest> travelRequestList);

    void openChat(Conversation conversation);
}
