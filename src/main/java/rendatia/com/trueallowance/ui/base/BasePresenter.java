package rendatia.com.trueallowance.ui.base;

/**
 * Holds the view between attachView and detachView. Presenters use two sets of names for the
 * same things: getMvpView or getView for the view, and isViewAttached, checkViewAttached or
 * subscriptionsActive (a presenter's requests run only while its view is attached) for the check.
 */
public class BasePresenter<V extends BaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public boolean checkViewAttached() {
        return isViewAttached();
    }

    public boolean subscriptionsActive() {
        return isViewAttached();
    }

    public V getMvpView() {
        return view;
    }

    public V getView() {
        return view;
    }
}
