// Stand-in for the maker's commonlib Volley layer (the commonlib is not served by any registry):
// builds commonlib's RequestQueue on the served Volley 1.2.1 parts (disk cache in the app's cache
// folder, HttpURLConnection network) and starts it.
package com.dalrorel.commonlib.network.volley.toolbox;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.dalrorel.commonlib.network.volley.RequestQueue;

import java.io.File;

public class Volley {

    private static final String CACHE_DIR = "volley";

    public static RequestQueue newRequestQueue(Context context) {
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
