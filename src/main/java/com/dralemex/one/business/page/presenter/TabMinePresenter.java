package com.dralemex.one.business.page.presenter;

import com.dralemex.one.business.page.ui.tab.more.TabMoreFragment;
import com.dralemex.top.crazy.core.mvp.base.component.presenter.CrazyCoreComponentBaseActivityPresenterWrapper;

/**
 * 个人中心Tab MVP Presenter
 */
public class TabMinePresenter extends CrazyCoreComponentBaseActivityPresenterWrapper<TabMoreFragment> {
}
