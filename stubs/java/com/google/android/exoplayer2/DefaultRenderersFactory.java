// Stand-in for ExoPlayer 2.6 (the served 2.14+ lacks this API): a renderer that takes the media and plays nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
