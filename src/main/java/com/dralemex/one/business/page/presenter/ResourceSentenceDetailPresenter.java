/*
 * Presenter for ResourceSentenceDetailActivity that declares nothing itself and relies entirely on
 * the base wrapper.
 */
package com.dralemex.one.business.page.presenter;

import com.dralemex.one.business.page.ui.tab.poem.ResourceSentenceDetailActivity;
import com.dralemex.top.crazy.core.mvp.base.component.presenter.CrazyCoreComponentBaseActivityPresenterWrapper;

public class ResourceSentenceDetailPresenter extends CrazyCoreComponentBaseActivityPresenterWrapper<ResourceSentenceDetailActivity> {
}
