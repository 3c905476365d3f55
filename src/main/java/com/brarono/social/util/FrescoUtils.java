/*
 * Loads images into SimpleDraweeView widgets through the Fresco pipeline and manages Fresco's
 * memory and disk caches. Every loader that takes a URL treats a null or empty string as absent:
 * it either shows a bundled drawable or leaves the view untouched. A non-empty URL becomes a Uri
 * that goes either straight to setImageURI or into a new controller, and most of those controllers
 * reuse the view's old one. Every loader except the two postprocessor ones first calls
 * trimMemoryIfNeeded, so the memory caches are cleared before new work once the bitmap count is
 * high. The three private hierarchy builders share one fade length and put the same drawable in
 * the placeholder, progress and failure slots.
 */
package com.brarono.social.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.memory.BitmapCounterProvider;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.brarono.social.R;

import java.io.File;

public class FrescoUtils {

    /**
     * Length of the fade from placeholder to loaded image, in milliseconds. Every hierarchy built
     * in this class uses it.
     */
    private static final int FADE_DURATION_MS = 500;

    /**
     * Picks the directory for a disk cache. On API 8 and later it is the app's external cache dir,
     * which can be null when external storage is unavailable. On older releases it builds
     * "<external storage root>/Android/data/<package>/cache/" by hand and creates those
     * directories first.
     */
    public static File getDiskCacheDir(Context context) {
        File externalCacheDir;
        if (isExternalCacheSupported()) {
            externalCacheDir = context.getExternalCacheDir();
        } else {
            String mountDir = Environment.getExternalStorageDirectory().getPath();
            String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
            externalCacheDir = getOrCreateFile(mountDir + cacheDir, "");
        }
        return externalCacheDir;
    }

    /**
     * True on API level 8 and later, the first level that offers Context.getExternalCacheDir.
     */
    public static boolean isExternalCacheSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * Creates the directory path, with any missing parents, if it is absent, then returns a File
     * for name inside it without creating that file. The result of mkdirs is ignored, so the File
     * is returned even if creation failed. With an empty name, as getDiskCacheDir passes, the File
     * names the directory itself.
     */
    public static File getOrCreateFile(String path, String name) {
        File base = new File(path);
        if (!base.exists()) base.mkdirs();
        return new File(path, name);
    }

    /**
     * Hands the URL to the view's current hierarchy unchanged. A null or empty URL instead shows
     * the bannerplace drawable with CENTER_INSIDE, which scales it down to fit but never up.
     */
    public static void loadImage(SimpleDraweeView mSimpleDraweeView, String url) {
        trimMemoryIfNeeded();
        if (!TextUtils.isEmpty(url)) {
            mSimpleDraweeView.setImageURI(Uri.parse(url));
        } else {
            mSimpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mSimpleDraweeView.setImageResource(R.drawable.bannerplace);
        }
    }

    /**
     * Replaces the view's hierarchy so the loaded image stretches to fill the view (FIT_XY), while
     * the placeholder, progress and failure slots show defaultDrawablePlaceId center-cropped. A
     * null or empty URL does nothing and leaves whatever the view showed before.
     */
    public static void loadImageFitXy(Context context, SimpleDraweeView mSimpleDraweeView, String url, int defaultDrawablePlaceId) {
        trimMemoryIfNeeded();
        if (!TextUtils.isEmpty(url)) {
            // A new hierarchy is built on every call, so any hierarchy set earlier on the view,
            // rounding included, is replaced.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .setFadeDuration(FADE_DURATION_MS)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .setPlaceholderImage(ContextCompat.getDrawable(context, defaultDrawablePlaceId), ScalingUtils.ScaleType.CENTER_CROP)
                    .setProgressBarImage(ContextCompat.getDrawable(context, defaultDrawablePlaceId), ScalingUtils.ScaleType.CENTER_CROP)
                    .setFailureImage(ContextCompat.getDrawable(context, defaultDrawablePlaceId), ScalingUtils.ScaleType.CENTER_CROP).build();
            mSimpleDraweeView.setHierarchy(hierarchy);
            mSimpleDraweeView.setImageURI(Uri.parse(url));
        }
    }

