package com.dralemex.one.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dralemex.one.R;

/**
 * Opens store pages: in the store app when one handles market:, else in the browser.
 */
public class GooglePlayUtils {

    /**
     * Opens the store page of an app.
     */
    public static void openGooglePlay(Context context, String packageName) {
        open(context, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    /**
     * Opens the store page of this app's publisher (string developer_name).
     */
    public static void openGooglePlayProducts(Activity activity) {
        String developer = Uri.encode(activity.getString(R.string.developer_name));
        open(activity, "market://search?q=pub:" + developer,
                "https://play.google.com/store/apps/developer?id=" + developer);
    }

    private static void open(Context context, String marketUrl, String webUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse(webUrl));
        }
        context.startActivity(intent);
    }
}
