package rendatia.com.trueallowance.data.bus;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * One PublishSubject is shared by all posters and subscribers. A subscriber sees only events
 * posted after it subscribes, and nothing is replayed.
 */
@Singleton
public class RxBus {

    private final PublishSubject<Object> subject = PublishSubject.create();

    @Inject
    public RxBus() {
    }

    /**
     * o must be non-null: toString() is called before anything reaches the subject.
     */
    public void post(Object o) {
        timber.log.Timber.d("Posting: %s", o.toString());
        subject.onNext(o);
    }

    /**
     * @param eventClass The class of the events you're subscribing: use ofType(Object.class) for all.
     */
    public <T> Observable<T> ofType(final Class<T> eventClass) {
        return subject.ofType(eventClass);
    }
}
