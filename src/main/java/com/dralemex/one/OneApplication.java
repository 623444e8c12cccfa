/*
 * Keeps the application in a static field during onCreate, so code without a Context, such as
 * BaseModel building its server address, can read it through getContext.
 */
package com.dralemex.one;

import android.app.Application;
import android.content.Context;

import com.dralemex.one.db.DBManager;
import com.dralemex.top.crazy.core.mvp.utils.sharedpreference.CrazyCoreSharePreference;
import com.dralemex.top.crazy.core.mvp.widget.toast.CrazyCoreToast;

/**
 * Initialises what needs the application context: preferences, toast and the sentence database.
 */
public class OneApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls, so anything they start already sees it; before onCreate runs,
        // getContext returns null.
        context = this;
        CrazyCoreSharePreference.init(this);
        CrazyCoreToast.init(this);
        DBManager.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
