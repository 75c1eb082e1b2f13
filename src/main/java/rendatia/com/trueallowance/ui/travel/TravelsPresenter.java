package rendatia.com.trueallowance.ui.travel;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.bus.event.PositionEvent;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.i;

/**
 * Every subscription started here goes into one container, which detachView releases.
 */
public class TravelsPresenter extends BasePresenter<TravelsView> {


    private rx.g.b_2 subscriptions;
    private DataManager dataManager;
    private RxBus rxBus;

    @Inject
    TravelsPresenter(DataManager dataManager, RxBus rxBus) {
        this.dataManager = dataManager;
        this.subscriptions = new rx.g.b_2();
        this.rxBus = rxBus;
    }

    @Override
    public void attachView(TravelsView mvpView) {
        super.attachView(mvpView);
        // Events are subscribed after super.attachView because subscribeToEvents returns early
        // when no view is attached.
        subscribeToEvents();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Releases every load and event subscription, so results arriving after detach are not
        // delivered.
        RxUtils.unsubscribeSubscription(subscriptions);
    }

    /**
     * Does nothing without an attached view. Both the result and the error path hide the progress
     * indicator, so it never stays visible after a load ends.
     */
    void loadTravels(String location) {
        if (!isViewAttached()) return;
        getMvpView().showProgress();
        subscriptions.a(dataManager.searchByLocation(location).b(rx.f.a_2.c())
                .a(600L, TimeUnit.MILLISECONDS)
                .a(rx.a.b.a_2.a())
                .b(new i<List<TravelRequest>>() {
                    @Override
                    public void B_() {
                    }

                    @Override
                    public void a(Throwable e) {
                        getMvpView().hideProgress();
                        getMvpView().showError(e);
                    }

                    @Override
                    public void a_(List<TravelRequest> list) {
                        onTravelsLoaded(list);
                    }

                    public void onTravelsLoaded(List<TravelRequest> list) {
                        getMvpView().hideProgress();
                        getMvpView().showTravels(list);
                    }
                }));
    }

    private void subscribeToEvents() {
        if (!isViewAttached()) return;
        subscriptions.a(
                rxBus.ofType(PositionEvent.class)
                        .b(rx.f.a_2.c())
                        .a(rx.a.b.a_2.a())
                        .b(new i<PositionEvent>() {
                            @Override
                            public void B_() {
                            }

                            // Bus errors are ignored.
                            @Override
                            public void a(Throwable e) {
                            }

                            @Override
                            public void a_(PositionEvent positionEvent) {
                                onPositionEvent(positionEvent);
                            }

                            public void onPositionEvent(PositionEvent positionEvent) {
                                loadTravelDetails(positionEvent.getValue());
                            }
                        }));
    }

    /**
     * The id comes from a PositionEvent posted when a row's message icon is clicked. The fetched
     * profile arrives as a Conversation.
     */
    public void loadTravelDetails(int userId) {
        if (!isViewAttached()) return;
        subscriptions.a(dataManager.getOtherProfile(userId).b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i<Conversation>() {
                    @Override
                    public void B_() {

                    }

                    @Override
                    public void a(Throwable e) {
                        getMvpView().showError(e);
                    }

                    @Override
                    public void a_(Conversation conversation) {
                        onTravelDetails(conversation);
                    }

                    public void onTravelDetails(Conversation conversation) {
                        getMvpView().showTravelDetails(conversation);
                    }
                }));
    }
}
