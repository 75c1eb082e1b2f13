/*
 * Drives the travel list screen over RxJava. Attaching a view starts a bus listener, and
 * loadTravels searches by location and pushes the resulting list or error to the view. A
 * MessageUserEvent from the bus turns into a conversation fetch that ends in TravelsView.openChat.
 * All work is subscribed on the io scheduler and delivered on the Android main thread. Every
 * subscription goes into one shared CompositeSubscription, which detachView hands to RxUtils.
 * Calls made while no view is attached return early.
 */
package rendatia.com.trueallowance.ui.travel;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.bus.event.MessageUserEvent;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class TravelsPresenter extends BasePresenter<TravelsView> {


    /**
     * Collects the search, bus and conversation subscriptions so detachView can release them
     * together; it is created once per presenter, in the constructor.
     */
    private CompositeSubscription subscriptions;
    private DataManager dataManager;
    private RxBus rxBus;

    @Inject
    TravelsPresenter(DataManager dataManager, RxBus rxBus) {
        this.dataManager = dataManager;
        this.subscriptions = new CompositeSubscription();
        this.rxBus = rxBus;
    }

    @Override
    public void attachView(TravelsView mvpView) {
        super.attachView(mvpView);
        // Placed after super.attachView because subscribeToEvents returns early unless
        // isViewAttached reports true.
        subscribeToEvents();
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtils.unsubscribeSubscription(subscriptions);
    }

    void loadTravels(String location) {
        // With no view attached, the method returns before progress is shown or a search starts.
        if (!isViewAttached()) return;
        getMvpView().showProgress();
        // debounce drops any list that a newer one follows within 600 ms, so only the last of a
        // quick burst reaches the view.
        subscriptions.add(dataManager.searchByLocation(location).subscribeOn(Schedulers.io())
                .debounce(600L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TravelRequest>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden before the error is shown, so the spinner does not
                        // stay up over the message.
                        getMvpView().hideProgress();
                        getMvpView().showError(e);
                    }

                    @Override
                    public void onNext(List<TravelRequest> list) {
                        onTravelsLoaded(list);
                    }

                    public void onTravelsLoaded(List<TravelRequest> list) {
                        getMvpView().hideProgress();
                        getMvpView().showTravels(list);
                    }
                }));
    }

    /**
     * Called only from attachView. Each MessageUserEvent posted on the bus, for example by the row
     * message icon in Travels_Adapter, leads to openConversation with that event's user id.
     */
    private void subscribeToEvents() {
        if (!isViewAttached()) return;
        subscriptions.add(
                rxBus.ofType(MessageUserEvent.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<MessageUserEvent>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(MessageUserEvent messageUserEvent) {
                                onMessageUserEvent(messageUserEvent);
                            }

                            public void onMessageUserEvent(MessageUserEvent messageUserEvent) {
                                openConversation(messageUserEvent.getUserId());
                            }
                        }));
    }

    /**
     * The id comes from a MessageUserEvent posted when a row's message icon is clicked. The fetched
     * profile arrives as a Conversation.
     */
    public void openConversation(int userId) {
        // Skips the request when no view is attached. The subscription joins the shared composite,
        // so detachView releases it along with the others.
        if (!isViewAttached()) return;
        subscriptions.add(dataManager.getConversation(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Conversation>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().showError(e);
                    }

                    @Override
                    public void onNext(Conversation conversation) {
                        onTravelDetails(conversation);
                    }

                    public void onTravelDetails(Conversation conversation) {
                        getMvpView().openChat(conversation);
                    }
                }));
    }
}
