// Stand-in for MaterialCamera (com.afollestad:material-camera, not served; a camera is a device):
// instead of its own capture screen it starts the system camera's video or still capture. The
// system camera app draws its own buttons and picks where it saves, so the portrait warning, the
// confirm label and the save folder have nothing to set there. Like the library, it hands the
// caller the captured media's URI as the result's data: a still shot is written to a new media
// store item (EXTRA_OUTPUT) whose URI the small Capture fragment returns.
package com.afollestad.materialcamera;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
            Uri output = fragment.getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            Bundle args = new Bundle();
            args.putParcelable("output", output);
            Capture capture = new Capture();
            capture.setArguments(args);
            capture.setTargetFragment(fragment, requestCode);
            fragment.getFragmentManager().beginTransaction().add(capture, "material_camera").commitNow();
            return;
        } else {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, qualityProfile > 0 ? 1 : 0);
            if (countdownSeconds > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, (int) countdownSeconds);
            }
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Starts the still capture into its output URI and passes the camera's answer on, with that URI, to the caller. */
    public static class Capture extends Fragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, getArguments().<Uri>getParcelable("output")), 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commit();
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode,
                    new Intent().setData(getArguments().<Uri>getParcelable("output")));
        }
    }
}
