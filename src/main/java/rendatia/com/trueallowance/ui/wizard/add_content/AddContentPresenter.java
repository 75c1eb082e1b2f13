/*
 * Saves the content step for AddContent. saveProfile validates the field map. If it is valid,
 * saveProfile runs updateAddContent on the io scheduler, stores the returned profile as the
 * current user and reports it to the view on the main thread. savePresetAvatar calls
 * saveAvatarAsProfile the same way and reports back. Errors from either call go to the view's
 * showError. Both methods return at once when no view is attached, and both add their
 * subscriptions to one composite that detachView passes to RxUtils.
 */
package rendatia.com.trueallowance.ui.wizard.add_content;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscriber;

public class AddContentPresenter extends BasePresenter<AddContentView> {
    private DataManager dataManager;
    /**
     * One composite holds both kinds of request, so detachView can hand over whichever are still
     * running in a single call.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    @Inject
    AddContentPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
        // Created once per presenter, not per attach.
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void attachView(AddContentView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtils.unsubscribeSubscription(subscriptions);
    }

    void savePresetAvatar(int avatarId) {
        // No request is made without an attached view, because the callbacks call getView.
        if (!isViewAttached() ) return;
        subscriptions.add(
            dataManager.saveAvatarAsProfile(avatarId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Success is signalled by onNext; onCompleted does nothing, so an
                        // observable that completes without emitting reports nothing to the view.
                        onResult(aVoid);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void onResult(Void aVoid) {
                        // Success is reported through the view's onPresetAvatarSaved.
                        getView().onPresetAvatarSaved();
                    }
                })
        );
    }

    void saveProfile(HashMap<String, String> profileData) {
        if (!isViewAttached() ) return;
        // Invalid fields stop here after the matching view callback, and no request is made.
        if(!validateFields(profileData)) return;
        subscriptions.add(
            dataManager.updateAddContent(profileData)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserProfile>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(UserProfile aVoid) {
                        onSaved(aVoid);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void onSaved(UserProfile userProfile) {
                        // The profile becomes the current user before the view is told, so code
                        // that reads BoilerplateApplication's current user afterwards sees the
                        // saved profile.
                        BoilerplateApplication.setUser(userProfile);
                        getView().onContentSaved(userProfile);
                    }
                })
        );
    }

    /**
     * header_text is required and may be at most 50 characters; about_me and perfect_relationship
     * may be at most 750 when non-null. The first failure returns false through its own view
     * callback. For example, a 51-character header calls showHeaderTooLong.
     */
    private boolean validateFields(HashMap<String, String> profileData) {
        // A missing key also covers an empty header, since AddContent leaves the key out when the
        // text is empty.
        if(!profileData.containsKey("header_text")) {
            getView().showHeaderRequired();
            return false;

        } else if(profileData.get("header_text").length() > 50) {
            getView().showHeaderTooLong();
            return false;

        }
        // A key mapped to null, which AddContent stores for empty text, passes. For example, 750
        // characters pass and 751 fail.
        if(profileData.containsKey("about_me")) {
            String aboutMe = profileData.get("about_me");
            if(aboutMe != null && aboutMe.length() > 750) {
                getView().showAboutTooLong();
                return false;
            }

        }
        // Checked only after about_me passes, so when both texts are too long, only the about-me
        // error shows.
        if(profileData.containsKey("perfect_relationship")) {
            String perfectRelationship = profileData.get("perfect_relationship");
            if(perfectRelationship != null && perfectRelationship.length() > 750) {
                getView().showPerfectRelationshipTooLong();
                return false;
            }

        }
        return true;
    }
}
