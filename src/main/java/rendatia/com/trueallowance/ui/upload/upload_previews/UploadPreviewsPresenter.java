/*
 * Connects the gallery screen to the data layer and the app's event bus. attachView opens three
 * bus subscriptions: a delete request (AttachmentEvent) deletes on the server, removes the tile
 * and posts GalleryChangedEvent; an upload result with a server response reloads; and any
 * GalleryChangedEvent reloads. Loads and deletes run on the io scheduler and report back on the
 * main thread. All subscriptions share one CompositeSubscription, which detachView releases, so
 * calls must run attachView first and detachView last.
 */
package rendatia.com.trueallowance.ui.upload.upload_previews;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.bus.event.AttachmentEvent;
import rendatia.com.trueallowance.data.bus.event.GalleryChangedEvent;
import rendatia.com.trueallowance.data.bus.event.UploadResultEvent;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class UploadPreviewsPresenter extends BasePresenter<UploadPreviewsView> {

    private DataManager dataManager;

    private RxBus eventBus;

    /**
     * Collects bus listeners and in-flight requests alike so detachView can release them together.
     */
    private CompositeSubscription subscriptions;

    @Inject
    UploadPreviewsPresenter(DataManager dataManager, RxBus eventBus) {
        this.dataManager = dataManager;
        subscriptions = new CompositeSubscription();
        this.eventBus = eventBus;
    }

    @Override
    public void attachView(UploadPreviewsView mvpView) {
        // super comes first so isViewAttached is true for anything the new subscriptions trigger.
        super.attachView(mvpView);

        subscribeToUploads();
        subscribeToGalleryChanges();
        subscribeToReloadEvents();
    }


    @Override
    public void detachView() {
        // Unsubscribes before super clears the view reference, so results arriving afterwards are
        // not delivered.
        RxUtils.unsubscribeSubscription(subscriptions);
        super.detachView();
    }

    private void subscribeToUploads() {

        // Filters the bus to AttachmentEvent; each event triggers a server delete.
        subscriptions.add(eventBus.ofType(AttachmentEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        // Under RxJava rules onError ends this subscription, so later delete
                        // requests are ignored until the view is attached again.
                        UploadPreviewsPresenter.this.getMvpView().showError(e);
                    }

                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onNext(Object event)
                    {
                        onAttachmentEvent((AttachmentEvent) event);
                    }

                    void onAttachmentEvent( AttachmentEvent event ) {
                        // The position is the adapter position captured when the delete dialog was
                        // confirmed.
                        deleteAttachment(event.getAttachment().getId(), event.getPosition(), event.getAttachment().getGallery());
                    }
                })
        );
    }

    private void deleteAttachment(int id, final int position, final String gallery ) {
        // Ignores requests when no view is attached, since the progress and remove calls below
        // need one.
        if (!isViewAttached()) {
            return;
        }

        // Hidden again both in onError and on success.
        UploadPreviewsPresenter.this.getMvpView().showProgress();

        subscriptions.add(dataManager.deleteAttachment(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        UploadPreviewsPresenter.this.getMvpView().hideProgress();
                        UploadPreviewsPresenter.this.getMvpView().showError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Void resp) {
                        onDeleteSuccess( resp );
                    }

                    void onDeleteSuccess( Void resp ) {
                        UploadPreviewsPresenter.this.getMvpView().hideProgress();
                        // Removes the tile locally; the reload that follows the event below then
                        // replaces the whole list.
                        UploadPreviewsPresenter.this.getMvpView().removeAttachment(position, gallery);
                        // Also reaches subscribeToReloadEvents here, so each successful delete
                        // causes one reload.
                        eventBus.post(new GalleryChangedEvent());
                    }
                })
        );
    }

    private void subscribeToGalleryChanges() {

        // Listens for upload results, not gallery changes; only results with a server response
        // reload the lists.
        subscriptions.add(eventBus.ofType(UploadResultEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onNext(Object event)
                    {
                        onUploadResult((UploadResultEvent) event);
                    }

                    void onUploadResult( UploadResultEvent event ) {
                        // A null response causes no reload.
                        if (event.getServerResponse() != null) {
                            loadAttachments();
                        }
                    }
                })
        );
    }

    void loadAttachments() {

        // Skips the request when no view is attached, so loads started before attachView do
        // nothing.
        if (!isViewAttached()) {
            return;
        }

        // Each call adds a new subscription to the shared set; the subscription is released only
        // in detachView.
        subscriptions.add(dataManager.getProfileAttachments()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ProfileAttachment>>() {
                    @Override
                    public void onError(Throwable e) {
                        UploadPreviewsPresenter.this.getMvpView().showError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<ProfileAttachment> response) {
                        onAttachmentsLoaded(response);
                    }
                    // Hands the full list to the view, which splits it into public and private
                    // grids.
                    void onAttachmentsLoaded(List<ProfileAttachment> attachments) {
                        ((UploadPreviewsView) UploadPreviewsPresenter.this.getMvpView()).showAttachments(attachments);
                    }
                })
        );
    }

    private void subscribeToReloadEvents() {
        // Any subscriber posting GalleryChangedEvent, this presenter included, causes a full
        // reload.
        subscriptions.add(eventBus.ofType(GalleryChangedEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        UploadPreviewsPresenter.this.getMvpView().showError(e);
                    }

                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onNext(Object event)
                    {
                        onReloadEvent((GalleryChangedEvent) event);
                    }

                    // Every GalleryChangedEvent reloads the list, including the one posted after a delete.
                    void onReloadEvent( GalleryChangedEvent event ) {
                        loadAttachments();
                    }
                })
        );
    }
}
