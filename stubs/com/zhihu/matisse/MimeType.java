// Stand-in for Matisse's MimeType (the library can't be had here): the kinds of media a picker offers.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    IMAGE("image/*"),
    VIDEO("video/*");

    private final String mMimeType;

    MimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(IMAGE);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(VIDEO);
    }

    @Override
    public String toString() {
        return mMimeType;
    }
}
