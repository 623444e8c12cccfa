/*
 * Home tab that asks its TabIndexPresenter for a sentence while the view is being created; the two
 * show methods put either the sentence text or the load_error string into one text view.
 */
package com.dralemex.one.business.page.ui.tab.sentence;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dralemex.one.R;
import com.dralemex.one.business.base.BaseBusinessFragment;
import com.dralemex.one.business.bean.ResourceSentence;
import com.dralemex.one.business.page.presenter.TabIndexPresenter;
import com.dralemex.top.crazy.core.mvp.base.presenter.RequiresPresenter;

/**
 * 首页Tab: one random sentence under TabSentenceHeadView.
 */
@RequiresPresenter(TabIndexPresenter.class)
public class TabSentenceFragment extends BaseBusinessFragment<TabIndexPresenter> {

    private TextView sentenceContentTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_sentence;
    }

    @Override
    protected void initViews(View view) {
        sentenceContentTv = find(view, R.id.sentenceContentTv);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs from onCreateView after initViews, so sentenceContentTv is already found when a
        // result arrives.
        getPresenter().loadFamousWorkData();
    }

    @Override
    protected void setViewListener() {
    }

    public void showFamousWorkLoadSuccess(ResourceSentence sentence) {
        // A null sentence shows the load error text instead of an empty view.
        if (sentence == null) {
            showFamousWorkLoadError();
            return;
        }
        sentenceContentTv.setText(sentence.getResourceSentenceContent());
    }

    public void showFamousWorkLoadError() {
        sentenceContentTv.setText(R.string.load_error);
    }

    @Override
    public String getFragmentName() {
        return "indexFragment";
    }
}
