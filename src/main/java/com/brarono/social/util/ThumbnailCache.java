package com.brarono.social.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Thumbnail uri of each picture on the phone, by the picture's MediaStore id.
 */
public class ThumbnailCache {

    /**
     * One static map for the whole app; a later put for the same id replaces the uri.
     */
    private static final Map<Integer, String> thumbnails = new HashMap<Integer, String>();

    public static void clear() {
        thumbnails.clear();
    }

    public static void put(int imageId, String uri) {
        thumbnails.put(imageId, uri);
    }
}
