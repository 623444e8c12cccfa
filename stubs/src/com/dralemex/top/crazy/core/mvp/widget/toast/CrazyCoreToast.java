package com.dralemex.top.crazy.core.mvp.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the maker's core MVP library (not served by any registry): a short toast.
 */
public class CrazyCoreToast {
    private static Context context;

    public static void init(Context context) {
        CrazyCoreToast.context = context;
    }

    public static void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
