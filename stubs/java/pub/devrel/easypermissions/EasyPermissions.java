// Stand-in for easypermissions 1.x (the served 3.x needs AndroidX fragments): runtime permission
// requests from an Activity or a support Fragment, with a rationale dialog and result dispatch.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Takes as host only an Activity or a support Fragment: any other object, a framework Fragment
 * included, fails with ClassCastException in the casts below, unlike the library, which also
 * accepts framework fragments and rejects other hosts with IllegalArgumentException.
 */
public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Below API 23 this still asks ContextCompat.checkSelfPermission, so a permission missing from
     * the manifest counts as not granted; the library returns true there without checking.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; when the system would show a rationale, the rationale dialog comes
     * first. Already granted permissions are reported as granted at once.
     */
    public static void requestPermissions(final Object host, String rationale, final int requestCode,
                                          final String... perms) {
        if (hasPermissions(getContext(host), perms)) {
            int[] granted = new int[perms.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(requestCode, perms, granted, host);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale = showRationale || shouldShowRationale(host, perm);
        }
        if (!showRationale) {
            executeRequest(host, requestCode, perms);
            return;
        }
        new AlertDialog.Builder(getContext(host))
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executeRequest(host, requestCode, perms);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (host instanceof PermissionCallbacks) {
                            ((PermissionCallbacks) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
                        }
                    }
                })
                .show();
    }

    /**
     * Splits the result into granted and denied lists for each receiver's callbacks; when nothing
     * was denied, the receivers' methods annotated with this request code run.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /** True when a denied permission can no longer be asked for with the system dialog. */
    public static boolean somePermissionPermanentlyDenied(Object host, List<String> deniedPerms) {
        for (String perm : deniedPerms) {
            if (!shouldShowRationale(host, perm)) {
                return true;
            }
        }
        return false;
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                if (annotation != null && annotation.value() == requestCode) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (Exception e) {
                        throw new RuntimeException("Could not run " + method.getName(), e);
                    }
                }
            }
        }
    }

    private static void executeRequest(Object host, int requestCode, String... perms) {
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        }
    }

    private static boolean shouldShowRationale(Object host, String perm) {
        if (host instanceof Fragment) {
            return ((Fragment) host).shouldShowRequestPermissionRationale(perm);
        }
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, perm);
    }

    static Context getContext(Object host) {
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        }
        return (Activity) host;
    }
}
