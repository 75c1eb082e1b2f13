package rendatia.com.trueallowance.data.bus;

import rx.j;

public class RxUtils {

    /**
     * A null subscription is ignored.
     */
    public static void unsubscribe(j subscription) {
        if (subscription != null && !subscription.b()) {
            subscription.n_();
        }
    }

    /**
     * A null argument is ignored. Unlike unsubscribe, there is no state check before n_().
     */
    public static void unsubscribeSubscription(rx.g.b_2 subscriptions) {
        if (subscriptions != null) {
            subscriptions.n_();
        }
    }
}
