package rendatia.com.trueallowance.data;

import android.content.Context;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.bus.event.RefreshEvent;
import rendatia.com.trueallowance.data.bus.event.UploadResultEvent;
import rendatia.com.trueallowance.data.model.RemoteNotification;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

/**
 * Receives upload service events and forwards them to the app.
 */
public class CodebaseUploadServiceReceiver extends UploadServiceBroadcastReceiver {
    /**
     * Called while an upload is in progress; posts the current state.
     *
     * @param context    context
     * @param uploadInfo basic info about the upload
     */
    @Override
    public void onProgress(Context context, UploadInfo uploadInfo) {
        // Progress reuses UploadResultEvent with a null server response; onCompleted passes the
        // real response, which lets subscribers tell the two apart.
        BoilerplateApplication.from(context).getAppComponent().getRxBus().post(new UploadResultEvent(uploadInfo, null, context));
    }

    /**
     * Called when an upload gets cancelled.
     *
     * @param context    context
     * @param uploadInfo basic info about the upload
     */
    @Override
    public void onCancelled(Context context, UploadInfo uploadInfo) {
        // Posts the bare UploadInfo rather than an event object, so subscribers must listen for
        // that type.
        BoilerplateApplication.from(context).getAppComponent().getRxBus().post(uploadInfo);
    }

    /**
     * Called when an error occurs during upload.
     *
     * @param context        context
     * @param uploadInfo     basic info about the upload
     * @param serverResponse server's response
     * @param exception      the exception
     */
    @Override
    public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
        // Shows a failure heads-up, then posts RefreshEvent so listening screens reload.
        BoilerplateApplication.from(context).getAppComponent().getNotificationHelper().show(new RemoteNotification.Builder()
                .type("heads_up")
                .text(context.getString(R.string.item_upload_error_headsup))
                .build());

        BoilerplateApplication.from(context).getAppComponent().getRxBus().post(new RefreshEvent());

        // Base handling runs only after the app has been notified.
        super.onError(context, uploadInfo, serverResponse, exception);
    }

    /**
     * Called when an upload completes.
     *
     * @param context        context
     * @param uploadInfo     basic info about the upload
     * @param serverResponse server's response
     */
    @Override
    public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        // Success heads-up first, then the result event carrying the server response.
        BoilerplateApplication.from(context).getAppComponent().getNotificationHelper().show(new RemoteNotification.Builder()
                .type("heads_up")
                .text(context.getString(R.string.item_succesfully_uploaded_headsup))
                .build());

        BoilerplateApplication.from(context).getAppComponent().getRxBus().post(new UploadResultEvent(uploadInfo, serverResponse, context));
    }
}
