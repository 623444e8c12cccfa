package com.dralemex.top.crazy.core.mvp.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the maker's core MVP library (not served by any registry): an image button.
 */
public class CrazyCoreFocusImageView extends ImageView {

    public CrazyCoreFocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
