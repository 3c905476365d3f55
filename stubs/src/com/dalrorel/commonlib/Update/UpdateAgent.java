// Stand-in for the maker's commonlib UpdateAgent (the commonlib and the maker's update service cannot
// be had): a plain stand-in that checks nothing remote and always reports that no newer version
// exists, with the code NO_UPDATE, which SplashActivity takes as "go on" (it continues on 1-4).
package com.dalrorel.commonlib.Update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UpdateAgent {

    /**
     * The installed version is the newest one.
     */
    public static final int NO_UPDATE = 1;

    private String packageName;
    private UpdateListener updateListener;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Reports the result on the main thread after the caller returns, as a finished check would.
     */
    public void update(Context context) {
        final UpdateListener listener = updateListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(NO_UPDATE, null);
                }
            }
        });
    }
}
