package com.dralemex.top.crazy.core.mvp.base.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * Stand-in for the maker's core MVP library (not served by any registry): a RelativeLayout that
 * builds itself through initView and initData.
 */
public abstract class AbsCrazyCoreComponentBaseRelativeLayout extends RelativeLayout {
    protected LayoutInflater layoutInflater;

    public AbsCrazyCoreComponentBaseRelativeLayout(Context context) {
        this(context, null);
    }

    public AbsCrazyCoreComponentBaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsCrazyCoreComponentBaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutInflater = LayoutInflater.from(context);
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();
}
