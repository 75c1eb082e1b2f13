// Stand-in for ExoPlayer 2.6 (the served 2.14+ lacks this API): a renderer that takes the media and plays nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/** Keeps the media, the play flag and the volume, and reports its state to its listeners. */
public class SimpleExoPlayer implements ExoPlayer {

    private final List<Player.EventListener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private float volume = 1f;

    SimpleExoPlayer() {
    }

    @Override public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        setState(STATE_READY);
    }

    @Override public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        setState(playbackState);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override public void stop() {
        setState(STATE_IDLE);
    }

    @Override public void release() {
        if (mediaSource != null) mediaSource.releaseSource();
        mediaSource = null;
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    private void setState(int state) {
        playbackState = state;
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
