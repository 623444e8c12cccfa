/*
 * Custom RelativeLayout header that inflates layout_tree_hole_note_head_view into itself in
 * initView and has nothing to load in initData.
 */
package com.dralemex.one.business.page.ui.tab.poem;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.dralemex.one.R;
import com.dralemex.top.crazy.core.mvp.base.component.view.AbsCrazyCoreComponentBaseRelativeLayout;
import com.google.android.gms.ads.nativead.NativeAd;

public class TabSentenceHeadView extends AbsCrazyCoreComponentBaseRelativeLayout {

    private NativeAd myFragmentNativeAd;

    /**
     * Set only by the one-argument constructor, and only when its context is an Activity; the two
     * constructors taking attributes leave it null.
     */
    private Activity activity;

    public TabSentenceHeadView(Context context) {
        super(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public TabSentenceHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabSentenceHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {
        layoutInflater.inflate(R.layout.layout_tree_hole_note_head_view, this);
    }

    @Override
    protected void initData() {

    }
}
