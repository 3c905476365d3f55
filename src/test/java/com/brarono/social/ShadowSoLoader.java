package com.brarono.social;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric gives no nativeLibraryDir: SoLoader.init does nothing here, so MyApplication.onCreate runs unchanged. */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    /**
     * Empty body: the context and flags are ignored, and nothing is loaded or checked.
     */
    @Implementation
    public static void init(Context context, int flags) {
    }
}
