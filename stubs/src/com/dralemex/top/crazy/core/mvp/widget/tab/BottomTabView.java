package com.dralemex.top.crazy.core.mvp.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the maker's core MVP library (not served by any registry): a bottom tab whose icon
 * and text follow its selected state.
 */
public class BottomTabView extends TextView {

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void selected() {
        setSelected(true);
    }

    public void normal() {
        setSelected(false);
    }
}
