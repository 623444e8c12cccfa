/*
 * Base of the tab fragments: the presenter is built in onCreate through the library's wrapper.
 * Each onCreateView inflates the subclass layout and calls initViews, initData and setViewListener
 * on the new view, in that order. onDestroy calls the presenter's dropView.
 */
package com.dralemex.one.business.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralemex.top.crazy.core.mvp.base.component.presenter.CrazyCoreComponentBaseActivityPresenterWrapper;

/**
 * Base of the tab fragments: creates the presenter that @RequiresPresenter names, inflates the
 * layout, then runs initViews, initData and setViewListener.
 */
public abstract class BaseBusinessFragment<P extends CrazyCoreComponentBaseActivityPresenterWrapper> extends Fragment {

    private P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, before onCreateView, so initData may already call getPresenter, as
        // TabSentenceFragment does.
        presenter = CrazyCoreComponentBaseActivityPresenterWrapper.create(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the framework adds the returned view to the
        // container; the three hooks run again each time the view is recreated.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        initData(savedInstanceState);
        setViewListener();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setViewListener();

    public abstract String getFragmentName();

    public P getPresenter() {
        return presenter;
    }

    public Activity getLifecycleActivity() {
        return getActivity();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public void onDestroy() {
        presenter.dropView();
        super.onDestroy();
    }
}
