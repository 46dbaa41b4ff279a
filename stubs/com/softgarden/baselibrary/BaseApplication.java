// Stand-in for the softgarden base library's BaseApplication (the library is on no registry).
package com.softgarden.baselibrary;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the running application, which the library's utilities use as their Context.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
