/*
 * Presenter for the upload screen that keeps only BasePresenter's attach and detach behavior and
 * adds no state or logic of its own.
 */
package rendatia.com.trueallowance.ui.upload;

import rendatia.com.trueallowance.ui.base.BasePresenter;

import javax.inject.Inject;

public class UploadPresenter extends BasePresenter<UploadView> {

    @Inject
    UploadPresenter() {
    }

    @Override
    public void attachView(UploadView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

}
