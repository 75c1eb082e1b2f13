/*
 * Callback contract the presenter uses to deliver a loaded page together with its page number.
 */
package rendatia.com.trueallowance.ui.notification;

import rendatia.com.trueallowance.data.model.Notification;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.List;

public interface NotificationsView extends BaseView {

    void showNotifications(List<Notification> notifications, int pageNumber);
}
