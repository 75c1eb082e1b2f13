// Stand-in for ExoPlayer 2.6 (the served 2.14+ lacks this API): a renderer that takes the media and plays nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * A black surface for the video with an overlay frame on top; views declared inside it in a layout
 * go into the overlay. With the controller on, a tap shows or hides the (empty) controller and tells
 * the visibility listener.
 */
public final class SimpleExoPlayerView extends FrameLayout {

    private final View surfaceView;
    private final FrameLayout overlayFrameLayout;
    private SimpleExoPlayer player;
    private boolean useController = true;
    private int controllerVisibility = View.GONE;
    private PlaybackControlView.VisibilityListener visibilityListener;
    private int resizeMode;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new View(context);
        surfaceView.setBackgroundColor(Color.BLACK);
        overlayFrameLayout = new FrameLayout(context);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            overlayFrameLayout.addView(child);
        }
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) setControllerVisibility(View.GONE);
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        visibilityListener = listener;
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    public FrameLayout getOverlayFrameLayout() {
        return overlayFrameLayout;
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        if (!useController || player == null || ev.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
        setControllerVisibility(controllerVisibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        return true;
    }

    private void setControllerVisibility(int visibility) {
        if (controllerVisibility == visibility) return;
        controllerVisibility = visibility;
        if (visibilityListener != null) visibilityListener.onVisibilityChange(visibility);
    }
}
