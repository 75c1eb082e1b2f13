// Stand-in for easypermissions 1.x (the served 3.x needs AndroidX fragments): a dialog that sends
// the user to this app's system settings to grant a permanently denied permission.
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * Shows an OK/Cancel dialog whose OK opens this app's settings page with a plain startActivity, so
 * no result comes back, unlike the library, which starts it for a result.
 */
public class AppSettingsDialog {

    private final Context context;
    private final String rationale;

    private AppSettingsDialog(Context context, String rationale) {
        this.context = context;
        this.rationale = rationale;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Object host;
        private String rationale;

        public Builder(Object host) {
            this.host = host;
        }

        public Builder(Object host, String rationale) {
            this.host = host;
            this.rationale = rationale;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(EasyPermissions.getContext(host), rationale);
        }
    }
}
