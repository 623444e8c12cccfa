/*
 * Presenter for MainActivity with no members of its own; only the base wrapper's behaviour
 * applies.
 */
package com.dralemex.one.business.page.presenter;

import com.dralemex.one.business.page.ui.tab.MainActivity;
import com.dralemex.top.crazy.core.mvp.base.component.presenter.CrazyCoreComponentBaseActivityPresenterWrapper;

public class MainPresenter extends CrazyCoreComponentBaseActivityPresenterWrapper<MainActivity> {
}
