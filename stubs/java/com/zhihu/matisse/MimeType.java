// Stand-in for Matisse's MimeType (com.zhihu.matisse, not served): the media kinds the system
// picker is asked for.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    IMAGE("image/*"),
    VIDEO("video/*");

    final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    @Override
    public String toString() {
        return mimeType;
    }
}