    /**
     * Works like loadImageFitXy except that the three fallback slots use CENTER_INSIDE; the loaded
     * image itself is still scaled with FIT_XY. With no URL the view keeps its old hierarchy and
     * shows defaultDrawablePlaceId stretched with FIT_XY.
     */
    public static void loadImageCenterInside(Context context, SimpleDraweeView mSimpleDraweeView, String url, int defaultDrawablePlaceId) {
        trimMemoryIfNeeded();
        if (!TextUtils.isEmpty(url)) {
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .setFadeDuration(FADE_DURATION_MS)
                    .setPlaceholderImage(ContextCompat.getDrawable(context, defaultDrawablePlaceId), ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setProgressBarImage(ContextCompat.getDrawable(context, defaultDrawablePlaceId), ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setFailureImage(ContextCompat.getDrawable(context, defaultDrawablePlaceId), ScalingUtils.ScaleType.CENTER_INSIDE).build();
            mSimpleDraweeView.setHierarchy(hierarchy);
            mSimpleDraweeView.setImageURI(Uri.parse(url));
        } else {
            mSimpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
            mSimpleDraweeView.setImageResource(defaultDrawablePlaceId);
        }
    }

    /**
     * Decodes the image downsampled toward width by height pixels through ResizeOptions, which
     * cuts memory use for large sources. The view's current controller is passed as the old one so
     * Fresco can reuse it instead of allocating another. A null or empty URL shows the my_pic
     * drawable stretched.
     */
    public static void loadResizedImage(SimpleDraweeView mSimpleDraweeView, String url, int width, int height) {
        trimMemoryIfNeeded();
        if (!TextUtils.isEmpty(url)) {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(width, height))
                    .build();
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setOldController(mSimpleDraweeView.getController());
            PipelineDraweeController controller = (PipelineDraweeController) controllerBuilder
                    .setImageRequest(imageRequest)
                    .build();
            mSimpleDraweeView.setController(controller);
        } else {
            mSimpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
            mSimpleDraweeView.setImageResource(R.drawable.my_pic);
        }
    }

    /**
     * Builds the same request as loadResizedImage; only the no-URL fallback differs, showing the
     * caller's drawable instead of my_pic. For example, width 200 and height 200 asks the pipeline
     * to decode near 200 by 200 pixels whatever the source size.
     */
    public static void loadResizedImageWithError(SimpleDraweeView mSimpleDraweeView, String url, int width, int height, int errorOrSuccessOrPlaceHolderImgResId) {
        trimMemoryIfNeeded();
        if (!TextUtils.isEmpty(url)) {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(width, height))
                    .build();
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setOldController(mSimpleDraweeView.getController());
            PipelineDraweeController controller = (PipelineDraweeController) controllerBuilder
                    .setImageRequest(imageRequest)
                    .build();
            mSimpleDraweeView.setController(controller);
        } else {
            mSimpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
            mSimpleDraweeView.setImageResource(errorOrSuccessOrPlaceHolderImgResId);
        }
    }

    public static void loadResourceImage(SimpleDraweeView mSimpleDraweeView, int resId) {
        trimMemoryIfNeeded();
        Resources resources = mSimpleDraweeView.getContext().getResources();
        Uri uri = Uri.parse("res://" + resources.getResourceEntryName(resId) + "/" + resId);
        mSimpleDraweeView.setImageURI(uri);
    }

    /**
     * Requests progressive rendering, so a progressive JPEG shows successively sharper scans while
     * it downloads; other formats load as usual. The old controller is reused as in
     * loadResizedImage, and a null or empty URL shows my_pic stretched.
     */
    public static void loadProgressiveImage(SimpleDraweeView mSimpleDraweeView, String url) {
        trimMemoryIfNeeded();
        if (!TextUtils.isEmpty(url)) {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(mSimpleDraweeView.getController())
                    .build();

            mSimpleDraweeView.setController(mDraweeController);
        } else {
            mSimpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
            mSimpleDraweeView.setImageResource(R.drawable.my_pic);
        }
    }

