/*
 * Picks one random sentence from the local database in a background task on the cached thread pool
 * and hands it to TabSentenceFragment. ThreadUtils runs doInBackground, then one of onSuccess,
 * onCancel or onFail. Each of these checks that the view still exists before using it, since the
 * fragment may be gone by the time the query ends.
 */
package com.dralemex.one.business.page.presenter;

import com.dralemex.one.business.bean.ResourceSentence;
import com.dralemex.one.business.page.ui.tab.sentence.TabSentenceFragment;
import com.dralemex.one.db.DBManager;
import com.dralemex.top.crazy.core.mvp.base.component.presenter.CrazyCoreComponentBaseActivityPresenterWrapper;
import com.dralemex.top.crazy.core.mvp.utils.ThreadUtils;
import com.dralemex.top.crazy.core.mvp.utils.crazy.CrazyCoreUtils;

/**
 * 首页Tab MVP Presenter
 */
public class TabIndexPresenter extends CrazyCoreComponentBaseActivityPresenterWrapper<TabSentenceFragment> {
    public void loadFamousWorkData() {
        ThreadUtils.getCachedPool().execute(new ThreadUtils.Task<ResourceSentence>() {
            @Override
            public ResourceSentence doInBackground() throws Throwable {
                // The query is given null as its argument, and whatever it returns goes to the
                // view without an emptiness check.
                return DBManager.getInstance().queryRandomResourceSentence(null);
            }

            @Override
            public void onSuccess(ResourceSentence result) {
                if (CrazyCoreUtils.isEmpty(getView())) {
                    return;
                }
                getView().showFamousWorkLoadSuccess(result);
            }

            @Override
            public void onCancel() {
                // Cancel and failure both report the same load error to the view, if it is still there.
                if (CrazyCoreUtils.isEmpty(getView())) {
                    return;
                }
                getView().showFamousWorkLoadError();
            }

            @Override
            public void onFail(Throwable t) {
                if (CrazyCoreUtils.isEmpty(getView())) {
                    return;
                }
                getView().showFamousWorkLoadError();
            }
        });
    }
}
