/*
 * Android service that receives Firebase instance-ID token refreshes and sends each new token to
 * the server through DataManager's device registration. The DataManager field is filled by the
 * Dagger component in onCreate, which runs before onTokenRefresh uses it. The request runs on the
 * io scheduler and is observed on the main thread. onDestroy unsubscribes the last stored
 * subscription, so a pending request stops delivering once the service ends.
 */
package rendatia.com.trueallowance.data;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.model.IdHolder;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Inject
    DataManager dataManager;

    Subscription subscription;

    @Override
    public void onCreate() {
        super.onCreate();
        BoilerplateApplication.from(this).getAppComponent().inject(this);
    }

    @Override
    public void onTokenRefresh() {
        // The fresh token goes straight to registration, and registerDeviceToken stores the id the
        // server returns.
        registerToken(FirebaseInstanceId.getInstance().getToken());
    }

    /**
     * The result is ignored and errors are logged. Only the latest subscription is kept; a second call
     * replaces the reference to the first.
     */
    public void registerToken(String token) {
        subscription = dataManager.registerDeviceToken(token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IdHolder>() {
                    @Override
                    public void onNext(IdHolder idHolder) {
                        handleResult(idHolder);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResult(IdHolder idHolder) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("FirebaseInstanceIDService", "Device token registration failed", e);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.unsubscribe(subscription);
    }
}
