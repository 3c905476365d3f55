package com.brarono.social;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.transcoder.ImageTranscoder;
import com.facebook.imagepipeline.transcoder.MultiImageTranscoderFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no native libraries: Fresco finds no native transcoder and uses its Java one, as on a phone without it. */
@Implements(MultiImageTranscoderFactory.class)
public class ShadowMultiImageTranscoderFactory {

    /**
     * Both arguments are ignored: null comes back for every image format, with or without
     * resizing, so the Java fallback always applies.
     */
    @Implementation
    protected ImageTranscoder getNativeImageTranscoder(ImageFormat imageFormat, boolean isResizingEnabled) {
        return null;
    }
}
