/*
 * Bundles the outcome of an upload, the UploadInfo, the ServerResponse and a Context, and can turn
 * a successful response body into a ProfileAttachment. The Context is kept so the application's
 * Gson can be reached through BoilerplateApplication.from.
 */
package rendatia.com.trueallowance.data.bus.event;

import android.content.Context;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.model.ProfileAttachment;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;

public class UploadResultEvent {

    public UploadResultEvent(UploadInfo uploadInfo, ServerResponse serverResponse, Context context) {
        this.uploadInfo = uploadInfo;
        this.serverResponse = serverResponse;
        this.context = context;
    }

    public UploadInfo getUploadInfo() {
        return uploadInfo;
    }

    private UploadInfo uploadInfo;

    public ProfileAttachment getProfileAttachment() {
        // Only an HTTP 200 response is parsed; a null response or any other code, such as 201 or
        // 500, yields null instead of an attachment.
        if (serverResponse != null && serverResponse.getHttpCode() == 200)
            return BoilerplateApplication.from(context).getAppComponent().getGson().
                    fromJson(serverResponse.getBodyAsString(), ProfileAttachment.class);
        else
            return null;
    }

    private Context context;

    private ServerResponse serverResponse;

    public ServerResponse getServerResponse() {
        return serverResponse;
    }
}
