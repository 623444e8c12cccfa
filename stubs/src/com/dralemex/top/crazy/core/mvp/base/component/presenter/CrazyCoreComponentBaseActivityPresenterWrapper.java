package com.dralemex.top.crazy.core.mvp.base.component.presenter;

import com.dralemex.top.crazy.core.mvp.base.presenter.RequiresPresenter;

/**
 * Stand-in for the maker's core MVP library (not served by any registry): a presenter that holds
 * its view (an activity or a fragment) while that view lives.
 */
public class CrazyCoreComponentBaseActivityPresenterWrapper<V> {
    private V view;

    /**
     * Creates the presenter that the view's {@link RequiresPresenter} names and gives it the view.
     */
    @SuppressWarnings("unchecked")
    public static <P extends CrazyCoreComponentBaseActivityPresenterWrapper> P create(Object view) {
        try {
            CrazyCoreComponentBaseActivityPresenterWrapper<Object> presenter = (CrazyCoreComponentBaseActivityPresenterWrapper<Object>)
                    view.getClass().getAnnotation(RequiresPresenter.class).value().newInstance();
            presenter.view = view;
            return (P) presenter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public V getView() {
        return view;
    }

    /**
     * Called when the view is destroyed: later callbacks find no view.
     */
    public void dropView() {
        view = null;
    }
}
