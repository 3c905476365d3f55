// Stand-in for LitePal's LitePalApplication (LitePal is not served by any registry): written from the
// app's use (MyApplication extends it and calls super.onCreate()). It only keeps the application
// context, which org.litepal.crud.DataSupport uses to open its SQLite database.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /**
     * The running application's context, or null before the application has been created.
     */
    public static Context getContext() {
        // This stub returns null before onCreate; LitePal throws instead.
        return sContext;
    }
}
