/*
 * Loads one page of sentences for a category from the local database in a background task on the
 * cached thread pool and passes the list to TabSentenceFragment. The request object supplies both
 * the category id and the page number. Each callback runs after the query and drops its result
 * when the view is gone. Cancel and failure report the same error to the view.
 */
package com.dralemex.one.business.page.presenter;

import com.dralemex.one.business.bean.ResourceSentence;
import com.dralemex.one.business.bean.SentenceListReq;
import com.dralemex.one.business.page.ui.tab.poem.TabSentenceFragment;
import com.dralemex.one.db.DBManager;
import com.dralemex.top.crazy.core.mvp.base.component.presenter.CrazyCoreComponentBaseActivityPresenterWrapper;
import com.dralemex.top.crazy.core.mvp.utils.ThreadUtils;

import java.util.List;

/**
 * 首页Tab MVP Presenter
 */
public class TabSentencePresenter extends CrazyCoreComponentBaseActivityPresenterWrapper<TabSentenceFragment> {
    /**
     * 从数据库查询句子列表数据
     *
     * @param req 请求参数
     */
    public void loadResourceSentenceList(SentenceListReq req) {
        ThreadUtils.getCachedPool().execute(new ThreadUtils.Task<List<ResourceSentence>>() {
            @Override
            public List<ResourceSentence> doInBackground() throws Throwable {
                // req is read when the task runs, not when loadResourceSentenceList is called, so
                // any change made to it before the query starts is what gets used.
                return DBManager.getInstance().queryResourceSentence(req.getResourceCategoryId(), req.getCurrentPage());
            }

            @Override
            public void onSuccess(List<ResourceSentence> result) {
                if (getView() == null) {
                    return;
                }
                getView().OnResourceSentenceListResponseSuccess(result);
            }

            @Override
            public void onCancel() {
                if (getView() == null) {
                    return;
                }
                getView().onResourceSentenceListResponseError();
            }

            @Override
            public void onFail(Throwable t) {
                if (getView() == null) {
                    return;
                }
                getView().onResourceSentenceListResponseError();
            }
        });
    }
}
