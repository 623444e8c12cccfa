package com.dralemex.top.crazy.core.mvp.widget.recycler.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Stand-in for the maker's core MVP library (not served by any registry): a grid layout manager.
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
