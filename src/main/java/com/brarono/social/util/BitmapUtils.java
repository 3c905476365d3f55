package com.brarono.social.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Changes bitmaps in place, as Fresco postprocessors need.
 */
public class BitmapUtils {

    /**
     * Shrinks the picture by factor and draws it back over the whole bitmap, so that only
     * 1/factor of its detail is left: a blurred copy of the same size.
     */
    public static void shrink(Bitmap bitmap, int factor) {
        // Each side stays at least 1 pixel, since createScaledBitmap rejects 0. Example: 400x300
        // with factor 8 gives 50x37. factor must be at least 1.
        int width = Math.max(1, bitmap.getWidth() / factor);
        int height = Math.max(1, bitmap.getHeight() / factor);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // The Canvas draws into bitmap itself, so bitmap must be mutable.
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(small, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        small.recycle();
    }
}
