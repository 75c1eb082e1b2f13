package rendatia.com.trueallowance.data.bus;

import rx.Subscription;

public class RxUtils {

    /**
     * A null subscription is ignored.
     */
    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * A null argument is ignored. Unlike unsubscribe, there is no state check before unsubscribe().
     */
    public static void unsubscribeSubscription(Subscription subscriptions) {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
