// Stand-in for ExoPlayer 2.6 (the served 2.14+ lacks this API): a renderer that takes the media and plays nothing.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public final class SimpleCache implements Cache {
    public SimpleCache(File cacheDir, CacheEvictor evictor) {
    }
}