    /**
     * Sets a hierarchy from buildPlaceholderHierarchy before it looks at the URL, so the no-URL
     * path keeps those fallback slots too and then shows my_pic with FIT_CENTER. With a URL it
     * makes the same progressive request as loadProgressiveImage.
     */
    public static void loadProgressiveImageWithHierarchy(SimpleDraweeView mSimpleDraweeView, String url, int defaultDrawableId) {
        trimMemoryIfNeeded();
        GenericDraweeHierarchy hierarchy = buildPlaceholderHierarchy(mSimpleDraweeView.getContext(), defaultDrawableId);
        mSimpleDraweeView.setHierarchy(hierarchy);
        if (!TextUtils.isEmpty(url)) {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(mSimpleDraweeView.getController())
                    .build();

            mSimpleDraweeView.setController(mDraweeController);
        } else {
            mSimpleDraweeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mSimpleDraweeView.setImageResource(R.drawable.my_pic);
        }

    }


    /**
     * Differs from loadProgressiveImageWithHierarchy only in the hierarchy: buildCenteredHierarchy
     * scales the loaded image with FIT_CENTER, which keeps its aspect ratio instead of stretching
     * it.
     */
    public static void loadProgressiveImageCentered(SimpleDraweeView mSimpleDraweeView, String url, int defaultDrawableId) {
        trimMemoryIfNeeded();
        GenericDraweeHierarchy hierarchy = buildCenteredHierarchy(mSimpleDraweeView.getContext(), defaultDrawableId);
        mSimpleDraweeView.setHierarchy(hierarchy);
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setProgressiveRenderingEnabled(true)
                    .build();

            DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(mSimpleDraweeView.getController())
                    .build();

            mSimpleDraweeView.setController(mDraweeController);
        } else {
            mSimpleDraweeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mSimpleDraweeView.setImageResource(R.drawable.my_pic);
        }
    }

    public static void loadProgressiveResourceImage(SimpleDraweeView mSimpleDraweeView, int resId) {
        trimMemoryIfNeeded();
        Resources resources = mSimpleDraweeView.getContext().getResources();
        Uri uri = Uri.parse("res://" + resources.getResourceEntryName(resId)+ "/" + resId);
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();

        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(mSimpleDraweeView.getController())
                .build();

        mSimpleDraweeView.setController(mDraweeController);
    }

    /**
     * Builds a controller that starts an animated image as soon as it is ready and lets a tap
     * retry a failed load. It does not pass the view's old controller, so a new controller is
     * created on every call. A null or empty URL does nothing.
     */
    public static void loadAnimatedImage(SimpleDraweeView mSimpleDraweeView, String url) {
        trimMemoryIfNeeded();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            DraweeController mDraweeController = builder.setUri(uri)
                    .setAutoPlayAnimations(true)
                    .setTapToRetryEnabled(true)
                    .build();

            mSimpleDraweeView.setController(mDraweeController);
        }
    }

    /**
     * Drops Fresco's in-memory caches only; images stored on disk stay.
     */
    public static void clearMemoryCache() {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearMemoryCaches();
    }

    /**
     * Evicts one URL from the memory and disk caches. A null or empty URL is ignored.
     */
    public static void removeCachedImage(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // Checks the bitmap memory cache synchronously before evicting.
            if (imagePipeline.isInBitmapMemoryCache(Uri.parse(imgUrl))) {
                imagePipeline.evictFromMemoryCache(Uri.parse(imgUrl));
            }
            // getResult() reads the DataSource at once without waiting, so an unfinished disk
            // lookup gives null, counts as not found, and the disk entry stays.
            if (Boolean.TRUE.equals(imagePipeline.isInDiskCache(Uri.parse(imgUrl)).getResult())) {
                imagePipeline.evictFromDiskCache(Uri.parse(imgUrl));
            }
        }
    }

    /**
     * Loads the image and turns it grey before display. A null or empty URL does nothing, and this
     * loader does not trim memory first.
     */
    public static void loadGreyImage(SimpleDraweeView mSimpleDraweeView, String url) {
        if (!TextUtils.isEmpty(url)) {

            BasePostprocessor postprocessor = new BasePostprocessor() {
                @Override
                public String getName() {
                    return "greyImageProcessor";
                }

                @Override
                public void process(Bitmap bitmap) {
                    // A saturation of 0 makes the color matrix reduce each pixel to grey. Drawing
                    // the bitmap onto a canvas backed by that same bitmap writes the grey result
                    // back into its own pixels.
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
                    paint.setColorFilter(colorMatrixFilter);
                    canvas.drawBitmap(bitmap, 0, 0, paint);
                }
            };
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(postprocessor)
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(mSimpleDraweeView.getController())
                    .build();

            mSimpleDraweeView.setController(controller);
        }
    }

    /**
     * Follows the same flow as loadGreyImage, but its postprocessor passes the decoded bitmap to
     * BitmapUtils.shrink with 20.
     */
    public static void loadShrunkImage(final Context context, SimpleDraweeView mSimpleDraweeView, String url) {
        if (!TextUtils.isEmpty(url)) {
            BasePostprocessor postprocessor = new BasePostprocessor() {
                @Override
                public String getName() {
                    return "shrinkImageProcessor";
                }

                @Override
                public void process(Bitmap bitmap) {
                    BitmapUtils.shrink(bitmap, 20);
                }
            };
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(postprocessor)
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(mSimpleDraweeView.getController())
                    .build();

            mSimpleDraweeView.setController(controller);
        }
    }

    /**
     * Builds a hierarchy that stretches the loaded image with FIT_XY and shows resId with
     * CENTER_INSIDE in the placeholder, progress and failure slots. When isRound is true it also
     * clips the image to a circle.
     */
    private static GenericDraweeHierarchy buildHierarchy(Context context, int resId, boolean isRound) {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setFadeDuration(FADE_DURATION_MS)
                .setPlaceholderImage(ContextCompat.getDrawable(context, resId), ScalingUtils.ScaleType.CENTER_INSIDE)
                .setProgressBarImage(ContextCompat.getDrawable(context, resId), ScalingUtils.ScaleType.CENTER_INSIDE)
                .setFailureImage(ContextCompat.getDrawable(context, resId), ScalingUtils.ScaleType.CENTER_INSIDE);
        if (isRound) {
            builder.setRoundingParams(RoundingParams.asCircle());
        }
        return builder.build();
    }

    /**
     * Builds the same hierarchy as buildHierarchy with isRound false: a FIT_XY image and resId
     * with CENTER_INSIDE in all three fallback slots.
     */
    private static GenericDraweeHierarchy buildPlaceholderHierarchy(Context context, int resId) {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setFadeDuration(FADE_DURATION_MS)
                .setPlaceholderImage(ContextCompat.getDrawable(context, resId), ScalingUtils.ScaleType.CENTER_INSIDE)
                .setProgressBarImage(ContextCompat.getDrawable(context, resId), ScalingUtils.ScaleType.CENTER_INSIDE)
                .setFailureImage(ContextCompat.getDrawable(context, resId), ScalingUtils.ScaleType.CENTER_INSIDE);

        return builder.build();
    }

    /**
     * Builds the same hierarchy as buildPlaceholderHierarchy but scales the loaded image with
     * FIT_CENTER, so it keeps its aspect ratio inside the view.
     */
    private static GenericDraweeHierarchy buildCenteredHierarchy(Context context, int resId) {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setFadeDuration(FADE_DURATION_MS)
                .setPlaceholderImage(ContextCompat.getDrawable(context, resId), ScalingUtils.ScaleType.CENTER_INSIDE)
                .setProgressBarImage(ContextCompat.getDrawable(context, resId), ScalingUtils.ScaleType.CENTER_INSIDE)
                .setFailureImage(ContextCompat.getDrawable(context, resId), ScalingUtils.ScaleType.CENTER_INSIDE);
        return builder.build();
    }

    // Clears the memory caches once the live bitmap count reaches 384.
    private static void trimMemoryIfNeeded() {
        if (BitmapCounterProvider.get().getCount() >= 384) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.clearMemoryCaches();
        }
    }

    /**
     * Reports the main disk cache size in whole megabytes. The byte count is divided by 1024 twice
     * with integer division before rounding, so the fraction is already gone; for example,
     * 5,767,168 bytes (5.5 MB) gives 5. A size of zero or less returns 0.
     */
    public static float getDiskCacheSizeMb() {
        long size = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        return size <= 0 ? 0 : Math.round(size / 1024 / 1024);
    }
}
