package com.brarono.social;

import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.memory.PoolFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Robolectric has no native libraries: Fresco keeps downloaded images in Java buffer memory (type 1) instead of native memory. */
@Implements(PoolFactory.class)
public class ShadowPoolFactory {

    /**
     * The shadowed instance, needed to reach its real method.
     */
    @RealObject
    private PoolFactory real;

    @Implementation
    public PooledByteBufferFactory getPooledByteBufferFactory(int memoryChunkType) {
        // Chunk type 1 is used whatever type was asked for. directlyOn runs the real method, so
        // this shadow is not re-entered.
        return Shadow.directlyOn(real, PoolFactory.class, "getPooledByteBufferFactory", ClassParameter.from(int.class, 1));
    }
}
