// Stand-in for MaterialCamera (com.afollestad:material-camera, not served; a camera is a device):
// instead of its own capture screen it starts the system camera's video or still capture. The
// system camera app draws its own buttons and picks where it saves, so the portrait warning, the
// confirm label and the save folder have nothing to set there.
package com.afollestad.materialcamera;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

public class MaterialCamera {

    private final Fragment fragment;
    private boolean stillShot;
    private int qualityProfile = 1;
    private float countdownSeconds = -1;

    public MaterialCamera(Fragment fragment) {
        this.fragment = fragment;
    }

    public MaterialCamera saveDir(File dir) {
        return this;
    }

    public MaterialCamera qualityProfile(int profile) {
        this.qualityProfile = profile;
        return this;
    }

    public MaterialCamera showPortraitWarning(boolean show) {
        return this;
    }

    public MaterialCamera countdownSeconds(float seconds) {
        this.countdownSeconds = seconds;
        return this;
    }

    public MaterialCamera labelConfirm(int stringRes) {
        return this;
    }

    public MaterialCamera stillShot() {
        this.stillShot = true;
        return this;
    }

    public void start(int requestCode) {
        Intent intent;
        if (stillShot) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, qualityProfile > 0 ? 1 : 0);
            if (countdownSeconds > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, (int) countdownSeconds);
            }
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
