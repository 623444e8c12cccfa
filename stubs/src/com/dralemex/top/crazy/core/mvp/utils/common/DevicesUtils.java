package com.dralemex.top.crazy.core.mvp.utils.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the maker's core MVP library (not served by any registry): facts of the installed
 * app.
 */
public class DevicesUtils {

    /**
     * @return the manifest's versionName, or "" when the package can't be read
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
