/*
 * Sets up the app at startup. It builds Fresco's image pipeline on an OkHttp client, with a memory
 * cache bounded by heap size and a disk cache bounded in megabytes, and then loads the host
 * settings. super.onCreate runs first, so LitePal's own start-up work is done before either step.
 * It also keeps a static list of activities, so every one still alive can be finished at once.
 */
package com.brarono.social;

import android.app.Activity;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.brarono.social.util.FrescoUtils;
import com.brarono.social.util.http.HostConfig;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import okhttp3.OkHttpClient;

import org.litepal.LitePalApplication;

public class MyApplication extends LitePalApplication {

    private static final String TAG = "MyApplication";

    /**
     * Caps the image disk cache at 300 MB.
     */
    public static final int MAX_DISK_CACHE_SIZE = 300 * ByteConstants.MB;

    private static final String CACHE_DIR_NAME = "social_cache";
    /**
     * Computed once, when the class loads.
     */
    private static final int MAX_MEMORY = (int) Runtime.getRuntime().maxMemory();
    /**
     * A third of the largest heap the VM allows. For example, a 192 MB heap gives a 64 MB bitmap
     * cache, and the eviction queue gets the same limit.
     */
    public static final int MEMORY_CACHE_SIZE = MAX_MEMORY / 3;

    public static double latitude = -1;
    public static double longitude = -1;

    /**
     * Weak references, so an activity destroyed without finishAllActivities can still be freed.
     */
    private static LinkedList<WeakReference<Activity>> activityStack = new LinkedList<WeakReference<Activity>>();

    /**
     * Each call appends an entry. Nothing in this class removes entries, so references to
     * collected activities stay in the list and are skipped later.
     */
    public static void addActivity(Activity activity) {
        activityStack.add(new WeakReference<Activity>(activity));
    }

    public static void finishAllActivities() {
        try {
            for (WeakReference<Activity> ref : activityStack) {
                Activity act = ref.get();
                // An activity that has already been collected has nothing to finish.
                if (act != null) {
                    act.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int activityCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();


        // Fresco is initialized here in onCreate, before any image is requested.
        initFresco();

        HostConfig.loadHost(getApplicationContext());

    }

    private void initFresco() {
        // Fresco fetches network images through this client.
        httpClient = new OkHttpClient();
        Fresco.initialize(this,
                OkHttpImagePipelineConfigFactory
                        .newBuilder(this, httpClient)
                        .setDownsampleEnabled(true)
                        .setBitmapMemoryCacheParamsSupplier(new Supplier() {
                            @Override
                            public Object get() {
                                return createMemoryCacheParams();
                            }

                            public MemoryCacheParams createMemoryCacheParams() {
                                // Only the byte limits constrain the cache. The entry counts and
                                // the per-entry size are left at Integer.MAX_VALUE.
                                return new MemoryCacheParams(
                                        MEMORY_CACHE_SIZE,     // Max total size of elements in the cache
                                        Integer.MAX_VALUE,     // Max number of entries in the cache
                                        MEMORY_CACHE_SIZE,     // Max size of the eviction queue
                                        Integer.MAX_VALUE,     // Max number of entries in the eviction queue
                                        Integer.MAX_VALUE);    // Max cache entry size
                            }

                        })
                        .setMainDiskCacheConfig(DiskCacheConfig
                                .newBuilder(this)
                                .setBaseDirectoryPath(FrescoUtils.getDiskCacheDir(this)) // override the default base directory for the disk cache
                                .setBaseDirectoryName(CACHE_DIR_NAME)  // sub-directory within the base directory
                                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                                .build())
                        .build());
    }

    private OkHttpClient httpClient;

}
