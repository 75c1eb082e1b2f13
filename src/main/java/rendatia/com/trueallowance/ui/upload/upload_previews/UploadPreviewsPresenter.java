package rendatia.com.trueallowance.ui.upload.upload_previews;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.bus.event.AttachmentEvent;
import rendatia.com.trueallowance.data.bus.event.LogoutEvent;
import rendatia.com.trueallowance.data.bus.event.UploadResultEvent;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.i;

/**
 * Loads and deletes profile attachments for UploadPreviewsView and reloads them when bus events
 * arrive.
 */
public class UploadPreviewsPresenter extends BasePresenter<UploadPreviewsView> {

    private DataManager dataManager;

    private RxBus eventBus;

    private rx.g.b_2 subscriptions;

    @Inject
    UploadPreviewsPresenter(DataManager dataManager, RxBus eventBus) {
        this.dataManager = dataManager;
        subscriptions = new rx.g.b_2();
        this.eventBus = eventBus;
    }

    @Override
    public void attachView(UploadPreviewsView mvpView) {
        super.attachView(mvpView);

        // Each attach subscribes to the bus again. Attach and detach must come in pairs, or every
        // event is handled more than once.
        subscribeToUploads();
        subscribeToGalleryChanges();
        subscribeToReloadEvents();
    }


    @Override
    public void detachView() {
        RxUtils.unsubscribeSubscription(subscriptions);
        super.detachView();
    }

    private void subscribeToUploads() {

        subscriptions.a(eventBus.ofType(AttachmentEvent.class)
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i<Object>() {
                    @Override
                    public void a(Throwable e) {
                        UploadPreviewsPresenter.this.getMvpView().showError(e);
                    }

                    @Override
                    public void B_()
                    {

                    }

                    @Override
                    public void a_(Object event)
                    {
                        onAttachmentEvent((AttachmentEvent) event);
                    }

                    void onAttachmentEvent( AttachmentEvent event ) {
                        // Every AttachmentEvent on the bus is taken as a delete request.
                        deleteAttachment(event.getAttachment().getId(), event.getPosition(), event.getAttachment().getGallery());
                    }
                })
        );
    }

    private void deleteAttachment(int id, final int position, final String gallery ) {
        // Without a view there is nothing to update, so no request is sent and no progress is
        // shown.
        if (!isViewAttached()) {
            return;
        }

        UploadPreviewsPresenter.this.getMvpView().showProgress();

        subscriptions.a(dataManager.restoreItem(id)
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i<Void>() {
                    @Override
                    public void a(Throwable e) {
                        // Progress is hidden on both outcomes.
                        UploadPreviewsPresenter.this.getMvpView().hideProgress();
                        UploadPreviewsPresenter.this.getMvpView().showError(e);
                    }

                    @Override
                    public void B_() {

                    }

                    @Override
                    public void a_(Void resp) {
                        onDeleteSuccess( resp );
                    }

                    void onDeleteSuccess( Void resp ) {
                        UploadPreviewsPresenter.this.getMvpView().hideProgress();
                        // position was captured when the event was posted. The view removes that
                        // tile and restores an add tile.
                        UploadPreviewsPresenter.this.getMvpView().removeAttachment(position, gallery);
                        // subscribeToReloadEvents answers this with loadAttachments, so the local
                        // removal is followed by a reload from the server.
                        eventBus.post(new LogoutEvent());
                    }
                })
        );
    }

    private void subscribeToGalleryChanges() {

        subscriptions.a(eventBus.ofType(UploadResultEvent.class)
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i<Object>() {
                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void B_()
                    {

                    }

                    @Override
                    public void a_(Object event)
                    {
                        onUploadResult((UploadResultEvent) event);
                    }

                    void onUploadResult( UploadResultEvent event ) {
                        // Only results that carry a server response trigger a reload.
                        if (event.getServerResponse() != null) {
                            loadAttachments();
                        }
                    }
                })
        );
    }

    /**
     * UploadPreviews calls this once after attaching. With no view attached it returns without a
     * request.
     */
    void loadAttachments() {

        if (!isViewAttached()) {
            return;
        }

        subscriptions.a(dataManager.getProfileAttachments()
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i<List<ProfileAttachment>>() {
                    @Override
                    public void a(Throwable e) {
                        UploadPreviewsPresenter.this.getMvpView().showError(e);
                    }

                    @Override
                    public void B_() {

                    }

                    @Override
                    public void a_(List<ProfileAttachment> response) {
                        onAttachmentsLoaded(response);
                    }
                    // showAttachments appends running uploads to this list before splitting it.
                    void onAttachmentsLoaded(List<ProfileAttachment> attachments) {
                        ((UploadPreviewsView) UploadPreviewsPresenter.this.getMvpView()).showAttachments(attachments);
                    }
                })
        );
    }

    private void subscribeToReloadEvents() {
        subscriptions.a(eventBus.ofType(LogoutEvent.class)
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i<Object>() {
                    @Override
                    public void a(Throwable e) {
                        UploadPreviewsPresenter.this.getMvpView().showError(e);
                    }

                    @Override
                    public void B_()
                    {

                    }

                    @Override
                    public void a_(Object event)
                    {
                        onReloadEvent((LogoutEvent) event);
                    }

                    // Every LogoutEvent reloads the list, including the one posted after a delete.
                    void onReloadEvent( LogoutEvent event ) {
                        loadAttachments();
                    }
                })
        );
    }
}
