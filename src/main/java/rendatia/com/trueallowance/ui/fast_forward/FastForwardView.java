/*
 * Lists the calls FastForwardPresenter makes to show sessions, user lists and countdown progress.
 */
package rendatia.com.trueallowance.ui.fast_forward;

import rendatia.com.trueallowance.data.model.FastForwardSession;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.List;

public interface FastForwardView  extends BaseView{
    void showUsers(List<FastForwardSession> list);
    void showSession(FastForwardSession session);
    /**
     * The argument is the milliseconds remaining, as passed on by the presenter's timer.
     */
    void updateCountdown(long l);
    void onCountdownFinished();
}
